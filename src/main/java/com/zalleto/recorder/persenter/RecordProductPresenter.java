/*
 * Manages the user's bound recorder catalogs: binding one by code, listing the bound products and
 * deleting a binding by id. Each call builds its request from the RetrofitHelper, composes it
 * through RxUtil and registers the subscription with the base presenter. Results reach the view
 * through paired succeed and failed callbacks. On error, the failed callback always runs before
 * the error code chooses a toast.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.RecordBindCode;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.response.BaseResponse;
import com.zalleto.recorder.persenter.contract.RecordProductContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import javax.inject.Inject;

import rx.Subscription;

public class RecordProductPresenter extends RxPresenter<RecordProductContract.View> implements RecordProductContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordProductPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void bindRecordCode(String code) {
        // The RecordBindCode in the response is ignored; the view learns only that the binding
        // succeeded.
        Subscription rxSubscription = mRetrofitHelper.fetchAddBindRecorderCatalogToConsumer(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordBindCode>handleResult())
                .subscribe(new ApiSubscriber<RecordBindCode>() {

                    @Override
                    public void onSuccess(RecordBindCode t) {
                        mView.onBindRecordCodeSucceed();
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.onBindRecordCodeFailed();
                        // Codes 40004, 40007 and 40008 map to the parameter, no-data and
                        // repeat-bind strings, and any other code shows the server's message. The
                        // default case needs no break because it is last.
                        switch (errCode){
                            case 40004:
                                ToastUtil.shortShow(R.string.error_parameter);
                                break;
                            case 40007:
                                ToastUtil.shortShow(R.string.error_no_corresponding_data);
                                break;
                            case 40008:
                                ToastUtil.shortShow(R.string.error_repeat_bind);
                                break;
                            default:
                                ToastUtil.shortShow(errorMsg);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getProductList() {
        Subscription rxSubscription = mRetrofitHelper.fetchRecordProductList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordProductBean>handleResult())
                .subscribe(new ApiSubscriber<RecordProductBean>() {
                    @Override
                    public void onSuccess(RecordProductBean recordProductBean) {
                        // An empty list ends the loading as a failed fetch does, so the view shows its
                        // empty state. A null list throws here.
                        if (recordProductBean.getList().size() > 0) {
                            mView.onGetProductListSucceed(recordProductBean);
                        } else {
                            mView.onGetProductListFailed();
                        }
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.onGetProductListFailed();
                        // Strings here are resolved through App.getInstance().getString before
                        // toasting, whereas the other methods pass resource ids.
                        switch (errCode){
                            case 40004:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_parameter));
                                break;
                            case 40007:
                                // Code 40007 shows no toast and also fires the bind-failed
                                // callback, so the view receives both a list failure and a bind
                                // failure.
                                mView.onBindRecordCodeFailed();
                                break;
                            // Codes 40012 and 40011 show the error_auth_code and
                            // error_auth_code_no_get strings.
                            case 40012:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code));
                                break;
                            case 40011:
                                ToastUtil.shortShow(App.getInstance().getString(R.string.error_auth_code_no_get));
                                break;
                            default:
                                ToastUtil.shortShow(errorMsg);
                                break;
                        }

                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void deleteRecordCode(String id) {
        // Unlike the other requests, this one skips handleResult, so onSuccess receives the whole
        // BaseResponse rather than an unwrapped bean.
        Subscription rxSubscription = mRetrofitHelper.fetchDelBindRecorderCatalogByCode(id)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribe(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The response content is not inspected; reaching onSuccess is treated as
                        // a completed delete.
                        mView.onDeleteRecordCodeSucceed();
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.onDeleteRecordCodeFailed();
                        // The error mapping matches bindRecordCode, except that 40008 has no
                        // special string and falls through to the server's message.
                        switch (errCode){
                            case 40004:
                                ToastUtil.shortShow(R.string.error_parameter);
                                break;
                            case 40007:
                                ToastUtil.shortShow(R.string.error_no_corresponding_data);
                                break;
                            default:
                                ToastUtil.shortShow(errorMsg);
                                break;
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

}
