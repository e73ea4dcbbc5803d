/*
 * Sets a new password for an account using an auth code. resetPassword shows a loading view,
 * encrypts newPassword with DesUtil, and sends the account, the code and the encrypted value
 * through RetrofitHelper. An ApiSubscriber then splits the result. Success dismisses loading,
 * shows a confirmation toast and then finishes the view with the account. Errors dismiss loading
 * with a failure message and show a toast chosen by code.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.AccountResetPasswordStep2Contract;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscription;

public class AccountResetPasswordStep2Presenter extends RxPresenter<AccountResetPasswordStep2Contract.View> implements AccountResetPasswordStep2Contract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AccountResetPasswordStep2Presenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void resetPassword(final String accounts, String code, String newPassword) {
        mView.showLoadings(null, R.string.password_changing);
        // This stays outside the try so the request can read it; if encryption throws, the
        // exception is caught and its trace printed.
        String encryptPassword = null;
        try {
            encryptPassword = DesUtil.encrypt(newPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the encrypted form of the new password is passed to RetrofitHelper.
        Subscription rxSubscription = mRetrofitHelper.fetchAccountResetPassword(accounts, code, encryptPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        mView.dismissLoadings(R.string.password_change_succeed);
                        // Here the toast is shown before finish, which is the reverse of the order
                        // in the register callback.
                        ToastUtil.shortShow(App.getInstance().getString(R.string.password_change_succeed));
                        mView.finish(accounts);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.dismissLoadings(R.string.password_change_failed);
                        // Codes 40004, 40011 and 40012 map to the same strings as in registration;
                        // any other code shows the server message.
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
