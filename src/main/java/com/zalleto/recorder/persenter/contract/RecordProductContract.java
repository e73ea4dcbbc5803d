/*
 * Declares the product screen. The presenter loads the product list and binds or deletes a record
 * code passed as a string. For each of these three actions the view has a success and a failure
 * callback, plus onAccountLoginState and onRefreshProductList.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.RecordProductBean;

/**
 * 产品界面契约类
 */
public interface RecordProductContract {
    interface View extends BaseView{

        void onGetProductListSucceed(RecordProductBean recordProductBean);

        void onGetProductListFailed();

        void onBindRecordCodeSucceed();

        void onBindRecordCodeFailed();

        void onAccountLoginState();

        void onDeleteRecordCodeSucceed();

        void onDeleteRecordCodeFailed();

        void onRefreshProductList();
    }
    interface Presenter extends BasePresenter<View>{
        void getProductList();

        void bindRecordCode(String code);

        void deleteRecordCode(String code);
    }
}
