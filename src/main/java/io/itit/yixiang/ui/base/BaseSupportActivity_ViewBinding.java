/*
 * Butter Knife binding that fills ten view fields of an activity from its layout and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * one takes any root view. Both fill the same fields. Unbind may be called once; a later call
 * throws because the target reference is already cleared.
 */
package io.itit.yixiang.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.itit.yixiang.R;

public class BaseSupportActivity_ViewBinding implements Unbinder {
  private BaseSupportActivity target;

  /**
   * Uses the decor view as the root, so it must run after the activity's content view is set, or
   * the required lookups fail.
   */
  @UiThread
  public BaseSupportActivity_ViewBinding(BaseSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has a different class; the
   * message names the field.
   */
  @UiThread
  public BaseSupportActivity_ViewBinding(BaseSupportActivity target, View source) {
    this.target = target;

    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTitleRightTv'", TextView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleLeftRightImage = Utils.findRequiredViewAsType(source, R.id.img_left_tvright, "field 'mTitleLeftRightImage'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mSearchView'", RelativeLayout.class);
    target.mSearchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdittext'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fields be nulled after this.target is cleared; the null check is what
    // makes a second unbind throw.
    BaseSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound above, in the same set, so the activity keeps no view references
    // after unbinding.
    target.baseView = null;
    target.toolbar = null;
    target.ll_right = null;
    target.mTitleLeftImg = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mTitleRightImg = null;
    target.mTitleLeftRightImage = null;
    target.mSearchView = null;
    target.mSearchEdittext = null;
  }
}
