/*
 * Binds the recycler and empty-view fields of ContactBookActivity from the view tree by id,
 * throwing if either view is missing or of the wrong type. unbind clears both fields and the base
 * bindings, and may be called only once.
 */
package io.itit.yixiang.ui.main.Contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class ContactBookActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
    private ContactBookActivity target;

    @UiThread
    public ContactBookActivity_ViewBinding(ContactBookActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactBookActivity_ViewBinding(ContactBookActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactBookActivity target = this.target;
        // A second unbind call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.tv_empty = null;

        super.unbind();
    }
}
