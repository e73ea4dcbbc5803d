/*
 * Drives the password-reset flow end to end under Robolectric. From a logged-in account it opens
 * login and follows the forgot-password link. It checks that an unknown account is refused and
 * that a known one starts the code countdown, then resets using the code the local ApiServer
 * recorded. The reset screen's result is handed back to login, which must show the account, hold
 * no stored account, and store the new password after logging in. A second test recreates the
 * reset screen and counts how many steps it shows.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ResetPasswordTest extends AccountTestBase {

    @Test
    public void resetSetsANewPasswordAndLoginLogsTheStoredAccountOut() throws Exception {
        loginAs("demo@example.com", "demo1234");
        App.getInstance().gotoLogin();
        LoginActivity login = start(shadowOf(App.getInstance()).getNextStartedActivity());
        click(login, R.id.tv_forget_password);
        // The intent is kept because returnResult later needs it to route the reset screen's
        // result to the request that login made.
        Intent started = nextStarted(login);
        ResetPasswordActivity reset = start(started);
        type(reset, R.id.edit_accounts, "nobody@example.com");
        click(reset, R.id.btn_next_step);
        waitForToast(R.string.error_account_not_existed);      // 40007
        type(reset, R.id.edit_accounts, "demo@example.com");
        click(reset, R.id.btn_next_step);
        // The button label reading the 59-second text is the sign that the next step succeeded and
        // a code was sent. The button stays disabled while it shows that countdown.
        waitFor(() -> text(reset, R.id.btn_obtain_auth_code).equals(string(R.string.seconds_again_get, 59)));
        assertFalse(reset.findViewById(R.id.btn_obtain_auth_code).isEnabled());
        assertEquals("demo@example.com", text(reset, R.id.tv_accounts));
        // The code is taken from what the local server generated for this account, so no real mail
        // is involved.
        type(reset, R.id.edit_auth_code, ApiServer.lastCode("demo@example.com"));
        type(reset, R.id.edit_password, "new12345");
        type(reset, R.id.edit_confirm_password, "new12345");
        click(reset, R.id.btn_password_change);
        waitFor(reset::isFinishing);
        assertEquals(string(R.string.password_change_succeed), text(reset, R.id.btn_password_change));

        // After this, login holds the reset account in its field, and the earlier stored login has
        // been cleared.
        returnResult(reset, login, started);
        assertEquals("demo@example.com", text(login, R.id.edit_accounts));
        assertNull(ConfigManager.getAccounts());
        type(login, R.id.edit_password, "new12345");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("new12345", ConfigManager.getAccounts().getPassword());
    }

    @Test
    public void aRecreatedResetScreenShowsOneStep() {
        // setup runs the full create-to-resume lifecycle before recreate. The restored instance,
        // not a fresh one, must therefore still show a single step.
        ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        reset.recreate();
        idle(0);
        assertEquals(1, shownSteps(reset.get()));
    }
}
