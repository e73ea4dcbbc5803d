/*
 * Holds the process-wide application object and the Dagger graph in static fields set during
 * onCreate, so App.getInstance and App.getAppComponent return null if called before then. onCreate
 * also registers a Sophix patch listener that opens NotifyHotfixActivity when a loaded patch needs
 * a relaunch. It also registers lifecycle callbacks that keep allActivities in step with created
 * and destroyed activities. exitApp and finishOneActivity walk that list to finish screens, while
 * the login, logout and upgrade methods hand off to ConfigManager and Bugly Beta.
 */
package com.zalleto.recorder.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.zalleto.recorder.di.component.AppComponent;
import com.zalleto.recorder.di.component.DaggerAppComponent;
import com.zalleto.recorder.di.module.AppModule;
import com.zalleto.recorder.di.module.HttpModule;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.utils.IPConfig;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.common.activity.NotifyHotfixActivity;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    // 存活的界面，用于退出应用、关闭指定界面
    private List<Activity> allActivities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything later in startup that calls App.getInstance, such as
        // ConfigManager or Constants, sees this object rather than null.
        instance = this;
        initAppComponent();
        // 补丁加载结果：需要重启才生效时提示用户重启
        SophixManager.getInstance().setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                    Intent intent = new Intent(App.this, NotifyHotfixActivity.class);
                    // The listener starts the activity from the application context rather than an
                    // activity, and Android requires the new-task flag for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is added here and removed in onActivityDestroyed, so the
                // list holds activities that are not yet destroyed.
                allActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                allActivities.remove(activity);
            }
        });
    }

    /**
     * 创建依赖图（重启应用时重建，使新选择的服务器生效）
     */
    public void initAppComponent() {
        // Replaces the static component; a screen that builds its ActivityComponent or
        // FragmentComponent afterwards gets RetrofitHelper from the new graph, while objects
        // injected earlier keep the one they already received.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
    }

    /**
     * 接口域名（按保存的语言选择服务器）
     */
    public String getHost() {
        return IPConfig.getApiBaseHost();
    }

    /**
     * 跳转登录界面
     */
    public void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void exitApp() {
        // Finishes every tracked activity; each one leaves the list once its onActivityDestroyed
        // callback runs.
        for (Activity activity : allActivities) {
            activity.finish();
        }
    }

    /**
     * 关闭指定类的界面
     */
    public void finishOneActivity(Class<?> cls) {
        for (Activity activity : allActivities) {
            // Matches the exact runtime class, so a subclass of cls is left open, while every open
            // instance of cls itself is finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void onAccountsLogin(AccountBean accountBean) {
        // Stores the account as JSON in preferences, after which ConfigManager.isLogin reports
        // true.
        ConfigManager.saveAccounts(accountBean);
    }

    public void onAccountsLogout() {
        // Removes the stored account, after which ConfigManager.isLogin reports false and
        // getAccounts returns null.
        ConfigManager.clearAccounts();
    }

    /**
     * 初始化升级服务
     */
    public void initUpgrade() {
        Beta.init(this, false);
    }

    /**
     * 已获取的升级信息，没有时为 null
     */
    public UpgradeInfo loadUpgradeInfo() {
        return Beta.getUpgradeInfo();
    }
}
