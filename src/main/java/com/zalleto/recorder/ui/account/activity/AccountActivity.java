/*
 * Shows the account page: when ConfigManager reports a logged-in user it fills the nickname,
 * avatar and server address from the stored AccountBean, and otherwise it shows the login/register
 * entry with a default avatar. updateAccountInfo is the one place that sets this visibility state.
 * It runs from initEventAndData, after a logout, after a server choice, and, being an
 * AccountContract.View method, it is also open to the presenter. Taps go through the @OnClick
 * methods either to other account screens or to two dialogs. Each dialog is kept in a field so a
 * tap while it is showing does nothing, and so onDestroy can dismiss it.
 */
package com.zalleto.recorder.ui.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.component.ImageLoader;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.persenter.AccountPresenter;
import com.zalleto.recorder.persenter.contract.AccountContract;
import com.zalleto.recorder.util.Util;
import com.wx.devkit.core.utils.Strings;

public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;

    @BindView(R.id.layoutEditUserInfo)
    RelativeLayout layoutEditUserInfo;

    @BindView(R.id.layoutResetPassword)
    RelativeLayout layoutResetPassword;

    @BindView(R.id.tv_server_address)
    TextView tvServerAddress;

    @BindView(R.id.layoutServerAccessSettings)
    RelativeLayout layoutServerAccessSettings;

    @BindView(R.id.btn_logout)
    Button btnLogout;

    @BindView(R.id.layoutAccount)
    LinearLayout layoutAccount;

    /**
     * Index into R.array.server_address picked in the server dialog; on OK, 0 is saved as the "zh"
     * language and any other index as "en". It is reset to the current language's index each time
     * the dialog is built.
     */
    private int serverAccessId;//所选服务器地址的序号

    /**
     * Kept so logout can skip building a second dialog while one is showing, and so onDestroy can
     * dismiss it.
     */
    AlertDialog logoutDialog;//登出对话框
    AlertDialog serverAccessSettingsDialog;// 服务器访问设置对话框
    AlertDialog bindRecordCodeDialog;//绑定设备对话框


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initEventAndData() {
        layoutServerAccessSettings.setVisibility(View.GONE);
        // Drawable alpha runs from 0 to 255, so 50 leaves these row backgrounds about 20% opaque.
        layoutTop.getBackground().setAlpha(50);
        layoutEditUserInfo.getBackground().setAlpha(50);
        layoutResetPassword.getBackground().setAlpha(50);
        layoutServerAccessSettings.getBackground().setAlpha(50);

        updateAccountInfo();//初始化页面更新账户信息
    }

    @Override
    public void updateAccountInfo() {
        // Logged-in branch: hides the login/register row and shows the account section; the tip
        // check below can then hide the avatar and nickname again.
        if (ConfigManager.isLogin()) {
            loginLayout.setVisibility(View.GONE);
            tvNick.setVisibility(View.VISIBLE);
            layoutAccount.setVisibility(View.VISIBLE);
            AccountBean accountBean = ConfigManager.getAccounts();
            // The profile counts as incomplete when the nickname is empty or age or sex is still
            // -1; for example, age 25 with sex -1 still shows the prompt.
            if (accountBean.getMonicker().isEmpty() || accountBean.getAge() == -1
                    || accountBean.getSex() == -1) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.not_set_up_account_info);
            } else {
                tvTips.setVisibility(View.GONE);
            }
            // Reads back the visibility just set, so an incomplete profile hides the avatar and
            // nickname and leaves only the tip, whose tap opens editUserInfo.
            if (tvTips.getVisibility() == View.VISIBLE) {
                imgAvatar.setVisibility(View.GONE);
                tvNick.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
            } else {
                imgAvatar.setVisibility(View.VISIBLE);
                tvNick.setVisibility(View.VISIBLE);
            }
            // Computed once and shared by both sex cases to choose between the stored avatar URL
            // and a local placeholder icon.
            boolean avatarUrlIsEmpty = Strings
                    .isNullOrEmpty(ConfigManager.getAccounts().getAvatarUrl());
            tvNick.setText(accountBean.getMonicker());
            // The label follows Util.getLanguage: "zh" shows entry 0 of server_address and any
            // other language shows entry 1, so the array needs at least two entries.
            String[] serverHost = getResources().getStringArray(R.array.server_address);
            if (Util.getLanguage().equals("zh")) {
                tvServerAddress.setText(serverHost[0]);
            } else {
                tvServerAddress.setText(serverHost[1]);
            }
            // With no avatar URL, sex 0 falls back to the woman icon and sex 1 to the man icon.
            // Any other value loads nothing here; for -1 the tip branch above has already hidden
            // imgAvatar.
            switch (ConfigManager.getAccounts().getSex()) {
                case 0:
                    if (!avatarUrlIsEmpty) {
                        ImageLoader.load(this, ConfigManager.getAccounts()
                                .getAvatarUrl(), imgAvatar);
                    } else {
                        ImageLoader.load(this, R.mipmap.icon_sex_woman, imgAvatar);
                    }
                    break;
                case 1:
                    if (!avatarUrlIsEmpty) {
                        ImageLoader.load(this, ConfigManager.getAccounts()
                                .getAvatarUrl(), imgAvatar);
                    } else {
                        ImageLoader.load(this, R.mipmap.icon_sex_man, imgAvatar);
                    }
                    break;
            }
        } else {
            // Logged-out state: default avatar, login/register row visible, and nickname, account
            // section and tip all hidden so values from an earlier login are not left on screen.
            ImageLoader.load(this, R.mipmap.icon_default_avatar, imgAvatar);
            loginLayout.setVisibility(View.VISIBLE);
            tvNick.setVisibility(View.GONE);
            layoutAccount.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotoModifyAccount() {
        final Intent i = new Intent(AccountActivity.this, AccountInfoModifyActivity.class);
        // With CLEAR_TOP, if AccountInfoModifyActivity is already in the task, the activities
        // above it are closed rather than another copy being stacked on top.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    @OnClick(R.id.tv_register)
    void mainRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Started for a result with request code 2.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.tv_login)
    void mainLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("exit", false);
        startActivity(intent);
    }


    @OnClick(R.id.tv_tips)
    void addAccountInfo() {
        // The completion tip shares the edit-profile action with the edit row.
        editUserInfo();
    }

    @OnClick(R.id.layoutEditUserInfo)
    void editUserInfo() {
        startActivity(new Intent(this, AccountInfoModifyActivity.class));
    }


    @OnClick(R.id.layoutResetPassword)
    void resetPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    @OnClick(R.id.layoutServerAccessSettings)
    void serverAccessSettings() {
        showServerAccessSettingsDialog();
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // A dialog that was dismissed is rebuilt from scratch on the next tap.
        if ((logoutDialog == null) || !logoutDialog.isShowing()) {//避免出现两个对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.logout_ask);
            builder.setPositiveButton(R.string.logout, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout order: clear the account, redraw this page into its logged-out state,
                    // then hand off to the login screen through App.
                    App.getInstance().onAccountsLogout();
                    updateAccountInfo();
                    App.getInstance().gotoLogin();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            logoutDialog = builder.create();
            logoutDialog.show();
        }
    }


    private void showServerAccessSettingsDialog() {
        // Same guard as logout: a tap while this dialog is showing is ignored.
        if ((serverAccessSettingsDialog == null) || !serverAccessSettingsDialog.isShowing()) {
            int host;
            // The preselection comes from the current language, matching the address label in
            // updateAccountInfo: "zh" ticks entry 0 and anything else ticks entry 1.
            if (Util.getLanguage().equals("zh")) {
                host = 0;
            } else {
                host = 1;
            }
            // 默认选中当前服务器
            serverAccessId = host;
            final String[] serverHost = getResources().getStringArray(R.array.server_address);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.server_host_address);
            builder.setSingleChoiceItems(serverHost, host, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only records the tick; nothing is saved until OK, so Cancel leaves the
                    // language unchanged.
                    serverAccessId = which;
                }
            });
            builder.setPositiveButton(R.string.ok, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The server choice is stored as a language: index 0 saves "zh" and index 1
                    // saves "en". updateAccountInfo then rereads the address label from the
                    // language.
                    if (serverAccessId == 0) {
                        ConfigManager.saveLanguage("zh");
                    } else {
                        ConfigManager.saveLanguage("en");
                    }
                    updateAccountInfo();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            serverAccessSettingsDialog = builder.create();
            serverAccessSettingsDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Account info is requested only while logged in; a logged-out page keeps the state set by
        // updateAccountInfo.
        if (ConfigManager.isLogin()) {
            mPresenter.getAccountInfo();//页面刷新时更新账户信息
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving this activity's window.
        if (serverAccessSettingsDialog != null) {
            serverAccessSettingsDialog.dismiss();
            serverAccessSettingsDialog = null;
        }
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers for this activity.
        ButterKnife.bind(this);
    }
}
