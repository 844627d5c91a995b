// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A tab of the emoticon board (modules may add some; the stand-in board shows its own emoji). */
public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int position);
}
