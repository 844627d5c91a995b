/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id, casts
 * it and stores it in the fragment's field, and attaches click listeners that forward to
 * HomeFragment.onClick for image_ad, ll_smallcar, ll_bigcar and tv_more. The clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind works only once: it
 * clears the target, nulls every view field and listener, then lets the base binding clear its
 * own.
 */
package io.itit.yixiang.ui.main.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View view2131755723;

  private View view2131755717;

  private View view2131755718;

  private View view2131755595;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is missing from source, so a
    // layout lacking any of these ids cannot be bound.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", BGABanner.class);
    target.mSwipeFresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'mSwipeFresh'", SwipeRefreshLayout.class);
    target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.text_switcher, "field 'mSwitcher'", TextSwitcher.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridview'", GridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_advertisement, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerLocalSeller = Utils.findRequiredViewAsType(source, R.id.rc_localseller, "field 'mRecyclerLocalSeller'", RecyclerView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mEmptyImage'", ImageView.class);
    // image_ad is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_ad, "field 'mAdimage' and method 'onClick'");
    target.mAdimage = Utils.castView(view, R.id.image_ad, "field 'mAdimage'", ImageView.class);
    view2131755723 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLocalCity = Utils.findRequiredViewAsType(source, R.id.tv_loaclcity, "field 'mTvLocalCity'", TextView.class);
    target.noScrollview = Utils.findRequiredViewAsType(source, R.id.noScrollview, "field 'noScrollview'", NestedScrollView.class);
    // ll_smallcar and ll_bigcar have no fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_smallcar, "method 'onClick'");
    view2131755717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bigcar, "method 'onClick'");
    view2131755718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mSwipeFresh = null;
    target.mSwitcher = null;
    target.mGridview = null;
    target.mRecyclerView = null;
    target.mRecyclerLocalSeller = null;
    target.mEmptyImage = null;
    target.mAdimage = null;
    target.mTvLocalCity = null;
    target.noScrollview = null;

    // Removing the listeners stops these views from calling into a fragment whose view fields are
    // already null.
    view2131755723.setOnClickListener(null);
    view2131755723 = null;
    view2131755717.setOnClickListener(null);
    view2131755717 = null;
    view2131755718.setOnClickListener(null);
    view2131755718 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
