/*
 * Drives the welcome screen with two independent requests: one fetches welcome content for this
 * package, and the other quietly signs the stored account in again. getWelcomeData chooses zh_cn
 * or en_us and passes the result to the view's showContent. checkUserLogin runs only when
 * ConfigManager reports a login. It sends the stored account with its DES-encrypted password, and
 * on success replaces the app's session with the server's account bean. Both subscriptions go to
 * addSubscribe from the base presenter.
 */
package com.zalleto.recorder.persenter;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.bean.WelcomeBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.WelcomeContract;
import com.zalleto.recorder.util.DesUtil;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.Util;

import javax.inject.Inject;

import rx.Subscription;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public WelcomePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getWelcomeData() {
        String language;
        // Only the exact code zh maps to zh_cn; any other language, for example fr, falls back to
        // en_us.
        if (Util.getLanguage().equals("zh")){
            language = "zh_cn";
        }else {
            language = "en_us";
        }
        Subscription rxSubscription = mRetrofitHelper.fetchWelcomeInfo(Util.getPackageName(),language)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<WelcomeBean>() {
                    @Override
                    public void onSuccess(WelcomeBean welcomeBean) {
                        mView.showContent(welcomeBean);
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
        addSubscribe(rxSubscription);
    }

    public void checkUserLogin() {
        if (ConfigManager.isLogin()){
            final AccountBean accountBean = ConfigManager.getAccounts();
            final String accounts = accountBean.getAccounts();
            final String password = accountBean.getPassword();
            Logger.d("accounts=="+accounts);
            String encrypt = null;
            try {
                // The server receives the DesUtil-encrypted form, while the plain password is kept
                // in a local for use after a successful login.
                encrypt=DesUtil.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Subscription rxSubscription = mRetrofitHelper.fetchAccountLoginInfo(accounts,encrypt)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribe(new ApiSubscriber<AccountBean>() {
                        @Override
                        public void onSuccess(final AccountBean accountBean) {
                            // The steps run in this order: log out the old session, copy the
                            // accounts and plain password read from ConfigManager onto the
                            // response, clear the logon-failure flag, then log in that bean. As a
                            // result, the bean given to onAccountsLogin carries the same
                            // credentials that were read before the request.
                            App.getInstance().onAccountsLogout();
                            accountBean.setAccounts(accounts);
                            accountBean.setPassword(password);
                            ConfigManager.setLogonFailure(false);
                            App.getInstance().onAccountsLogin(accountBean);
                        }

                        @Override
                        protected void onError(int code, String message) {
                            Logger.d("登录失败======"+message);
                        }
                    });
            addSubscribe(rxSubscription);
        }

    }
}
