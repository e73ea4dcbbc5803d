/*
 * Declares the login screen and its presenter. login takes the account, the password and a
 * useInputAccount flag. The view receives the resulting AccountBean, shows and dismisses loading
 * states by string id, and can be finished.
 */
package com.zalleto.recorder.persenter.contract;

import android.graphics.drawable.Drawable;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.AccountBean;

/**
 * 用户登录契约类
 */
public interface AccountLoginContract {
    interface View extends BaseView{
        void showContent(AccountBean accountBean);

        void showLoadings(Drawable dra, int loginStrId);

        void dismissLoadings(int codeTextId);

        void finish();
    }
    interface Presenter extends BasePresenter<View>{
        void login(boolean useInputAccount, String accounts, String password);
    }
}
