/*
 * Lets the user draw a signature and either clear it or save it. The cancel button clears the
 * drawing view. Save writes it as a PNG at one fixed path under external storage, built in
 * initData, so every save targets the same file. The loading indicator is shown around the save.
 */
package io.itit.yixiang.ui.main;

import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.SignatureView;

public class SignNameActivity extends BaseSupportActivity {

    @BindView(R.id.sign_name)
    SignatureView mSignNameView;
    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_name;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("签章");
        initLeftListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // The path is fixed, so successive saves all target this one file.
        filePath = Environment.getExternalStorageDirectory().getPath() + "/yixiangsignname.png";
    }

    /**
     * Both buttons route here and are told apart by view id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                mSignNameView.clear();
                break;
            case R.id.tv_save:
                // The signature image is written between the loading indicator's show and hide.
                showOrHide(true);
                mSignNameView.save(filePath);
                showOrHide(false);
                break;
            default:
                break;
        }
    }
}
