/*
 * Ties EditAddressActivity to its layout. Name, phone and address fields, the address text, a
 * switch and the delete text go into activity fields. Four views (the address row, delete,
 * ll_right and tv_right) all call onClick with the tapped view. The base binding is built first
 * and unbound last. unbind nulls the six fields, detaches the four listeners and throws if called
 * a second time.
 */
package io.itit.yixiang.ui.main.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the address form of EditAddressActivity; address row, delete and the title's right side go to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class EditAddressActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private EditAddressActivity target;

  private View llAddressView;
  private View tvDeleteView;
  private View llRightView;
  private View tvRightView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The whole window is the lookup root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run in order, and a missing et_name or a view that is not an AppCompatEditText
    // throws before the later fields are set.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", AppCompatEditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // switchbtn must be the library's SwitchButton or a subclass, or the cast throws.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'mSwitch'", SwitchButton.class);
    // The address row has no field, so llAddressView alone lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_delete is both a field and a click source. The single lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_right and tv_right are two separate click sources for the same onClick, which receives
    // whichever was tapped.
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
    // Every listener here is a DebouncingOnClickListener, so a tap made while another debounced
    // click is being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mTvAddress = null;
    target.mSwitch = null;
    target.tv_delete = null;

    // Clearing each listener releases the anonymous class holding target, so the views stop
    // keeping the activity reachable.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Base unbind comes after this class's own cleanup, mirroring the constructor, which called
    // super first.
    super.unbind();
  }
}
