/*
 * Requests a password-reset auth code for an account and advances the reset screen once the code
 * is sent. A loading view is shown, the request goes through RetrofitHelper and two RxUtil
 * transformers, and an ApiSubscriber splits the result. Success dismisses loading, shows fragment
 * 1, starts the auth-code timer and stores the account. Failure dismisses loading with a failure
 * message and picks a toast from the error code.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.AccountResetPasswordStep1Contract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscription;

public class AccountResetPasswordStep1Presenter extends RxPresenter<AccountResetPasswordStep1Contract.View> implements AccountResetPasswordStep1Contract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    AccountResetPasswordStep1Presenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getResetPasswordAuthCode(final String accounts) {
        // Loading opens before the request, and each callback below closes it with its own
        // message.
        mView.showLoadings(null, R.string.auth_code_sending);
        Subscription rxSubscription = mRetrofitHelper.fetchAccountResetPasswordAuthCode(accounts)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        mView.dismissLoadings(R.string.auth_code_send_succeed);
                        mView.showFragment(1);
                        mView.startAuthCodeTimerTask();
                        // The account is stored only after a successful send, so the next step
                        // works with the account that received the code.
                        mView.setCurrentAccounts(accounts);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.dismissLoadings(R.string.auth_code_send_failed);
                        // This code set differs from the sign-up code request: 40007 is handled
                        // here, 40008 and 40019 are not, and 40018 shows error_email_exception
                        // instead of error_email.
                        switch (code) {
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_accounts));
                                break;
                            case 40007:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_account_not_existed));
                                break;
                            case 40009:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code_frequent_request));
                                break;
                            case 40010:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code_exception));
                                break;
                            case 40018:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_email_exception));
                                break;
                            // Codes not listed show the message supplied with the error.
                            default:
                                ToastUtil.shortShow(message);
                                break;
                        }
                    }
                });
        // The subscription is handed to the RxPresenter base rather than dropped.
        addSubscribe(rxSubscription);
    }

}
