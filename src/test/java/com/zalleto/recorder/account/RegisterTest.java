/*
 * Covers registration in two steps. Step one takes the account and asks the server for a code;
 * step two takes the code and a password typed twice and registers. The first test registers and
 * hands the account back to login, which then logs in with it. The second walks through each local
 * check in order and each server refusal: already registered, wrong code, requested too often, and
 * no code held. The third checks that a recreated screen shows only one of its two steps.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegisterTest extends AccountTestBase {

    @Test
    public void registerAsksACodeThenRegistersAndLoginFillsInTheAccount() throws Exception {
        LoginActivity login = start(nextStarted(launch().get()));
        click(login, R.id.btn_register);
        // The starting intent is kept so that the register result can later be delivered to login.
        Intent started = nextStarted(login);
        RegisterActivity register = start(started);
        type(register, R.id.edit_accounts, "new@example.com");
        askCode(register);
        assertEquals("new@example.com", text(register, R.id.tv_accounts));
        // Types the code the server issued for this account, read from the test server.
        type(register, R.id.edit_auth_code, ApiServer.lastCode("new@example.com"));
        type(register, R.id.edit_password, "abc12345");
        type(register, R.id.edit_confirm_password, "abc12345");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);

        // Register finishes with a result, and login fills its account field from that result.
        returnResult(register, login, started);
        assertEquals("new@example.com", text(login, R.id.edit_accounts));
        type(login, R.id.edit_password, "abc12345");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("new@example.com", ConfigManager.getAccounts().getAccounts());
    }

    @Test
    public void registerChecksTheInputsAndShowsTheServersRefusals() throws Exception {
        // Built directly, without login before it, since only the checks and refusals matter here.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.btn_next_step);
        assertToast(R.string.error_account_is_empty);
        type(register, R.id.edit_accounts, "13800000000");
        click(register, R.id.btn_next_step);
        assertToast(R.string.error_account);
        // An account that is already registered is refused by the server at the first step, before
        // any code is sent.
        type(register, R.id.edit_accounts, "demo@example.com");
        click(register, R.id.btn_next_step);
        waitForToast(R.string.error_repeat_register);          // 40008
        // Tapping the agreement link also ticks the licence box, besides opening the agreement.
        click(register, R.id.tv_agreement);
        assertTrue(((CheckBox) register.findViewById(R.id.cb_licence)).isChecked());
        assertStarted(AccountAgreementActivity.class, nextStarted(register));

        type(register, R.id.edit_accounts, "new@example.com");
        askCode(register);
        String code = ApiServer.lastCode("new@example.com");
        click(register, R.id.btn_register);
        assertToast(R.string.please_input_auth_code);
        // Picks a six-digit code that differs from the real one, so that all local checks pass and
        // only the server refuses it.
        type(register, R.id.edit_auth_code, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.btn_register);
        assertToast(R.string.please_input_password);
        // "abc" fails the password format before the confirmation is looked at.
        type(register, R.id.edit_password, "abc");
        click(register, R.id.btn_register);
        assertToast(R.string.error_password_format);
        type(register, R.id.edit_password, "abc12345");
        click(register, R.id.btn_register);
        assertToast(R.string.hint_input_confirm_password);
        // The confirmation is compared with the password only after both are filled; one differing
        // digit is enough to fail.
        type(register, R.id.edit_confirm_password, "abc12346");
        click(register, R.id.btn_register);
        assertToast(R.string.password_inconsistent);
        type(register, R.id.edit_confirm_password, "abc12345");
        click(register, R.id.btn_register);
        waitForToast(R.string.error_auth_code);                // 40012

        // asked again at once, from a new register screen
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A second code request for the same account, right after the first, is refused as too
        // frequent.
        type(again, R.id.edit_accounts, "new@example.com");
        click(again, R.id.btn_next_step);
        waitForToast(R.string.error_auth_code_frequent_request);  // 40009

        // the server restarts and has no code for the account any more
        System.setProperty("http.proxyPort", String.valueOf(ApiServer.start(0)));
        // The earlier screen is still on step two; the restarted server on its new port holds no
        // code, so even the real code is refused.
        type(register, R.id.edit_auth_code, code);
        click(register, R.id.btn_register);
        waitForToast(R.string.error_auth_code_no_get);         // 40011
    }

    @Test
    public void aRecreatedRegisterScreenShowsOneStep() {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        // Recreation restores the step fragments from saved state; exactly one of the two must end
        // up visible.
        register.recreate();
        // Runs the fragment work that recreation posted to the main looper.
        idle(0);
        assertEquals(1, shownSteps(register.get()));
    }

    /** Step 1 asks the server for a code; step 2 shows the account and the resend countdown. */
    private static void askCode(RegisterActivity register) throws Exception {
        // Once a code is sent, the resend button counts down from 59 and stays disabled, and
        // register takes the place of next-step.
        click(register, R.id.btn_next_step);
        waitFor(() -> text(register, R.id.btn_obtain_auth_code).equals(string(R.string.seconds_again_get, 59)));
        assertFalse(register.findViewById(R.id.btn_obtain_auth_code).isEnabled());
        assertTrue(register.findViewById(R.id.btn_register).isShown());
        assertFalse(register.findViewById(R.id.btn_next_step).isShown());
    }
}
