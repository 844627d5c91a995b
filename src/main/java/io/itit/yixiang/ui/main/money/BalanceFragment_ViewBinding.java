/*
 * Connects BalanceFragment's annotated fields to the views in an inflated layout and routes clicks
 * on the claim and explanation buttons to its onClick. The constructor lets the base binding fill
 * its own fields first, then looks up each view by resource id and casts it where a concrete type
 * is needed. unbind reverses all of it and may run only once per binding.
 */
package io.itit.yixiang.ui.main.money;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseToolbarsFragment_ViewBinding;

public class BalanceFragment_ViewBinding extends BaseToolbarsFragment_ViewBinding {
    /**
     * Held so unbind can clear the fragment's fields; unbind sets it to null, which marks the
     * binding as cleared.
     */
    private BalanceFragment target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131755693;
    private View view2131755665;

    @UiThread
    public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup is required: ButterKnife's Utils raises an error naming the quoted field
        // when the id is missing or the view has another type, so the layout and the field types
        // must stay in step.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title'",
                TextView.class);
        target.mAppBarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout1,
                "field 'mAppBarlayout'", AppBarLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rl_title'",
                RelativeLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money'",
                TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'",
                TextView.class);
        target.tv_balanceinfo = Utils.findRequiredViewAsType(source, R.id.tv_balanceinfo1,
                "field 'tv_balanceinfo'", TextView.class);
        target.mNoScrollview = Utils.findRequiredViewAsType(source, R.id.noScrollview,
                "field 'mNoScrollview'", NestedScrollView.class);
        target.mTvHowGet = Utils.findRequiredViewAsType(source, R.id.tv_howget1, "field 'mTvHowGet'",
                TextView.class);
        target.mImageGet = Utils.findRequiredViewAsType(source, R.id.tv_get1, "field 'mImageGet'",
                TextView.class);
        target.ll_kefuview = Utils.findRequiredViewAsType(source, R.id.ll_kefuview,
                "field 'll_kefuview'", LinearLayout.class);
        // These two are bound as plain View, so no cast is checked.
        target.mNotGetView = Utils.findRequiredView(source, R.id.include_nogget,
                "field 'mNotGetView'");
        target.mNotGetViewOhter = Utils.findRequiredView(source, R.id.include_other,
                "field 'mNotGetViewOhter'");
        target.image_gz = Utils.findRequiredViewAsType(source, R.id.image_gz, "field 'image_gz'",
                ImageView.class);
        target.image_kf = Utils.findRequiredViewAsType(source, R.id.image_kf, "field 'image_kf'",
                ImageView.class);
        target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh,
                "field 'swipe_fresh'", SwipeRefreshLayout.class);
        view2131755693 = Utils.findRequiredView(source, R.id.tv_ban, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Both views call
        // the same onClick, which tells them apart by view id.
        view2131755693.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131755665 = Utils.findRequiredView(source, R.id.img_get, "method 'onClick'");
        view2131755665.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the fields means the fragment
     * no longer holds the views, and the swipe_fresh null checks in BalanceFragment rely on this
     * once the view is gone.
     */
    @Override
    public void unbind() {
        BalanceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.mAppBarlayout = null;
        target.rl_title = null;
        target.tv_money = null;
        target.tv_info = null;
        target.tv_balanceinfo = null;
        target.mNoScrollview = null;
        target.mTvHowGet = null;
        target.mImageGet = null;
        target.ll_kefuview = null;
        target.mNotGetView = null;
        target.mNotGetViewOhter = null;
        target.image_gz = null;
        target.image_kf = null;
        target.swipe_fresh = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        view2131755693.setOnClickListener(null);
        view2131755693 = null;
        view2131755665.setOnClickListener(null);
        view2131755665 = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
