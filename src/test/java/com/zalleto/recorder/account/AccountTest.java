/*
 * Covers the account screen for a logged-in account with a full profile: nickname and male avatar
 * are shown and the unset-profile tip is hidden. The edit and reset-password rows open their
 * screens, and logout, once confirmed, clears the stored account and opens login.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.account.activity.AccountInfoModifyActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.ResetPasswordActivity;

import org.junit.Test;

public class AccountTest extends AccountTestBase {

    @Test
    public void accountShowsTheProfileOpensItsRowsAndLogsOut() throws Exception {
        loginAs("13800000000", "test1234");
        AccountActivity account = openAccount();
        // Glide loads the avatar on its own threads, so the test polls until the man icon is
        // drawn.
        waitForImage(account.findViewById(R.id.img_avatar), R.mipmap.icon_sex_man);
        assertEquals("Tester", text(account, R.id.tv_nick));
        assertEquals(View.GONE, account.findViewById(R.id.tv_tips).getVisibility());

        click(account, R.id.layoutEditUserInfo);
        // The editor opens with the stored nickname, age and sex already filled in.
        AccountInfoModifyActivity info = start(nextStarted(account));
        assertEquals("Tester", text(info, R.id.edit_nicker));
        assertEquals("30", text(info, R.id.edit_age));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_sex_man)).isChecked());
        click(account, R.id.layoutResetPassword);
        assertStarted(ResetPasswordActivity.class, nextStarted(account));

        click(account, R.id.btn_logout);
        // Logout first asks for confirmation in a dialog and does nothing until it is answered.
        assertEquals(string(R.string.logout_ask), text(dialog().getWindow().getDecorView(), android.R.id.message));
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming removes the stored account before login is started.
        assertNull(ConfigManager.getAccounts());
        assertStarted(LoginActivity.class, nextStarted(account));
    }
}
