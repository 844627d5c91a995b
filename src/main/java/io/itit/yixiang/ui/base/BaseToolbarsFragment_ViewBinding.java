/*
 * Binds only the toolbar of a fragment from its root view and clears it on unbind. A second unbind
 * throws.
 */
package io.itit.yixiang.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.itit.yixiang.R;

public class BaseToolbarsFragment_ViewBinding implements Unbinder {
  private BaseToolbarsFragment target;

  @UiThread
  public BaseToolbarsFragment_ViewBinding(BaseToolbarsFragment target, View source) {
    this.target = target;

    // Required lookup: throws if the id is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolbarsFragment target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
