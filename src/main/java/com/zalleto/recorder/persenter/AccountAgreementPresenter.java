/*
 * Fetches the terms text for this app and hands it to the view. getAccountAgreement maps the
 * device language to a locale tag and requests the agreement by package name. The BaseResponse is
 * unwrapped with handleResult, and the subscription is registered with the base presenter. Success
 * shows the agreement; failure stops the view's refresh indicator and toasts the error message.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AgreementBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.response.BaseResponse;
import com.zalleto.recorder.persenter.contract.AccountAgreementContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Util;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 协议条款 - Presenter
 */

public class AccountAgreementPresenter extends RxPresenter<AccountAgreementContract.View> implements AccountAgreementContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AccountAgreementPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getAccountAgreement() {
        String language;
        // Only "zh" maps to zh_cn; every other language falls back to en_us.
        if (Util.getLanguage().equals("zh")){
            language = "zh_cn";
        } else {
            language = "en_us";
        }
        Subscription rxSubscription = mRetrofitHelper.fetchAccountAgreement(Util.getPackageName(), language)
                .compose(RxUtil.<BaseResponse<AgreementBean>>rxSchedulerHelper())
                .compose(RxUtil.<AgreementBean>handleResult())
                .subscribe(new ApiSubscriber<AgreementBean>() {
                    @Override
                    public void onSuccess(AgreementBean agreementBean) {
                        mView.showAgreement(agreementBean);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.stopRefreshAgreement();
                        ToastUtil.shortShow(message);
                    }
                });
        // The subscription goes to addSubscribe so the base presenter holds it.
        addSubscribe(rxSubscription);
    }
}
