/*
 * Fragment whose single action, the btn_login button, starts LoginActivity. The title's left image
 * is hidden.
 */
package io.itit.yixiang.ui.main;

import android.content.Intent;
import android.view.View;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseFragment;
import io.itit.yixiang.ui.login.LoginActivity;

/**
 * Stands in the message and order tabs while nobody is logged in, and leads to LoginActivity.
 */
public class NotLoginFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_login;
    }

    @Override
    protected void initView() {
        mTitleLeftImg.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        // getView() returns a view only after the fragment's view exists, so setListener has to
        // run after that point.
        getView().findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder after use keeps a later onDestroyView from calling unbind a second
        // time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
