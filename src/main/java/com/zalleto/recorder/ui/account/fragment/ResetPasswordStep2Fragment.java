/*
 * Runs the second step of the password reset. It shows the account, takes the verification code
 * and the new password entered twice, and checks them before asking the presenter to reset the
 * password. The presenter drives the resend button through the countdown callbacks and the change
 * button through the loading callbacks. The resend button calls the first step's getAuthCode
 * through the activity's fragment controller. After a successful reset, finish returns RESULT_OK
 * with the account to the activity that started the flow.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseFragment;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.persenter.AccountResetPasswordStep2Presenter;
import com.zalleto.recorder.persenter.contract.AccountResetPasswordStep2Contract;
import com.zalleto.recorder.ui.account.activity.ResetPasswordActivity;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.editkey.AuthCodeKeyListener;
import com.zalleto.recorder.widget.editkey.PasswordKeyListener;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.wx.devkit.core.utils.Strings;

public class ResetPasswordStep2Fragment extends BaseFragment<AccountResetPasswordStep2Presenter>
        implements AccountResetPasswordStep2Contract.View {

    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.tv_auth_code_tag)
    TextView tvAuthCodeTag;
    @BindView(R.id.edit_auth_code)
    ClearAbleEditText editAuthCode;
    @BindView(R.id.btn_obtain_auth_code)
    Button btnObtainAuthCode;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_sms_code)
    RelativeLayout layoutSmsCode;
    @BindView(R.id.tv_password_tag)
    TextView tvPasswordTag;
    @BindView(R.id.edit_password)
    ClearAbleEditText editPassword;
    @BindView(R.id.layout_password)
    LinearLayout layoutPassword;
    @BindView(R.id.tv_confirm_password_tag)
    TextView tvConfirmPasswordTag;
    @BindView(R.id.edit_confirm_password)
    ClearAbleEditText editConfirmPassword;
    @BindView(R.id.layout_confirm_password)
    LinearLayout layoutConfirmPassword;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.btn_password_change)
    Button btnPasswordChange;

    private ResetPasswordActivity resetPasswordActivity;
    private Wave mWaveDrawable;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ResetPasswordActivity, both for this cast and for
        // getFragmentController when a code is resent.
        resetPasswordActivity = (ResetPasswordActivity) context;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step2;
    }

    @Override
    protected void initEventAndData() {
        // setAlpha(50) on the 0–255 scale makes the resend button's background mostly transparent;
        // the drawable is changed in place.
        btnObtainAuthCode.getBackground().setAlpha(50);
        tvAuthCodeTag.setVisibility(View.GONE);
        // The three tag labels are hidden, so each field is identified only by the hint set below.
        tvPasswordTag.setVisibility(View.GONE);
        tvConfirmPasswordTag.setVisibility(View.GONE);

        editAuthCode.setHint(getString(R.string.auth_code));
        editAuthCode.setKeyListener(new AuthCodeKeyListener());
        editPassword.setHint(getString(R.string.password_new));
        // Both password fields use the same PasswordKeyListener, so they accept the same keys.
        editPassword.setKeyListener(new PasswordKeyListener());
        editConfirmPassword.setHint(getString(R.string.confirm_password));
        editConfirmPassword.setKeyListener(new PasswordKeyListener());
    }

    @Override
    public void showContent(AccountBean accountBean) {
        // resetPassword reads the account back from tvAccounts, so the text shown here is the
        // account that is sent.
        tvAccounts.setText(accountBean.getAccounts());
    }

    @Override
    public void showLoadings(Drawable wave, int loadingRes) {
        // The change button is disabled while the request runs and shows the loading text and a
        // Wave spinner on its right side.
        btnPasswordChange.setEnabled(false);
        btnPasswordChange.setText(getString(loadingRes));
        mWaveDrawable = new Wave();
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnPasswordChange.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(int loadingRes) {
        btnPasswordChange.setEnabled(true);
        btnPasswordChange.setText(loadingRes);
        btnPasswordChange.setCompoundDrawables(null, null, null, null);
        // The null check lets this run even if showLoadings never created the spinner.
        if (mWaveDrawable != null) {
            mWaveDrawable.stop();
        }
    }

    @Override
    public void showAuthCodeCountdownTime(int countdownTime) {
        // unbind sets the button field to null, so a countdown tick that arrives after the views
        // are gone is ignored.
        if (btnObtainAuthCode != null) {
            btnObtainAuthCode.setEnabled(false);
            // The seconds fill seconds_again_get, so a value of 60 shows that string with 60 in
            // it, and the button stays disabled until showCountdownStop.
            btnObtainAuthCode.setText(getString(R.string.seconds_again_get, countdownTime));
        }
    }

    @Override
    public void showCountdownStop() {
        if (btnObtainAuthCode != null) {
            // The button is enabled again and shows the "get again" label, so the user can ask for
            // a new code.
            btnObtainAuthCode.setEnabled(true);
            btnObtainAuthCode.setText(getString(R.string.again_get_auth_code));
        }
    }

    @Override
    public void finish(String accounts) {
        // The event extra is set to event_reset_password_succeed.
        Intent intent = new Intent();
        intent.putExtra("accounts", accounts);
        intent.putExtra("event", "event_reset_password_succeed");
        // The caller receives the account and the event name as extras.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();

    }

    @OnClick(R.id.btn_obtain_auth_code)
    void getAuthCode() {
        //重发验证码
        resetPasswordActivity.getFragmentController().getResetPasswordStep1Fragment().getAuthCode();
    }

    @OnClick(R.id.btn_password_change)
    void resetPassword() {
        // The keyboard closes before the click check, so even an ignored tap hides it.
        InputMethodUtil.hide(editAuthCode.getWindowToken());
        // Checks run in order: code present, password present, password format, confirmation
        // present, the two passwords match. The first failure shows its toast and returns. For
        // example, a valid password typed differently in the confirm field stops at
        // password_inconsistent.
        if (SingleListener.singleClick(2000)) {

            //验证码
            String authCode = editAuthCode.getText().toString();
            if (Strings.isNullOrEmpty(authCode)) {
                ToastUtil.shortShow(R.string.please_input_auth_code);
                return;
            }
            //密码
            String password = editPassword.getText().toString();
            if (Strings.isNullOrEmpty(password)) {
                ToastUtil.shortShow(R.string.please_input_password);
                return;
            }
            if (!Validation.isPassword(password)) {
                ToastUtil.shortShow(R.string.error_password_format);
                return;
            }
            //确认密码
            String password2 = editConfirmPassword.getText().toString();
            if (Strings.isNullOrEmpty(password2)) {
                ToastUtil.shortShow(R.string.hint_input_confirm_password);
                return;
            }
            // TextUtils.equals compares the two strings exactly, so any difference, including
            // case, counts as a mismatch.
            if (!TextUtils.equals(password, password2)) {
                ToastUtil.shortShow(R.string.password_inconsistent);
                return;
            }
            //重置密码
            mPresenter.resetPassword(tvAccounts.getText().toString(), authCode, password);

        }
    }
}
