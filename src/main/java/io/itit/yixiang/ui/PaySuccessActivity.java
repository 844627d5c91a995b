/*
 * Shows the payment-success screen. Both the title's left image and the tv_back view post "1" on
 * the RxBus tag PAY_FINISH before navigating back, so PAY_FINISH subscribers receive the event as
 * this screen closes.
 */
package io.itit.yixiang.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;

/**
 * 类描述：支付成功
 */
public class PaySuccessActivity extends BaseSupportActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("支付成功");
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTitleLeftImg.setOnClickListener(v -> {
            RxBus.get().post("PAY_FINISH","1");
            onBackPressed();
        });

        tv_back.setOnClickListener(v -> {
            RxBus.get().post("PAY_FINISH","1");
            onBackPressed();
        });
    }
}
