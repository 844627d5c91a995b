/*
 * Attaches CarTypeActivity's two RecyclerViews, its SideBar and its two TextViews. The constructor
 * looks each view up by id in the given root, or in the window's decor view by default, after the
 * base class binds its own views. unbind clears every field and then releases the base bindings.
 */
package io.itit.yixiang.ui.main.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;
import io.itit.yixiang.widget.SideBar;

public class CarTypeActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private CarTypeActivity target;

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist in the layout the activity inflates with the expected type, or the lookup
    // fails while binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewCar = Utils.findRequiredViewAsType(source, R.id.recyclerView_car, "field 'mRecyclerViewCar'", RecyclerView.class);
    target.mCarSidebar = Utils.findRequiredViewAsType(source, R.id.car_sidebar, "field 'mCarSidebar'", SideBar.class);
    target.friendDialog = Utils.findRequiredViewAsType(source, R.id.friend_dialog, "field 'friendDialog'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTypeActivity target = this.target;
    // target is cleared on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewCar = null;
    target.mCarSidebar = null;
    target.friendDialog = null;
    target.empty = null;

    super.unbind();
  }
}
