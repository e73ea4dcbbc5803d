/*
 * Drives the profile editor for an account that has no profile. The account screen forwards to the
 * editor by itself. The editor checks that the nickname is filled, then the age, then the
 * nickname's characters, all before it asks the server. A nickname the server refuses shows that
 * refusal as a toast. After a good save, a new account screen shows the saved nickname and the
 * avatar for the chosen sex.
 */
package com.zalleto.recorder.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.account.activity.AccountInfoModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountInfoTest extends AccountTestBase {

    @Test
    public void anUnsetProfileOpensAccountInfoWhichChecksAndSavesIt() throws Exception {
        loginAs("demo@example.com", "demo1234");
        AccountActivity account = openAccount();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (next[0] = nextStarted(account)) != null);   // 40007
        assertStarted(AccountInfoModifyActivity.class, next[0]);
        assertEquals(string(R.string.not_set_up_account_info), text(account, R.id.tv_tips));
        assertEquals(View.GONE, account.findViewById(R.id.img_avatar).getVisibility());

        AccountInfoModifyActivity info = start(next[0]);
        assertEquals("", text(info, R.id.edit_nicker));
        assertEquals("", text(info, R.id.edit_age));
        // With no sex stored, the editor starts with male checked.
        assertTrue(((RadioButton) info.findViewById(R.id.rb_sex_man)).isChecked());
        click(info, R.id.btn_modify);
        assertToast(R.string.hint_nicker);
        type(info, R.id.edit_nicker, "Demo");
        click(info, R.id.btn_modify);
        assertToast(R.string.hint_age);
        type(info, R.id.edit_age, "25");
        // "De mo!" is refused for its space and '!' only once age is filled, which shows that the
        // character check comes after both empty checks.
        type(info, R.id.edit_nicker, "De mo!");
        click(info, R.id.btn_modify);
        assertToast(R.string.error_characters);
        // "Tester" is the nickname AccountTest shows for another account, so the server refuses it
        // as already in use.
        type(info, R.id.edit_nicker, "Tester");
        click(info, R.id.btn_modify);
        waitForToast(R.string.error_nickname_repeat);          // 40020
        type(info, R.id.edit_nicker, "Demo");
        click(info, R.id.rb_sex_woman);
        click(info, R.id.btn_modify);
        // A save the server accepts finishes the editor.
        waitFor(info::isFinishing);

        // A fresh account screen fetches the profile again; the woman icon shows that the sex
        // choice was saved.
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> "Demo".equals(text(again, R.id.tv_nick)));
        waitForImage(again.findViewById(R.id.img_avatar), R.mipmap.icon_sex_woman);

        // logged out meanwhile: with no stored account back leaves the screen
        App.getInstance().onAccountsLogout();
        // With the account logged out, the editor is built with no intent and has nothing to fill
        // in.
        AccountInfoModifyActivity blank = Robolectric.buildActivity(AccountInfoModifyActivity.class).setup().get();
        blank.onBackPressed();
        assertTrue(blank.isFinishing());
    }
}
