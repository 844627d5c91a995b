/*
 * Butter Knife binding for a web fragment's title area: the base view, toolbar, left image, title
 * text, right text and right image are looked up under the fragment's root and stored in its
 * fields. Unbind nulls all six fields and may run only once, since the target is cleared first and
 * a repeat throws.
 */
package io.itit.yixiang.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.itit.yixiang.R;

public class BaseWebFragment_ViewBinding implements Unbinder {
  private BaseWebFragment target;

  @UiThread
  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    this.target = target;

    // Each lookup is required and throws, naming the field, if the id is missing or the view's
    // class does not match.
    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTitleRightTv'", TextView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mTitleRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebFragment target = this.target;
    // Target already null means bindings were cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseView = null;
    target.toolbar = null;
    target.mTitleLeftImg = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mTitleRightImg = null;
  }
}
