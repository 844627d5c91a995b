package io.itit.yixiang.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.ui.login.LoginActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stands in the message and order tabs while nobody is logged in, and leads to LoginActivity.
 */
public class NotLoginFragment extends SupportFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tip = new TextView(getContext());
        tip.setText("您尚未登录，登录后查看");
        root.addView(tip);
        Button login = new Button(getContext());
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        root.addView(login);
        return root;
    }
}
