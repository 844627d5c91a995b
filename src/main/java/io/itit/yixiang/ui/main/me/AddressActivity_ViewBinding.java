/*
 * Ties AddressActivity to its layout. The address list, the message text and the select image go
 * into activity fields. Three views (image_select, ll_right and tv_right) all call onClick with
 * the tapped view, and only image_select is both a field and a click source. unbind nulls the
 * fields, detaches the three listeners and then unbinds the base binding. Calling it twice throws.
 */
package io.itit.yixiang.ui.main.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the address list of AddressActivity; the select image and the title's right side go to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class AddressActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private AddressActivity target;

  private View imageSelectView;
  private View llRightView;
  private View tvRightView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The list must be a support-library RecyclerView or a subclass, or the lookup throws.
    target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'mAddressRecycler'", RecyclerView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // One lookup feeds both the image_select field, via the cast, and the listener.
    view = Utils.findRequiredView(source, R.id.image_select, "field 'image_select' and method 'onClick'");
    target.image_select = Utils.castView(view, R.id.image_select, "field 'image_select'", ImageView.class);
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_right and tv_right are separate click sources. onClick receives whichever one was tapped,
    // and debouncing drops a tap made while another is still being handled.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecycler = null;
    target.image_select = null;
    target.tv_msg = null;

    // The listeners are removed through the binding's own view references, since the activity's
    // image_select is already null here.
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base binding is cleared last, the reverse of the constructor.
    super.unbind();
  }
}
