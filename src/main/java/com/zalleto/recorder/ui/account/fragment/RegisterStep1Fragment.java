/*
 * First registration step: the user types an account, which is checked against a
 * language-dependent rule before the presenter is asked for an auth code. The hosting
 * RegisterActivity receives page switches, the current account and timer starts that the presenter
 * drives through the View callbacks, so the fragment must be attached to that activity before any
 * of them run. While a request is pending, the next-step button shows a text and a spinning Wave
 * drawable, which dismissLoadings removes again.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseFragment;
import com.zalleto.recorder.persenter.AccountRegisterStep1Presenter;
import com.zalleto.recorder.persenter.contract.AccountRegisterStep1Contract;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Util;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.editkey.EmailKeyListener;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.wx.devkit.core.utils.Strings;

public class RegisterStep1Fragment
        extends BaseFragment<AccountRegisterStep1Presenter>
        implements AccountRegisterStep1Contract.View
{
    @BindView(R.id.tv_account_tag)
    TextView       tvAccountTag;
    @BindView(R.id.edit_accounts)
    ClearAbleEditText editAccounts;
    @BindView(R.id.layout_accounts)
    LinearLayout   layoutAccounts;
    @BindView(R.id.cb_licence)
    CheckBox       cbLicence;
    @BindView(R.id.btn_next_step)
    Button         btnNextStep;

    /**
     * Kept so dismissLoadings can stop the animation started by the latest showLoadings.
     */
    private Wave mWaveDrawable;
    private RegisterActivity registerActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_step1;
    }

    @Override protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // A Chinese locale accepts a mobile number or an email, and any other language accepts
        // only an email, matching the checks in getAuthCode; the same EmailKeyListener filters
        // typing in both cases.
        if(Util.getLanguage().equals("zh")){
             editAccounts.setHint(getString(R.string.hint_input_mobile_or_email));
        }else{
             editAccounts.setHint(getString(R.string.hint_input_email));
        }
        editAccounts.setKeyListener( new EmailKeyListener());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when hosted by anything other than RegisterActivity; every
        // callback below relies on this field.
        registerActivity = (RegisterActivity) context;
    }

    @Override
    public void showFragment(int position)
    {
        registerActivity.setFragment(position);
    }

    @Override public void setCurrentAccounts(String accounts) {
        registerActivity.setCurrentAccount(accounts);
    }

    @Override
    public void getAuthCode() {
        //hide keyboard
        InputMethodUtil.hide(editAccounts.getWindowToken());
        // Checked after the keyboard is hidden, so a rejected click still closes it;
        // RegisterStep2Fragment also calls this method for a resend, so both buttons pass through
        // the same gate.
        if(!SingleListener.singleClick( 2000)) return;
        String accounts = editAccounts.getText().toString();
        // Example: under "zh", "abc" fails both checks and gets error_account; under another
        // language a mobile number fails too, since only isEmail is tried. Only input that passes
        // reaches the presenter.
        if (Strings.isNullOrEmpty(accounts)) {
              ToastUtil.shortShow(R.string.error_account_is_empty);
        } else {
            if(Util.getLanguage().equals("zh")){
                if(!Validation.isMobileNO(accounts) && !Validation.isEmail(accounts)){
                    ToastUtil.shortShow(R.string.error_account);
                    return;
                }
            }else{
                if(!Validation.isEmail(accounts)){
                    ToastUtil.shortShow(R.string.error_account);
                    return;
                }
            }
            mPresenter.getAuthCode(accounts);
        }
    }



    /**
     * Shows the loading state on the next-step button.
     */
    @Override
    public void showLoadings(Drawable drawable, @StringRes int text) {
        btnNextStep.setEnabled(false);
        btnNextStep.setText(getString(text));
        mWaveDrawable = new Wave();
        // setCompoundDrawables draws the drawable with its own bounds, so they must be set first
        // or the spinner would not appear.
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnNextStep.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void dismissLoadings(@StringRes int text) {
        btnNextStep.setEnabled(true);
        btnNextStep.setText(text);
        btnNextStep.setCompoundDrawables(null, null, null, null);
        // Null when no loading was ever shown, for example when a dismiss arrives first.
        if (mWaveDrawable != null) {
            mWaveDrawable.stop();
        }
    }

    @Override
    public void startAuthCodeTimerTask() {
        registerActivity.startAuthCodeTimerTask();
    }

    @OnClick(R.id.btn_next_step)
    void nextStep()
    {
        getAuthCode();
    }

    @OnClick(R.id.tv_agreement)
    void agreement()
    {
        cbLicence.setChecked(true);
        Intent intent=new Intent(getContext(),AccountAgreementActivity.class);
        startActivity(intent);
    }

    public interface ReturnRegisterFragmentListener{
        void setFragment(int indexPosition);
        void setCurrentAccount(String accounts);
    }


}
