/*
 * Builds the settings screen in initView and wires its actions in setListener. Three switches
 * mirror boolean preferences and write each change back at once, two rows open other pages, and
 * logout posts an event on the RxBus and closes the screen.
 */
package io.itit.yixiang.ui.main.me;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;

import cn.trinea.android.common.util.PreferencesUtils;
import io.itit.yixiang.Consts;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;

/**
 * Settings opened from the me page (extras user_name, user_Image): the message sound, vibration
 * and ear-piece choices that the IM reads, the password and address pages, and logging out.
 * It answers 0x70 so that the me page reloads the profile.
 */
public class SettingActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("设置");
        // Without the extra, tv_name keeps the visibility it has in the layout.
        String name = getIntent().getStringExtra("user_name");
        if (name != null) {
            TextView nameView = findViewById(R.id.tv_name);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        }
        // The defaults apply only when the key has never been written: sound and vibration start
        // on, ear-piece playback starts off.
        initSwitch(R.id.sw_sound, Consts.Pref.SOUND, true);
        initSwitch(R.id.sw_vibration, Consts.Pref.VIBRATION, true);
        initSwitch(R.id.sw_ear, Consts.Pref.PLAY_VIA_EAR, false);
        // This is set at creation rather than on exit, so back, logout or any other way out
        // returns 0x70, with no data Intent.
        setResult(0x70);
    }

    @Override
    protected void setListener() {
        super.setListener();
        openOnClick(R.id.tv_change_pwd, new Intent(this, EditPasswordActivity.class));
        openOnClick(R.id.tv_address, new Intent(this, AddressActivity.class).putExtra("ISRONG", 0));
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(Consts.BusAction.LOG_OUT, false);
                finish();
            }
        });
    }

    /**
     * The Intent is built once in setListener, and that same object is started again on each
     * click.
     */
    private void openOnClick(int id, final Intent target) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(target);
            }
        });
    }

    /**
     * The stored value is applied before the listener is attached, so restoring it does not write
     * the preference back.
     */
    private void initSwitch(int id, final String key, boolean defaultValue) {
        SwitchCompat item = findViewById(id);
        item.setChecked(PreferencesUtils.getBoolean(this, key, defaultValue));
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.putBoolean(SettingActivity.this, key, isChecked);
            }
        });
    }
}
