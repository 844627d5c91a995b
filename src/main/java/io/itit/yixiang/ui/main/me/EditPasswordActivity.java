/*
 * Collects the old password and the new one typed twice, checks them locally, then submits the
 * change to the server. onClick runs checkedView first, and undatePwd sends the request only when
 * every check passes. On success it shows a toast and closes the screen, and the loading indicator
 * is hidden on completion or on error.
 */
package io.itit.yixiang.ui.main.me;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditPasswordActivity extends BaseSupportActivity{

    @BindView(R.id.et_oldpsw)
    AppCompatEditText mEtOldPwd;
    @BindView(R.id.et_newpsw)
    AppCompatEditText mEtNewPwd;
    @BindView(R.id.et_newpsw2)
    AppCompatEditText mEtNewPwd2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("修改登录密码");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (checkedView()) {
                    undatePwd();
                }
                break;
        }
    }

    private void undatePwd() {
        showOrHide(true);
        String old = mEtOldPwd.getText().toString();
        // Sends the second entry; checkedView has already required it to equal the first.
        String newPwd = mEtNewPwd2.getText().toString();

        RetrofitProvider.getApiInstance().updateUserPassword(old, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        // A nonzero errorCode keeps the user on the form to try again.
                        if (bean.errorCode == 0) {
                            Toasty.info(EditPasswordActivity.this, "密码修改成功").show();
                            onBackPressed();
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showOrHide(false);
                    }
                });
    }

    /**
     * 检查输入的密码
     */
    private boolean checkedView() {
        // Unlike the address form, input is not trimmed here, so spaces count toward the length
        // and must match exactly.
        boolean valid = false;


        String oldPwd = mEtOldPwd.getText().toString().toString();
        String newPwd = mEtNewPwd.getText().toString().toString();
        String newPwd2 = mEtNewPwd2.getText().toString().toString();
        // Checks stop at the first failure. For example, a five-character new password fails the
        // length rule before the confirmation field is examined.
        if (StringUtils.isEmpty(oldPwd)) {
            Toasty.info(this, "请输入原密码").show();
        } else if (StringUtils.isEmpty(newPwd)) {
            Toasty.info(this, "请输入新密码").show();
        } else if (newPwd.length() < 6 || newPwd.length() > 18) {
            Toasty.info(this, "密码长度为6-18位").show();
        } else if (StringUtils.isEmpty(newPwd2)) {
            Toasty.info(this, "请输入新密码").show();
        } else if (!newPwd.equals(newPwd2)) {
            Toasty.info(this, "两次输入的新密码不统一，请检查重新输入").show();
        }
        else {
            valid = true;
        }
        return valid;
    }

}
