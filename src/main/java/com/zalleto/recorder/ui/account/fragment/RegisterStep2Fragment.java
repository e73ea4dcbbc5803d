/*
 * Second registration step: shows the account carried over from step one, collects an auth code
 * and a new password twice, and sends the account, code and password to the presenter. Resends go
 * through RegisterStep1Fragment's getAuthCode, reached via the hosting RegisterActivity's
 * controller, so the first step must still be added to the container. The presenter drives
 * loading, countdown and success through the View callbacks; on success the host activity is
 * finished with a result naming the registered account.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseFragment;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.persenter.AccountRegisterStep2Presenter;
import com.zalleto.recorder.persenter.contract.AccountRegisterStep2Contract;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.editkey.AuthCodeKeyListener;
import com.zalleto.recorder.widget.editkey.PasswordKeyListener;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.wx.devkit.core.utils.Strings;

public class RegisterStep2Fragment
        extends BaseFragment<AccountRegisterStep2Presenter>
        implements AccountRegisterStep2Contract.View {
    @BindView(R.id.tv_accounts)               TextView           tvAccounts;
    @BindView(R.id.tv_auth_code_tag)          TextView           tvAuthCodeTag;
    @BindView(R.id.edit_auth_code)            ClearAbleEditText  editAuthCode;
    @BindView(R.id.btn_obtain_auth_code)      Button             btnObtainAuthCode;
    @BindView(R.id.tv_password_tag)           TextView           tvPasswordTag;
    @BindView(R.id.edit_password)             ClearAbleEditText  editPassword;
    @BindView(R.id.layout_password)           LinearLayout       layoutPassword;
    @BindView(R.id.tv_confirm_password_tag)   TextView           tvConfirmPasswordTag;
    @BindView(R.id.edit_confirm_password)     ClearAbleEditText  editConfirmPassword;
    @BindView(R.id.layout_confirm_password)   LinearLayout       layoutConfirmPassword;
    @BindView(R.id.layout1)                   LinearLayout       layout1;
    @BindView(R.id.btn_register)              Button             btnRegister;

    private Wave mWaveDrawable;
    private RegisterActivity registerActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_step2;
    }

    @Override protected void initInject() {
        getFragmentComponent().inject(this);
    }
    @Override
    protected void initEventAndData() {
        // Alpha runs from 0 to 255, so 50 leaves the button background about a fifth opaque.
        btnObtainAuthCode.getBackground().setAlpha(50);
        // The tags are hidden and the hints set below label the fields instead.
        tvAuthCodeTag.setVisibility(View.GONE);
        tvPasswordTag.setVisibility(View.GONE);
        tvConfirmPasswordTag.setVisibility(View.GONE);
        editAuthCode.setHint( getString(R.string.auth_code));
        editAuthCode.setKeyListener( new AuthCodeKeyListener());

        editPassword.setHint(getString(R.string.password_new));
        editPassword.setKeyListener( new PasswordKeyListener());
        editConfirmPassword.setHint(getString(R.string.confirm_password));
        editConfirmPassword.setKeyListener( new PasswordKeyListener());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is RegisterActivity, which getAuthCode needs
        // in order to reach the step-one fragment.
        registerActivity = (RegisterActivity) context;
    }


    @Override
    public void showContent(AccountBean accountBean) {
        // register reads the account back from this text view, so what is shown here is what gets
        // submitted.
        tvAccounts.setText(accountBean.getAccounts());
    }

    /**
     * Shows the loading state on the register button.
     */
    @Override
    public void showLoadings(Drawable drawable, @StringRes int text) {
        btnRegister.setEnabled(false);
        btnRegister.setText(getString(text));
        // A new Wave is created on every call; setBounds is needed because setCompoundDrawables
        // uses the drawable's bounds as given.
        mWaveDrawable = new Wave();
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnRegister.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(@StringRes int text) {
        btnRegister.setEnabled(true);
        btnRegister.setText(text);
        btnRegister.setCompoundDrawables(null, null, null, null);
        if (mWaveDrawable != null) {
            mWaveDrawable.stop();
        }
    }

    @Override
    public void finish(String accounts) {
        // The caller receives the account under "accounts" and the tag "event_register_succeed"
        // under "event", together with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("accounts", accounts);
        intent.putExtra("event", "event_register_succeed");
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @OnClick(R.id.btn_obtain_auth_code)
    void getAuthCode()
    {
        // The account and its checks come from step one's editAccounts, not from tvAccounts; this
        // works because the controller only hides that fragment, so its views stay alive.
        registerActivity.getFragmentController().getRegisterStep1Fragment().getAuthCode();
    }

    @Override
    public void showAuthCodeCountdownTime(int time) {
        // The button field is null after the binding is cleared, so a timer tick that arrives
        // later is ignored instead of failing. Example: a time of 45 disables the button and
        // formats 45 into seconds_again_get.
        if (btnObtainAuthCode != null) {
            btnObtainAuthCode.setEnabled(false);
            btnObtainAuthCode.setText( getString(R.string.seconds_again_get, time));
        }
    }

    @Override
    public void showCountdownStop() {
        // Same null guard; re-enabling the button lets a new code be requested.
        if (btnObtainAuthCode != null) {
            btnObtainAuthCode.setEnabled(true);
            btnObtainAuthCode.setText(getString(R.string.again_get_auth_code));
        }
    }

    @OnClick(R.id.btn_register)
    void register() {
        //hide keyboard
        InputMethodUtil.hide(editAuthCode.getWindowToken());
        // Checked after the keyboard is hidden, so a rejected tap still closes it.
        if(!SingleListener.singleClick( 2000)) return;
        String authCode = editAuthCode.getText().toString();
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // code, empty password, bad format, empty confirmation, mismatch. Example: a code "1234",
        // a password that passes isPassword and a confirmation differing in one character give
        // password_inconsistent and no request.
        if (Strings.isNullOrEmpty(authCode)) {
            ToastUtil.shortShow(R.string.please_input_auth_code);
            return;
        }
        String password = editPassword.getText().toString();
        if (Strings.isNullOrEmpty(password)) {
            ToastUtil.shortShow(R.string.please_input_password);
            return;
        }
        if (!Validation.isPassword(password)) {
            ToastUtil.shortShow(R.string.error_password_format);
            return;
        }
        String confirmPassword = editConfirmPassword.getText().toString();
        if (Strings.isNullOrEmpty(confirmPassword)) {
            ToastUtil.shortShow(R.string.hint_input_confirm_password);
            return;
        }
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastUtil.shortShow(R.string.password_inconsistent);
            return;
        }
        mPresenter.register(tvAccounts.getText().toString(), authCode, password);
    }


}
