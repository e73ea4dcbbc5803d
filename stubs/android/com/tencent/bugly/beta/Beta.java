// Stand-in for the Bugly upgrade service: its server is not reachable here and it needs an app
// key, so it never loads upgrade info itself.
package com.tencent.bugly.beta;

import android.content.Context;
import android.util.Log;

public class Beta {

    private static final String TAG = "Beta";

    /** The upgrade info the service has loaded; with no upgrade server it stays null. */
    private static UpgradeInfo sUpgradeInfo;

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
     * The loaded upgrade info, null when none is loaded.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return sUpgradeInfo;
    }
}
