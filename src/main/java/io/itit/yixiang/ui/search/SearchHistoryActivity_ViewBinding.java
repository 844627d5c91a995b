/*
 * Fills SearchHistoryActivity's view fields from the source view and puts one shared click handler
 * on three of those views. The constructor looks up each id and assigns the result to the
 * activity. It keeps the three clickable views so that unbind can remove their listeners later.
 * unbind clears this class's own bindings before those of the base class and can run only once.
 */
package io.itit.yixiang.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the search field and both lists of SearchHistoryActivity and sends their clicks to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class SearchHistoryActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  /**
   * Set to null by unbind, so it also records whether the binding is still live.
   */
  private SearchHistoryActivity target;

  /**
   * Kept only so that unbind can remove their click listeners, because tv_alldelete and iv_delete
   * are not stored on the activity.
   */
  private View searchInfoeditView;
  private View tvAlldeleteView;
  private View ivDeleteView;

  @UiThread
  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'mHistoryView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'mSearchView'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    // Looked up once and then cast, because this view is both a field and a click source; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.search_infoedit, "field 'search_infoedit' and method 'onClick'");
    target.search_infoedit = Utils.castView(view, R.id.search_infoedit, "field 'search_infoedit'", AppCompatEditText.class);
    searchInfoeditView = view;
    // All three listeners call the same target.onClick, which has to tell the views apart by id;
    // the debouncing base ignores repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alldelete, "method 'onClick'");
    tvAlldeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call reaches the throw above.
    this.target = null;

    target.search_infoedit = null;
    target.mHistoryView = null;
    target.mSearchView = null;
    target.ll_history = null;

    searchInfoeditView.setOnClickListener(null);
    searchInfoeditView = null;
    tvAlldeleteView.setOnClickListener(null);
    tvAlldeleteView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    // Runs last, so the base class's bindings are released after this class's.
    super.unbind();
  }
}
