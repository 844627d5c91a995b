/*
 * Butter Knife binding that looks up eleven views in a fragment's root view and stores them in the
 * fragment's fields, then clears those same fields on unbind. The constructor must run before any
 * of those fields are read. Unbind works once: it nulls its own target first, so a second call
 * throws.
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

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set to null on unbind, which is how a repeated unbind is
   * caught.
   */
  private BaseFragment target;

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * given class, Utils throws and names the field in its message.
   */
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTitleRightTv'", TextView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mTitleRightImg'", ImageView.class);
    target.mLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_lefttitle, "field 'mLeftTitle'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mSearchView'", RelativeLayout.class);
    target.mSearchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdittext'", AppCompatEditText.class);
    target.mTitleLeftRightImage = Utils.findRequiredViewAsType(source, R.id.img_left_tvright, "field 'mTitleLeftRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fragment's fields can still be cleared after this.target is nulled.
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's hold on views it no longer displays.
    target.baseView = null;
    target.toolbar = null;
    target.ll_right = null;
    target.mTitleLeftImg = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mTitleRightImg = null;
    target.mLeftTitle = null;
    target.mSearchView = null;
    target.mSearchEdittext = null;
    target.mTitleLeftRightImage = null;
  }
}
