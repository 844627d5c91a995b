// Stand-in for the APICloud web-widget engine (not served by any registry): start-up call only, no engine.
package com.uzmap.pkg.openapi;

import android.content.Context;

public class APICloud {
    private APICloud() {
    }

    /** No-op: the engine is not rebuilt; the app's web pages run in its own WebViews. */
    public static void initialize(Context context) {
    }
}
