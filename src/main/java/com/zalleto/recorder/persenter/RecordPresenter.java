/*
 * Binds a RecordContract view to the base presenter and keeps the injected RetrofitHelper, but
 * issues no requests and overrides nothing.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.RecordContract;

import javax.inject.Inject;

public class RecordPresenter extends RxPresenter<RecordContract.View> implements RecordContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper = retrofitHelper;
    }

}
