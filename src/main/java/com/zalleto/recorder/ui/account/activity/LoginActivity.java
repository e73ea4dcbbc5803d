/*
 * Login screen that shows either a card for the stored account or an empty account field, chosen
 * by layoutUpdate. login reads the visibility that layoutUpdate left on layoutAccounts to pick the
 * typed or stored account. It then validates by app language and calls mPresenter.login, while
 * showLoadings and dismissLoadings toggle the login button. Reset-password and register screens
 * are opened for a result handled in onActivityResult. On first use a highlight guide over the
 * settings entry is shown until clickKnown clears the flag.
 */
package com.zalleto.recorder.ui.account.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.component.ImageLoader;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.persenter.AccountLoginPresenter;
import com.zalleto.recorder.persenter.contract.AccountLoginContract;
import com.zalleto.recorder.ui.common.activity.SettingsActivity;
import com.zalleto.recorder.util.GuideUseUtil;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Util;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.CircleImageView;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.editkey.EmailKeyListener;
import com.zalleto.recorder.widget.editkey.PasswordKeyListener;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.wx.devkit.core.utils.Strings;

import java.util.Locale;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class LoginActivity extends BaseActivity<AccountLoginPresenter> implements AccountLoginContract.View {

    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.layout_account_info)
    LinearLayout layoutAccountInfo;
    @BindView(R.id.tv_account_tag)
    TextView tvAccountTag;
    @BindView(R.id.edit_accounts)
    ClearAbleEditText editAccounts;
    @BindView(R.id.layout_accounts)
    LinearLayout layoutAccounts;
    @BindView(R.id.tv_password_tag)
    TextView tvPasswordTag;
    @BindView(R.id.edit_password)
    ClearAbleEditText editPassword;
    @BindView(R.id.layout_password)
    LinearLayout layoutPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_switch_account)
    TextView tvSwitchAccount;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    /**
     * Set on every login tap from layoutAccounts' visibility and passed to the presenter: true
     * sends the typed account, false the stored one.
     */
    private boolean useInputAccount = false;
    private Wave mWaveDrawable;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        // Alpha runs from 0 to 255, so 50 leaves the register button's background faint.
        btnRegister.getBackground().setAlpha(50);
        // Under "zh" the hint asks for a mobile number or email, and under other languages only an
        // email. login validates with the same split.
        if (Util.getLanguage().equals("zh")) {
            editAccounts.setHint(getString(R.string.hint_input_mobile_or_email));
        } else {
            editAccounts.setHint(getString(R.string.hint_input_email));
        }
        editAccounts.setKeyListener(new EmailKeyListener());
        editPassword.setHint(R.string.hint_input_password);
        editPassword.setKeyListener(new PasswordKeyListener());

        AccountBean accountBean = ConfigManager.getAccounts();
        showContent(accountBean);

        // The guide appears only while the first-use flag for this class is set. clickKnown passes
        // false to that flag.
        if (GuideUseUtil.getFirstUse(LoginActivity.class)){
            showNextTipViewOnCreated();
        }
    }

    //布局更新
    @Override
    public void showContent(AccountBean accountBean) {
        // Shares layoutUpdate with switchAccount, which passes null to force the input layout.
        layoutUpdate(accountBean);
    }

    @Override
    public void showLoadings(Drawable style, int tips) {
        btnLogin.setEnabled(false);
        // Unlike dismissLoadings, the tips id is resolved with getString before it is set.
        btnLogin.setText(getString(tips));
        mWaveDrawable = new Wave();
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(this.getResources().getColor(R.color.colorAccent));
        btnLogin.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(int tips) {
        btnLogin.setEnabled(true);
        btnLogin.setText(tips);
        btnLogin.setCompoundDrawables(null, null, null, null);
        if (mWaveDrawable != null) {
            mWaveDrawable.stop();
        }
    }

    @OnClick(R.id.tv_settings)
    void settings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnClick(R.id.tv_switch_account)
    void switchAccount() {
        //清空密码
        editPassword.setText("");
        // Null shows the input layout and makes layoutAccounts VISIBLE, so the next login uses
        // typed text. layoutUpdate(null) leaves editAccounts alone, so the stored account text
        // stays in the field while the password was just cleared.
        layoutUpdate(null);
    }

    @OnClick(R.id.tv_forget_password)
    void forgetPassword() {
        //忘记密码
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        // Request code 1 is the reset-password case in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_login)
    void login() {
        //登录
        if (SingleListener.singleClick(2000)) {
            InputMethodUtil.hide(editAccounts.getWindowToken());

            // Both values are trimmed, so a password typed with leading or trailing spaces is
            // checked and sent without them.
            String accounts = editAccounts.getText().toString().trim();
            String password = editPassword.getText().toString().trim();

            // Only GONE on layoutAccounts, which layoutUpdate sets for the stored-account layout,
            // selects the stored account; VISIBLE and INVISIBLE both use the typed text.
            switch (layoutAccounts.getVisibility()) {
                case View.VISIBLE:
                    useInputAccount = true;
                    break;
                case View.INVISIBLE:
                    useInputAccount = true;
                    break;
                case View.GONE:
                    useInputAccount = false;
                    break;
                default:
                    break;
            }

            // In the stored-account layout the account is replaced by the stored bean's account
            // only when ConfigManager.isLogin() is true. Otherwise the field text is kept, which
            // layoutUpdate had filled from the same bean.
            if (!useInputAccount) {
                if (ConfigManager.isLogin()) {
                    AccountBean accountBean = ConfigManager.getAccounts();
                    accounts = accountBean.getAccounts();
                }
            }

            // 非空验证
            if (Strings.isNullOrEmpty(accounts)) {
                // This is the first of four checks, each of which toasts and returns before the
                // presenter is called: empty account, account format, empty password, password
                // format.
                ToastUtil.shortShow(R.string.error_account_is_empty);
                return;
            }
            if (Util.getLanguage().equals("zh")) {
                // Example: under "zh" a value that passes isMobileNO is accepted even though it is
                // not an email. Under any other language the same value fails the email-only
                // check.
                if (!Validation.isMobileNO(accounts) && !Validation.isEmail(accounts)) {
                    ToastUtil.shortShow(R.string.error_account);
                    return;
                }
            } else {
                if (!Validation.isEmail(accounts)) {
                    ToastUtil.shortShow(R.string.error_account);
                    return;
                }
            }
            if (Strings.isNullOrEmpty(password)) {
                ToastUtil.shortShow(R.string.please_input_password);
                return;
            }
            if (!Validation.isPassword(password)) {
                ToastUtil.shortShow(R.string.error_password_format);
                return;
            }
            // The presenter gets the chosen flag together with the final account and trimmed
            // password.
            mPresenter.login(useInputAccount, accounts, password);
        }
    }


    @OnClick(R.id.btn_register)
    void register() {
        //注册
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 2 is the register case in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBackPressedSupport() {
        //已登录且登录未失效，正常返回
        if (ConfigManager.isLogin() && !ConfigManager.isLogonFailure()) {
            super.onBackPressedSupport();
        } else { //否则两秒内连按两次返回退出App
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms after an earlier one at 8500 ms is 1500 apart, so the
            // app exits. A press at 12600 ms would instead show the toast again and reset
            // firstTime.
            if (secondTime - firstTime > 2000) {
                ToastUtil.shortShow(R.string.onclick_exit_app);
                firstTime = secondTime;
            } else {
                App.getInstance().exitApp();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read; the "accounts" and "event" extras decide what happens.
        if (resultCode == RESULT_OK) {
            String accounts = data.getStringExtra("accounts");
            String event = data.getStringExtra("event");
            switch (requestCode) {
                case 1:
                    //数据刷新
                    if (TextUtils.equals(event, "event_reset_password_succeed")) {
                        Logger.i("修改密码成功");
                        // After a reset, the account it used is put into the account field.
                        editAccounts.setText(accounts);
                        //如果当前登录的帐号已修改密码，则用户需要重新登录
                        if (ConfigManager.getAccounts() != null) {
                            if (TextUtils.equals(accounts, ConfigManager.getAccounts().getAccounts())) {
                                App.getInstance().onAccountsLogout();
                            }
                        }

                    } else {
                        Logger.i("没有修改密码<或>取消修改");
                    }
                    break;
                case 2:
                    if (TextUtils.equals(event, "event_register_succeed")) {
                        Logger.i("注册成功");
                        // A new registration puts its account into the account field.
                        editAccounts.setText(accounts);
                    } else {
                        Logger.i("没有注册<或>取消注册");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void layoutUpdate(AccountBean accountBean) {
        // Null selects the fresh-input layout and anything else the stored-account layout.
        boolean noAccount = (accountBean == null);
        // 全新的初始化输入
        if (noAccount) {
            // INVISIBLE hides the account card but keeps its space. layoutAccounts set to GONE in
            // the other branch is the state login reads as use the stored account.
            layoutAccountInfo.setVisibility(View.INVISIBLE);
            layoutAccounts.setVisibility(View.VISIBLE);
            tvSwitchAccount.setVisibility(View.INVISIBLE);
            btnRegister.setVisibility(View.VISIBLE);
        } else {
            layoutAccountInfo.setVisibility(View.VISIBLE);
            layoutAccounts.setVisibility(View.GONE);
            tvSwitchAccount.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.INVISIBLE);

            // Both fields are filled from the stored bean, so login has an account and password
            // without any typing.
            editAccounts.setText(accountBean.getAccounts());
            editPassword.setText(accountBean.getPassword());
            //加载头像
            if (!Strings.isNullOrEmpty(accountBean.getAvatarUrl())) {
                ImageLoader.load(this, accountBean.getAvatarUrl(), imgAvatar);
            } else {
                // A null or empty avatar URL falls back to the bundled default avatar.
                ImageLoader.load(this, R.mipmap.icon_default_avatar, imgAvatar);
            }
            if (!Strings.isNullOrEmpty(accountBean.getMonicker())) {
                tvNickName.setText(accountBean.getMonicker());
            } else {
                // With no nickname, the account string is shown as the name.
                tvNickName.setText(accountBean.getAccounts());
            }
        }
    }

    /**
     * 新手引导提示
     */
    private HighLight mHighLight;

    /**
     * Builds the guide overlay into mHighLight, anchored on view_login. When it is laid out, it
     * adds a rectangle highlight on tv_settings, using the zh guide layout when
     * Locale.getDefault() is "zh" and the en layout otherwise, then shows it. Each click on the
     * overlay calls show again.
     */
    public void showNextTipViewOnCreated() {

            mHighLight = new HighLight(this)
                    .anchor(findViewById(R.id.view_login))
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            switch (Locale.getDefault().getLanguage()) {
                                case "zh":
                                    mHighLight.addHighLight(
                                            R.id.tv_settings,
                                            R.layout.guide_obtain_guide_zh, new OnBottomPosCallback(), new RectLightShape());
                                    break;
                                default:
                                    mHighLight.addHighLight(
                                            R.id.tv_settings,
                                            R.layout.guide_obtain_guide_en, new OnBottomPosCallback(), new RectLightShape());
                                    break;
                            }
                            mHighLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            mHighLight.show();
                        }
                    });
    }

    private void remove(View view) {
        mHighLight.remove();
    }

    public void clickKnown(View view) {
        // The overlay is removed only if it is showing, but the first-use flag is cleared in
        // either case.
        if (mHighLight.isShowing()) {
            remove(null);
        }
        //不再引导
        GuideUseUtil.setFirstUse(LoginActivity.class, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs after the superclass teardown has run.
        Logger.i("LoginActivity:   onDestroy");
    }
}
