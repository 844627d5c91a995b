/*
 * Wires up ShareActivity's click handling. The constructor lets the superclass bind the shared
 * title bar, then finds four views in the source root, keeps each in a field and gives it a
 * listener. unbind undoes this in reverse: it clears the target, detaches each listener and drops
 * each view reference, then lets the superclass release its part.
 */
package io.itit.yixiang.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Sends the back, cancel and two WeChat share clicks of ShareActivity to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class ShareActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private ShareActivity target;

  private View flBackView;
  private View tvCancleView;
  private View rlShareWechatView;
  private View rlShareWechatCircleView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The window's decor view is the root, so each lookup searches the whole activity layout,
    // title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    // The title-bar views are bound here, before the four click views below.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "method 'onClick'");
    flBackView = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on these buttons reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wechat, "method 'onClick'");
    rlShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wechat_circle, "method 'onClick'");
    rlShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of touching the views again, because every field is already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing each listener drops its reference to target, so the views no longer keep the
    // activity reachable.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    rlShareWechatView.setOnClickListener(null);
    rlShareWechatView = null;
    rlShareWechatCircleView.setOnClickListener(null);
    rlShareWechatCircleView = null;

    super.unbind();
  }
}
