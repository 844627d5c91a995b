/*
 * Binds LoginActivity directly as an Unbinder, with no base binding. The constructor writes five
 * views into the activity's fields and unbind sets them back to null. No click listeners are set
 * here, so nothing needs detaching. A failed lookup throws before the fields after it are set.
 */
package io.itit.yixiang.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.itit.yixiang.R;

/**
 * Binds LoginActivity's views by id. The data-bound layout activity_login must hold all five ids.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // target is kept so unbind can null the fields, and it also marks the binding as live until
    // unbind clears it.
    this.target = target;

    // Each lookup throws on a missing id or a view of the wrong class. Because they run in order,
    // a failure at one line leaves every later field unset.
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_save = Utils.findRequiredViewAsType(source, R.id.rb_save, "field 'rb_save'", CheckBox.class);
  }

  /**
   * CallSuper makes a subclass that overrides unbind still call this one, or the five fields would
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_left = null;
    target.et_account = null;
    target.et_password = null;
    target.toolbar = null;
    target.rb_save = null;
  }
}
