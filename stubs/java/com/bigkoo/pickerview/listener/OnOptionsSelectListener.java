// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The selected index of each level (0 for a level without items); v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
