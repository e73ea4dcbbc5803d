// Stand-in for the Bugly upgrade service: its server is not reachable here and it needs an app
// key, so no upgrade info is ever loaded.
package com.tencent.bugly.beta;

import android.content.Context;
import android.util.Log;

public class Beta {

    private static final String TAG = "Beta";

    /**
     * Where the service would start with the app key; here it only logs.
     */
    public static void init(Context context, boolean isDebug) {
        Log.i(TAG, "upgrade service stand-in initialised (debug " + isDebug + ")");
    }

    /**
     * Records (logs) that a check was asked; there is no server to ask.
     */
    public static void checkUpgrade() {
        Log.i(TAG, "upgrade check asked; no upgrade server");
    }

    /**
     * Null: no upgrade info is ever loaded.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
