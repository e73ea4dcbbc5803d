/*
 * Exercises the settings screen. Choosing a server in a list dialog saves a language and restarts
 * the app against the matching host. The record folder's size is shown and can be deleted. The
 * user guide loads a local page chosen by locale. The upgrade row and its flag follow the Bugly
 * Beta state. openSettings logs in and opens settings from products; guidePage opens the guide and
 * checks that its asset exists. Beta's static upgrade info is cleared after each test so a loaded
 * one cannot leak into the next.
 */
package com.zalleto.recorder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.common.activity.SettingsActivity;
import com.zalleto.recorder.ui.common.activity.UserGuideActivity;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTestBase {

    @After
    public void unloadUpgradeInfo() {
        ReflectionHelpers.setStaticField(Beta.class, "sUpgradeInfo", null);
    }

    @Test
    public void choosingAServerSavesItsLanguageAndRestartsTheAppOnItsHost() throws Exception {
        ProductActivity products = launch().get();
        LoginActivity login = start(nextStarted(products));
        // Before any choice, requests go to the US host, which is the default.
        assertTrue(ApiServer.lastRequest().startsWith("http://us-server.example/"));
        click(login, R.id.tv_settings);
        SettingsActivity settings = start(nextStarted(login));
        assertEquals("US server", text(settings, R.id.tv_server_address));

        click(settings, R.id.layoutServerAccessSettings);
        ListView list = ((AlertDialog) dialog()).getListView();
        // The dialog lists four servers with the US one, at position 1, checked. Item 0 is then
        // chosen and confirmed, which saves "zh" and shows "China server".
        assertEquals(4, list.getCount());
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("zh", ConfigManager.getLanguage());
        assertEquals("China server", text(settings, R.id.tv_server_address));

        // restarted: every screen closed, the launcher opened again on the new graph
        assertTrue(products.isFinishing() && login.isFinishing() && settings.isFinishing());
        WelcomeActivity splash = start(nextStarted(settings));
        waitFor(() -> ApiServer.lastRequest().startsWith("http://cn-server.example/"));
        // On the new host, the welcome request sends the package name as code and language=zh_cn
        // after the zh server was chosen.
        assertTrue(ApiServer.lastRequest().contains("getAppstoryIndexShowByCode/?code=" + App.getInstance().getPackageName() + "&language=zh_cn&"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void recordFolderSizeAndDeleteAll() throws Exception {
        // The layout matches the record tests: catalog id, batch code, and a folder per dictation,
        // with a file name built from the three.
        File wav = new File(Constants.RECORD_ROOT_DIR + "11/b1/1101/11_1101_b1.wav");
        wav.getParentFile().mkdirs();
        // 3072 bytes is 3 × 1024, shown as 3.00KB; once deleted, the empty folder shows 0Byte.
        Files.write(wav.toPath(), new byte[3072]);
        SettingsActivity settings = openSettings();
        assertEquals("3.00KB", text(settings, R.id.tv_file_dir_size));

        click(settings, R.id.layoutDeleteDir);
        assertTrue(dialog().isShowing());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(wav.exists());
        assertEquals("0Byte", text(settings, R.id.tv_file_dir_size));

        // nothing left: no question
        click(settings, R.id.layoutDeleteDir);
        // With the folder empty, no confirmation dialog is showing after the click.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void userGuideShowsTheLocalPageForTheLocale() throws Exception {
        SettingsActivity settings = openSettings();
        assertEquals("file:///android_asset/recorder_guide_en.html", guidePage(settings));
        // The second call opens the guide again after the qualifiers switch to zh, and gets the zh
        // page.
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("file:///android_asset/recorder_guide_zh.html", guidePage(settings));
    }

    /** A logged-in user's products, then settings. */
    private static SettingsActivity openSettings() throws Exception {
        loginAs("demo@example.com", "demo1234");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        click(products, R.id.tv_settingss);
        return start(nextStarted(products));
    }

    /** Opens the user guide from settings; the page it loads, which the app's assets hold. */
    private static String guidePage(SettingsActivity settings) throws Exception {
        click(settings, R.id.layoutUserGuide);
        UserGuideActivity guide = start(nextStarted(settings));
        String url = shadowOf((WebView) guide.findViewById(R.id.web_view_user_guide)).getLastLoadedUrl();
        // Opening and closing the asset throws if the app has no file at that path, which fails
        // the test.
        App.getInstance().getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    @Test
    public void upgradeCheckGoesThroughTheServiceAndTheFlagShowsLoadedInfo() throws Exception {
        ConfigManager.saveLanguage("zh");
        SettingsActivity settings = openSettings();
        // The first Beta log line comes from products starting; the click below adds the second.
        assertEquals(1, ShadowLog.getLogsForTag("Beta").size());   // App.initUpgrade from products
        View flag = settings.findViewById(R.id.img_update_flags);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layoutCheckUpgrade).getVisibility());
        assertEquals("1.0", text(settings, R.id.tv_app_version));
        assertEquals(View.GONE, flag.getVisibility());

        click(settings, R.id.layoutCheckUpgrade);
        assertEquals("upgrade check asked; no upgrade server", ShadowLog.getLogsForTag("Beta").get(1).msg);
        assertEquals(View.GONE, flag.getVisibility());

        UpgradeInfo info = new UpgradeInfo();
        ReflectionHelpers.setStaticField(Beta.class, "sUpgradeInfo", info);
        click(settings, R.id.layoutCheckUpgrade);
        // Upgrade info with no versionName keeps the flag hidden. Once it names 1.1 while the app
        // reports 1.0, the flag shows.
        assertEquals(View.GONE, flag.getVisibility());
        info.versionName = "1.1";
        click(settings, R.id.layoutCheckUpgrade);
        assertEquals(View.VISIBLE, flag.getVisibility());
        // a new settings screen shows it at once
        assertEquals(View.VISIBLE, openSettings().findViewById(R.id.img_update_flags).getVisibility());

        ConfigManager.saveLanguage("en");
        // With the language back to "en", the whole upgrade row is hidden, where it was visible
        // under "zh".
        assertEquals(View.GONE, openSettings().findViewById(R.id.layoutCheckUpgrade).getVisibility());
    }
}
