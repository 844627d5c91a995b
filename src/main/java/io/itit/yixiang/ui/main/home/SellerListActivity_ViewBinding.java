/*
 * Connects a SellerListActivity to its layout through ButterKnife. The constructor finds the four
 * views the activity uses and stores them in its fields. It also routes clicks on the inquiry
 * button and the search box to the activity's onClick through debouncing listeners. unbind
 * reverses all of this before handing over to the base class.
 */
package io.itit.yixiang.ui.main.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class SellerListActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private SellerListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View xundanView;
  private View searchEditView;

  @UiThread
  public SellerListActivity_ViewBinding(SellerListActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerListActivity_ViewBinding(final SellerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mImageCar = Utils.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mCarName'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xundan, "method 'onClick'");
    xundanView = view;
    // The debouncing listener keeps rapid repeated taps from calling onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "method 'onClick'");
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mImageCar = null;
    target.mCarName = null;
    target.tv_empty = null;

    xundanView.setOnClickListener(null);
    xundanView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;

    // The base class unbinds only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
