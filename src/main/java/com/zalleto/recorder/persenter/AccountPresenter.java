/*
 * Loads the signed-in account's details from the server and passes them into the app-wide login
 * state. getAccountInfo starts a request through RetrofitHelper, runs it through two RxUtil
 * transformers, and lets an ApiSubscriber split the outcome into onSuccess or onError with a
 * numeric code. On success, the response bean is filled in with the stored accounts and password
 * before App is told about the login. On any error, the view is still refreshed before a
 * code-specific reaction.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.AccountContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscription;

public class AccountPresenter extends RxPresenter<AccountContract.View> implements AccountContract.Presenter {

    /**
     * Set by the injected constructor and used only to start the account-info request.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AccountPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getAccountInfo() {
        // The chain runs in a fixed order: the scheduler transformer, then result handling, then
        // the subscriber.
        Subscription rxSubscription = mRetrofitHelper.fetchAccountInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        // The response bean gets the accounts and password kept in ConfigManager,
                        // so the bean handed to App carries the saved credentials along with the
                        // fetched data.
                        String accounts = ConfigManager.getAccounts().getAccounts();
                        String password = ConfigManager.getAccounts().getPassword();
                        accountBean.setAccounts(accounts);
                        accountBean.setPassword(password);
                        App.getInstance().onAccountsLogin(accountBean);
                        // The view is refreshed only after App has received the completed bean.
                        mView.updateAccountInfo();
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // This call comes before the switch, so the view is refreshed for every
                        // error code, including the one that opens the modify-account screen.
                        mView.updateAccountInfo();
                        switch (code) {
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_parameter) + App.getInstance().getString(R.string.re_login));
                                break;
                            case 40007:
                                mView.gotoModifyAccount();
                                break;
                            // Any code not listed shows the server's own message as it is.
                            default:
                                ToastUtil.shortShow(message);
                                break;
                        }
                    }
                });
        // The subscription is registered with the RxPresenter base instead of being discarded.
        addSubscribe(rxSubscription);
    }

}
