/*
 * Attaches ContactReplyActivity's search EditText and ListView. The constructor looks each view up
 * by id in the given root, or in the window's decor view by default, after the base class has
 * bound its own views. unbind clears both fields and then releases the base bindings.
 */
package io.itit.yixiang.ui.main.Contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class ContactReplyActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private ContactReplyActivity target;

  @UiThread
  public ContactReplyActivity_ViewBinding(ContactReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactReplyActivity_ViewBinding(ContactReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.friendMemberSearchInput = Utils.findRequiredViewAsType(source, R.id.friend_member_search_input, "field 'friendMemberSearchInput'", AppCompatEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.friend_member, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ContactReplyActivity target = this.target;
    // target is cleared on the first call, so any later unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendMemberSearchInput = null;
    target.mListView = null;

    super.unbind();
  }
}
