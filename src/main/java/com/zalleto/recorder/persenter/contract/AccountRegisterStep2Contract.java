/*
 * Declares the second registration step. register takes the account, the received code and the
 * password. The view shows the countdown's remaining time and its stop, shows loading states and
 * the resulting AccountBean, and finishes with the account string.
 */
package com.zalleto.recorder.persenter.contract;

import android.graphics.drawable.Drawable;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.AccountBean;

public interface AccountRegisterStep2Contract {
    interface View extends BaseView{
        void showCountdownStop();

        void showContent(AccountBean accountBean);

        void showLoadings(Drawable dra, int codeTextId);

        void dismissLoadings(int codeTextId);

        void finish(String accounts);

        void showAuthCodeCountdownTime(int currentTime);
    }
    interface Presenter extends BasePresenter<View> {
        void register(String accounts, String code, String password);
    }
}
