// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** A fragment configured by a rong:// URI (kept in its arguments when set before it is added). */
public abstract class UriFragment extends Fragment {
    public static final String RONG_URI = "RONG_URI";
    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
        if (!isAdded()) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putParcelable(RONG_URI, uri);
            try {
                setArguments(args);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public Uri getUri() {
        if (mUri == null && getArguments() != null) mUri = getArguments().getParcelable(RONG_URI);
        return mUri;
    }

    static io.rong.imlib.model.Conversation.ConversationType typeOf(String name) {
        for (io.rong.imlib.model.Conversation.ConversationType t : io.rong.imlib.model.Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(name)) return t;
        }
        return null;
    }
}
