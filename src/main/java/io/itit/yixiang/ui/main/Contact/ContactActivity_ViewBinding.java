/*
 * Ties ContactActivity's search input and friend list to activity fields after the base binding is
 * built. unbind nulls both before unbinding the base. No listeners are attached, and a second
 * unbind throws.
 */
package io.itit.yixiang.ui.main.Contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the search field and friend list of ContactActivity.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class ContactActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view must be an AppCompatEditText or a subclass, or the lookup throws.
    target.friendMemberSearchInput = Utils.findRequiredViewAsType(source, R.id.friend_member_search_input, "field 'friendMemberSearchInput'", AppCompatEditText.class);
    // The field is mListView but the id is friend_member. Only the id decides the lookup, and the
    // view must be a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.friend_member, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // target marks whether the binding is live, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendMemberSearchInput = null;
    target.mListView = null;

    super.unbind();
  }
}
