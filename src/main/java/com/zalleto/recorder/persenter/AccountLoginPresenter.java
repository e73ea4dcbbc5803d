/*
 * Logs a user in and records the account locally. login shows a loading dialog, DES-encrypts the
 * password, sends the account with the encrypted password and unwraps the BaseResponse into an
 * AccountBean. On success App logs out the previous account and the view gets the bean, which is
 * then completed with the typed account and password. The logon-failure flag is then cleared, App
 * is told of the new login and the view closes. On error the dialog is dismissed and a toast is
 * chosen by server code.
 */
package com.zalleto.recorder.persenter;

import android.support.annotation.NonNull;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.response.BaseResponse;
import com.zalleto.recorder.persenter.contract.AccountLoginContract;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.wx.devkit.core.encrypt.Md5;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 用户登录 - Presenter
 */

public class AccountLoginPresenter extends RxPresenter<AccountLoginContract.View> implements AccountLoginContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    /**
     * Last successful login result; set only in onSuccess.
     */
    private AccountBean mData;

    @Inject
    public AccountLoginPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void login(boolean useInputAccount, @NonNull final String accounts, @NonNull final String password) {
        mView.showLoadings(null, R.string.logging);
        // 密码DES加密
        String encryptPassword = null;
        // If encryption throws, the stack trace is printed, encryptPassword stays null and the
        // request is still sent with it.
        try {
            encryptPassword = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Md5.encrypt(password, 5);

        Subscription rxSubscription = mRetrofitHelper.fetchAccountLoginInfo(accounts, encryptPassword)
                .compose(RxUtil.<BaseResponse<AccountBean>>rxSchedulerHelper())
                .compose(RxUtil.<AccountBean>handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        // onAccountsLogout runs before onAccountsLogin below, so App sees the old
                        // account leave before the new one is registered.
                        App.getInstance().onAccountsLogout();
                        mView.dismissLoadings(R.string.login_succeed);
                        mData = accountBean;
                        mView.showContent(mData);
                        // These are set after showContent, on the same object the view received
                        // and mData holds, so those references now carry the typed password rather
                        // than the encrypted one.
                        accountBean.setAccounts(accounts);
                        accountBean.setPassword(password);
                        ConfigManager.setLogonFailure(false);
                        App.getInstance().onAccountsLogin(accountBean);
                        mView.finish();
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.dismissLoadings(R.string.login_failed);
                        // 40004 shows the parameter-error text, 40016 the wrong-account text and
                        // 40017 the wrong-password text; other codes toast the server message.
                        switch (code){
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_parameter));
                                break;
                            case 40016:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_accounts));
                                break;
                            case 40017:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_password));
                                break;
                            default:
                                ToastUtil.shortShow(message);
                                break;
                        }

                    }
                });
        addSubscribe(rxSubscription);
    }
}
