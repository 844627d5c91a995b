/*
 * Wires RcConversationActivity's views by id. The constructor fills three view fields and gives
 * three clickable views a debouncing listener that calls the activity's onClick, keeping those
 * views so unbind can detach them. unbind nulls the fields and listeners, then lets the base
 * binding clear its own.
 */
package io.itit.yixiang.rcim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the seller info bar of RcConversationActivity and sends its clicks to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class RcConversationActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private RcConversationActivity target;

  private View tvMoreinfoView;
  private View imgCloseView;
  private View llRightView;

  @UiThread
  public RcConversationActivity_ViewBinding(RcConversationActivity target) {
    // Looks the views up in the window's decor view, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RcConversationActivity_ViewBinding(final RcConversationActivity target, View source) {
    // The base binding binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_moreinfo, "method 'onClick'");
    tvMoreinfoView = view;
    // Clicks are debounced, so a quick double tap reaches onClick only once. All three views share
    // one handler, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RcConversationActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_info = null;
    target.tv_info = null;
    target.rlBack = null;

    tvMoreinfoView.setOnClickListener(null);
    tvMoreinfoView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;

    super.unbind();
  }
}
