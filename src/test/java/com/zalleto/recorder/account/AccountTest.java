package com.zalleto.recorder.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.account.activity.AccountInfoModifyActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.account.activity.ResetPasswordActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AccountTestBase {

    @Test
    public void accountShowsTheProfileOpensItsRowsAndLogsOut() throws Exception {
        loginAs("13800000000", "test1234");
        AccountActivity account = openAccount(startApp());
        waitForImage(account.findViewById(R.id.img_avatar), R.mipmap.icon_sex_man);
        assertEquals("Tester", text(account, R.id.tv_nick));
        assertEquals(View.GONE, account.findViewById(R.id.tv_tips).getVisibility());

        click(account, R.id.layoutEditUserInfo);
        AccountInfoModifyActivity info = start(nextStarted(account));
        assertEquals("Tester", text(info, R.id.edit_nicker));
        assertEquals("30", text(info, R.id.edit_age));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_sex_man)).isChecked());
        click(account, R.id.layoutResetPassword);
        assertStarted(ResetPasswordActivity.class, nextStarted(account));

        click(account, R.id.btn_logout);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.logout_ask), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(ConfigManager.getAccounts());
        assertStarted(LoginActivity.class, nextStarted(account));
    }

    /** The products screen's avatar opens the account screen, which asks for the profile. */
    static AccountActivity openAccount(ProductActivity products) throws Exception {
        click(products, R.id.img_avatar);
        Intent next = nextStarted(products);
        assertStarted(AccountActivity.class, next);
        return start(next);
    }
}
