// Stand-in for AVersionCheck (not served by any registry): starts the version-check service.
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {
    private AllenChecker() {
    }

    /** Starts params.getService() with the params in extra {@link AVersionService#VERSION_PARAMS_KEY}. */
    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.getService());
        intent.putExtra(AVersionService.VERSION_PARAMS_KEY, params);
        context.startService(intent);
    }
}
