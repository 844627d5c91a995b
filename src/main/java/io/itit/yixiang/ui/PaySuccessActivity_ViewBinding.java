/*
 * Binds PaySuccessActivity's tv_back view and releases it again. The one-argument constructor
 * searches the window's decor view, and the two-argument one looks up R.id.tv_back as a required
 * TextView after the base class binds its views.
 */
package io.itit.yixiang.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind call throws, because the first one cleared target; the field is nulled
        // before the base unbind runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_back = null;
        super.unbind();
    }
}
