/*
 * Declares the first registration step, where the presenter requests a verification code for an
 * account. The view switches fragments by position, remembers the current account, shows loading
 * states and starts the code timer.
 */
package com.zalleto.recorder.persenter.contract;

import android.graphics.drawable.Drawable;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;

public interface AccountRegisterStep1Contract {
    interface View extends BaseView{
        void showFragment(int position);

        void showLoadings(Drawable dra, int codeTextId);

        void dismissLoadings(int codeTextId);

        void setCurrentAccounts(String accounts);

        void getAuthCode();

        void startAuthCodeTimerTask();
    }
    interface Presenter extends BasePresenter<View> {
        void getAuthCode(String accounts);
    }
}
