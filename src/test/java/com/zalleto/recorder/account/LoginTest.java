/*
 * Exercises login three ways. The first test covers the checks login runs in order, empty account,
 * account format, empty password, password format, then the server's wrong-password and
 * unknown-account refusals, before a good login stores the account and closes. The second covers
 * Chinese, where a mobile number is accepted. The third covers a stored account, shown as a
 * summary that switch account swaps back for the inputs.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.ui.account.activity.LoginActivity;

import org.junit.Test;

public class LoginTest extends AccountTestBase {

    @Test
    public void loginChecksTheInputsInOrderThenStoresTheAccountAndCloses() throws Exception {
        LoginActivity login = start(nextStarted(launch().get()));   // a new user is sent to log in
        // With nothing typed, the account check comes first.
        click(login, R.id.btn_login);
        assertToast(R.string.error_account_is_empty);
        type(login, R.id.edit_accounts, "13800000000");         // only "zh" takes a mobile number
        click(login, R.id.btn_login);
        assertToast(R.string.error_account);
        type(login, R.id.edit_accounts, "demo@example.com");
        click(login, R.id.btn_login);
        assertToast(R.string.please_input_password);
        // Five digits fail the local format rule, while "wrong123" and "demo1234" below pass it
        // and reach the server.
        type(login, R.id.edit_password, "12345");
        click(login, R.id.btn_login);
        assertToast(R.string.error_password_format);
        type(login, R.id.edit_password, "wrong123");
        click(login, R.id.btn_login);
        waitForToast(R.string.error_password);                  // 40017
        type(login, R.id.edit_accounts, "nobody@example.com");
        type(login, R.id.edit_password, "demo1234");
        click(login, R.id.btn_login);
        // The right password for an unknown account is refused by the server as a missing account.
        waitForToast(R.string.error_accounts);                  // 40016

        // The known account with its right password is stored and the screen closes.
        type(login, R.id.edit_accounts, "demo@example.com");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        AccountBean stored = ConfigManager.getAccounts();
        assertEquals("demo@example.com", stored.getAccounts());
        assertEquals("demo1234", stored.getPassword());
        // The sn comes from the server's login answer and is stored along with the typed account
        // and password.
        assertNotNull(stored.getSn());
    }

    @Test
    public void underChineseAMobileNumberLogsIn() throws Exception {
        // The language is saved before launch so that login reads it when it is created.
        ConfigManager.saveLanguage("zh");
        LoginActivity login = start(nextStarted(launch().get()));
        assertEquals(string(R.string.hint_input_mobile_or_email),
                ((TextView) login.findViewById(R.id.edit_accounts)).getHint().toString());
        // Ten digits fail the mobile check; the eleven-digit number below passes and logs in.
        type(login, R.id.edit_accounts, "1380000000");
        type(login, R.id.edit_password, "test1234");
        click(login, R.id.btn_login);
        assertToast(R.string.error_account);
        type(login, R.id.edit_accounts, "13800000000");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("13800000000", ConfigManager.getAccounts().getAccounts());
    }

    @Test
    public void aStoredAccountShowsAvatarAndNameAndSwitchAccountGoesBackToTheInputs() throws Exception {
        // Stores a logged-in account directly through the API client, without using the login
        // screen.
        loginAs("demo@example.com", "demo1234");   // no nickname, no avatar set
        // gotoLogin starts from the app context, so the intent is read from the app's shadow
        // rather than from an activity.
        App.getInstance().gotoLogin();
        LoginActivity login = start(shadowOf(App.getInstance()).getNextStartedActivity());
        // A stored account shows its summary in place of the account inputs.
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_account_info).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layout_accounts).getVisibility());
        // With no nickname set, the summary shows the account itself and the default avatar.
        assertEquals("demo@example.com", text(login, R.id.tv_nick_name));
        waitForImage(login.findViewById(R.id.img_avatar), R.mipmap.icon_default_avatar);

        // Switch account keeps the summary's space (INVISIBLE), shows the inputs and register, and
        // leaves the password empty.
        click(login, R.id.tv_switch_account);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.layout_account_info).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_accounts).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_register).getVisibility());
        assertEquals("", text(login, R.id.edit_password));
    }
}
