package io.itit.yixiang.ui.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;

import cn.trinea.android.common.util.PreferencesUtils;
import io.itit.yixiang.Consts;

/**
 * Settings opened from the me page (extras user_name, user_Image): the message sound, vibration
 * and ear-piece choices that the IM reads, the password and address pages, and logging out.
 * It answers 0x70 so that the me page reloads the profile.
 */
public class SettingActivity extends AppCompatActivity {

    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        setContentView(root);
        setTitle("设置");
        String name = getIntent().getStringExtra("user_name");
        if (name != null) {
            addRow(name, null);
        }
        addSwitch("新消息声音", Consts.Pref.SOUND, true);
        addSwitch("新消息振动", Consts.Pref.VIBRATION, true);
        addSwitch("听筒播放语音", Consts.Pref.PLAY_VIA_EAR, false);
        addRow("修改密码", new Intent(this, EditPasswordActivity.class));
        addRow("收货地址", new Intent(this, AddressActivity.class).putExtra("ISRONG", 0));
        TextView logout = addRow("退出登录", null);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(Consts.BusAction.LOG_OUT, false);
                finish();
            }
        });
        setResult(0x70);
    }

    private TextView addRow(String text, final Intent target) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(0, 24, 0, 24);
        if (target != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(target);
                }
            });
        }
        root.addView(row);
        return row;
    }

    private void addSwitch(String text, final String key, boolean defaultValue) {
        SwitchCompat item = new SwitchCompat(this);
        item.setText(text);
        item.setPadding(0, 24, 0, 24);
        item.setChecked(PreferencesUtils.getBoolean(this, key, defaultValue));
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.putBoolean(SettingActivity.this, key, isChecked);
            }
        });
        root.addView(item);
    }
}
