/*
 * Sends edited account fields to the server and drives the view's loading dialog through the
 * result. modifyAccountInfo shows a "modifying" dialog, posts the map, unwraps the BaseResponse
 * into an AccountBean and registers the subscription with the base presenter. On success the
 * dialog text switches to a success message and the view is told the change succeeded. On error
 * the dialog is dismissed with a failure message and a toast whose text depends on the server
 * code.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.response.BaseResponse;
import com.zalleto.recorder.persenter.contract.AccountInfoModifyContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 修改用户信息 - Presenter
 */

public class AccountInfoModifyPresenter extends RxPresenter<AccountInfoModifyContract.View> implements AccountInfoModifyContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AccountInfoModifyPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }


    @Override
    public void modifyAccountInfo(Map<String,Object> accountInfoMap) {
        mView.showLoadings(null, R.string.modifying);
        Subscription rxSubscription = mRetrofitHelper.fetchAccountModifyInfo(accountInfoMap)
                .compose(RxUtil.<BaseResponse<AccountBean>>rxSchedulerHelper())
                .compose(RxUtil.<AccountBean>handleResult())
                .subscribe(new ApiSubscriber<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        // The returned AccountBean is not used here; showLoadings is called again
                        // with the success text instead of dismissing, and modifySucceed follows.
                        mView.showLoadings(null, R.string.modify_succeed);
                        mView.modifySucceed();
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mView.dismissLoadings(R.string.modify_failed);
                        // 40004 shows the parameter-error text followed by the re-login prompt,
                        // 40008 the account-info-exists text and 40020 the repeated-nickname text;
                        // any other code toasts the server's own message.
                        switch (code){
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_parameter) + App.getInstance().getString(R.string.re_login));
                                break;
                            case 40008:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_account_info_existed));
                                break;
                            case 40020:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_nickname_repeat));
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
