/*
 * Restarts the app in place: it finishes the open screens, rebuilds the app component, and
 * launches the launcher activity in a fresh task. Callers should not rely on state from the old
 * screens after this.
 */
package com.zalleto.recorder.util.restartapp;

import android.content.Context;
import android.content.Intent;

import com.zalleto.recorder.app.App;

/**
 * 重启应用：关闭所有界面，重建依赖图（新的服务器地址随之生效），再打开启动页
 */
public class RestartAPPTool {

    public static void restartAPP(Context context) {
        App.getInstance().exitApp();
        App.getInstance().initAppComponent();
        // Can return null if the package has no launcher activity, and then the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK only takes effect together with NEW_TASK; both are also needed when context
        // is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
