/*
 * Mirrors the first registration step for password recovery. The presenter requests a reset code
 * for an account, and the view swaps fragments by position, keeps the current account, shows
 * loading states and starts the code timer.
 */
package com.zalleto.recorder.persenter.contract;

import android.graphics.drawable.Drawable;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;

/**
 * 找回密码,第一步获取验证码
 */
public interface AccountResetPasswordStep1Contract {
    interface View extends BaseView{
        void showFragment(int position);

        void showLoadings(Drawable dra, int codeTextId);

        void dismissLoadings(int codeTextId);

        void setCurrentAccounts(String accounts);

        void getAuthCode();

        void startAuthCodeTimerTask();
    }
    interface Presenter extends BasePresenter<View> {
        void getResetPasswordAuthCode(String accounts);
    }
}
