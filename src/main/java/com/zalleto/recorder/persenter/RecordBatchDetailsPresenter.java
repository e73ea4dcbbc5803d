/*
 * Loads the dictation items of one batch from the server through two separate requests: one for
 * items not yet uploaded and one for items already uploaded. Each method runs the helper's fetch
 * through the RxUtil scheduler and result transformers. It then reports to the attached view
 * through its own succeed or failed callback and registers the subscription with the base
 * presenter. The two calls are independent and can be made in any order.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.RecordBatchDetailsContract;
import com.zalleto.recorder.util.RxUtil;

import javax.inject.Inject;

import rx.Subscription;

public class RecordBatchDetailsPresenter extends RxPresenter<RecordBatchDetailsContract.View> implements RecordBatchDetailsContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordBatchDetailsPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getNoUploadDictateByBatchList(String id) {
        Subscription rxSubscription = mRetrofitHelper.fetchNoUploadDictateByBatchList(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordDictateBean>handleResult())
                .subscribe(new ApiSubscriber<RecordDictateBean>() {
                    @Override
                    public void onSuccess(RecordDictateBean recordDictateBean) {
                        mView.getNoUploadDictateByBatchListSucceed(recordDictateBean);
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.getNoUploadDictateByBatchListFailed(errCode, errorMsg);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getUploadedDictateByBatchList(String id) {
        Subscription rxSubscription = mRetrofitHelper.fetchUploadedDictateByBatchList(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordDictateBean>handleResult())
                .subscribe(new ApiSubscriber<RecordDictateBean>() {
                    @Override
                    public void onSuccess(RecordDictateBean recordDictateBean) {
                        mView.getUploadedDictateByBatchListSucceed(recordDictateBean);
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.getUploadedDictateByBatchListFailed(errCode, errorMsg);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
