/*
 * Runs the first step of the password reset: it reads the account the user typed, checks it, and
 * asks the presenter to request a reset verification code. The host activity is captured in
 * onAttach. Step changes, the chosen account and the start of the code countdown are all passed to
 * that activity. While the request is pending, the next button is disabled and shows a Wave
 * drawable. showLoadings creates the drawable and dismissLoadings stops it. The second step calls
 * getAuthCode on this fragment to resend a code, so the account is always read from this
 * fragment's field.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseFragment;
import com.zalleto.recorder.persenter.AccountResetPasswordStep1Presenter;
import com.zalleto.recorder.persenter.contract.AccountResetPasswordStep1Contract;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.ResetPasswordActivity;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Util;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.editkey.EmailKeyListener;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.wx.devkit.core.utils.Strings;

public class ResetPasswordStep1Fragment extends BaseFragment<AccountResetPasswordStep1Presenter> implements AccountResetPasswordStep1Contract.View {
    @BindView(R.id.tv_account_tag)
    TextView tvAccountTag;
    @BindView(R.id.edit_accounts)
    ClearAbleEditText editAccounts;
    @BindView(R.id.layout_accounts)
    LinearLayout layoutAccounts;
    @BindView(R.id.cb_licence)
    CheckBox cbLicence;
    @BindView(R.id.layout_licence)
    LinearLayout layoutLicence;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private ResetPasswordActivity resetPasswordActivity;
    private Wave mWaveDrawable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ResetPasswordActivity; any other context makes this cast throw
        // ClassCastException when the fragment attaches.
        resetPasswordActivity = (ResetPasswordActivity) context;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_step1;
    }

    @Override
    protected void initEventAndData() {
        // The layout comes from fragment_register_step1, so the hint is replaced with the reset
        // wording here, and EmailKeyListener limits which keys the field accepts.
        editAccounts.setHint(getString(R.string.hint_input_forgot_password_account));
        editAccounts.setKeyListener(new EmailKeyListener());
    }

    @Override
    public void showFragment(int step) {
        // Switching steps is the activity's job; the fragment only passes the requested step
        // number on.
        resetPasswordActivity.setFragment(step);
    }

    /**
     * 重置密码获取验证码
     */
    @Override
    public void getAuthCode() {
        // The keyboard is hidden before the click check, so it closes even when the tap is then
        // ignored.
        InputMethodUtil.hide(editAccounts.getWindowToken());
        // The rest runs only when SingleListener.singleClick(2000) returns true; otherwise the tap
        // does nothing and shows no message.
        if (SingleListener.singleClick(2000)) {
            String accounts = editAccounts.getText().toString();
            if (Strings.isNullOrEmpty(accounts)) {
                ToastUtil.shortShow(R.string.error_account_is_empty);
                return;
            } else {
                // The accepted format depends on the language: with "zh" a phone number or an
                // email passes, while with any other language only an email does, so a phone
                // number shows error_account there.
                if (Util.getLanguage().equals("zh")) {
                    if (Validation.isMobileNO(accounts) || Validation.isEmail(accounts)) {
                        mPresenter.getResetPasswordAuthCode(accounts);
                    } else {
                        ToastUtil.shortShow(R.string.error_account);
                    }
                } else {
                    if (Validation.isEmail(accounts)) {
                        mPresenter.getResetPasswordAuthCode(accounts);
                    } else {
                        ToastUtil.shortShow(R.string.error_account);
                    }
                }
            }
        }
    }


    @Override
    public void setCurrentAccounts(String accounts) {
        // Stores the account on the activity so the next step can read which account the code was
        // sent to.
        resetPasswordActivity.setCurrentAccount(accounts);
    }

    @Override
    public void showLoadings(Drawable wave, int loadingRes) {
        // The button is disabled so it cannot send a second request while the spinner runs; the
        // wave argument is not used, and a new Wave is built each time.
        btnNextStep.setEnabled(false);
        btnNextStep.setText(getString(loadingRes));
        mWaveDrawable = new Wave();
        // A drawable set through setCompoundDrawables needs its bounds set first, so it is given a
        // 100 by 100 box here.
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnNextStep.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(int loadingRes) {
        // Must follow showLoadings, because mWaveDrawable is only created there; the button label
        // comes back from the given resource id.
        btnNextStep.setEnabled(true);
        btnNextStep.setText(loadingRes);
        btnNextStep.setCompoundDrawables(null, null, null, null);
        mWaveDrawable.stop();
    }

    @Override
    public void startAuthCodeTimerTask() {
        resetPasswordActivity.startAuthCodeTimerTask();
    }

    @OnClick(R.id.btn_next_step)
    void nextStep() {
        getAuthCode();
    }

    @OnClick(R.id.tv_agreement)
    void agreement() {
        // Opening the agreement also ticks the licence box, before the agreement screen starts.
        cbLicence.setChecked(true);
        startActivity(new Intent(getContext(), AccountAgreementActivity.class));
    }

    /**
     * Declares the two callbacks setFragment and setCurrentAccount, which match the calls this
     * fragment makes on its host.
     */
    public interface ReturnResetPasswordFragmentListener {
        void setFragment(int step);

        void setCurrentAccount(String account);
    }

}
