/*
 * Completes account registration with an auth code and a password that is encrypted before it is
 * sent. register shows a loading view, encrypts the password with DesUtil, and sends the account,
 * the code and the encrypted value through RetrofitHelper. An ApiSubscriber then reports success
 * or a numeric error code. On success, the view is finished with the account and a toast confirms
 * it; on error, the loading view closes with a failure message and a code-specific toast follows.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.AccountRegisterStep2Contract;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscription;

public class AccountRegisterStep2Presenter extends RxPresenter<AccountRegisterStep2Contract.View> implements AccountRegisterStep2Contract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AccountRegisterStep2Presenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void register(final String accounts, String code, String password) {
        mView.showLoadings(null, R.string.registers);
        // This is declared outside the try so the request below can use it; any exception from
        // encryption is caught here and its stack trace printed.
        String encryptPassword = null;
        try {
            encryptPassword = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the encrypted value goes into the request; the plain password is not passed to
        // RetrofitHelper.
        Subscription rxSubscription = mRetrofitHelper.fetchAccountRegister(accounts, code, encryptPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        mView.dismissLoadings(R.string.register_succeed);
                        // Loading is dismissed before finish is called, and the toast after it
                        // repeats the same success string.
                        mView.finish(accounts);
                        ToastUtil.shortShow(App.getInstance().getString(R.string.register_succeed));
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.dismissLoadings(R.string.register_failed);
                        // Codes 40004, 40011 and 40012 each show their own string resource; any
                        // other code shows the server message.
                        switch (code) {
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_parameter));
                                break;
                            case 40011:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code_no_get));
                                break;
                            case 40012:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code));
                                break;
                            default:
                                ToastUtil.shortShow(message);
                                break;
                        }
                    }
                });
        // The subscription is registered with the RxPresenter base through addSubscribe.
        addSubscribe(rxSubscription);
    }

}
