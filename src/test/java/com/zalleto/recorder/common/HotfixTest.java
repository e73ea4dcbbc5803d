/*
 * Checks the hot-patch flow on the product screen. Starting products asks the Sophix service for a
 * patch, seen as a log line, and opens nothing while no patch has loaded. A relaunch status
 * delivered to the app's listener opens the restart notice. That notice ignores back, and its
 * restart button opens the welcome screen and finishes itself.
 */
package com.zalleto.recorder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.ui.common.activity.NotifyHotfixActivity;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class HotfixTest extends AppTestBase {

    @Test
    public void aPatchThatNeedsARestartOpensTheRestartScreen() throws Exception {
        loginAs("demo@example.com", "demo1234");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // The first Sophix log message is the patch query made while products was starting.
        assertEquals("patch query asked; no patch server", ShadowLog.getLogsForTag("Sophix").get(0).msg);
        assertNull(nextStarted(products));   // no new patch: nothing opens

        // the service's answer when a patch has been loaded, to the listener the app gave it
        PatchLoadStatusListener listener = ReflectionHelpers.getField(SophixManager.getInstance(), "mListener");
        // CODE_LOAD_RELAUNCH is the status under test; the other arguments are sample values.
        listener.onLoad(0, PatchStatus.CODE_LOAD_RELAUNCH, "patch loaded", 2);
        NotifyHotfixActivity notify = start(nextStarted(products));
        assertTrue(screenText(notify.getWindow().getDecorView()).contains(notify.getString(R.string.hotfix_restart_tips)));
        notify.onBackPressed();
        // Back must not close the notice, which leaves restart as the way out.
        assertFalse(notify.isFinishing());

        // the app starts again from its launcher screen; the host keeps its process
        click(notify, R.id.btn_restart);
        assertStarted(WelcomeActivity.class, nextStarted(notify));
        assertTrue(notify.isFinishing());
    }
}
