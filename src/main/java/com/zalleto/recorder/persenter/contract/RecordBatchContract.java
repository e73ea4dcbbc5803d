/*
 * Declares the batch list screen. For a selected product, the presenter fetches the history
 * batches and answers through either onGetHistoryBatchListSucceed with a RecordBatchBean or
 * onGetHistoryBatchListFailed. The view also declares getProductAndBatchListBundle.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordProductBean;

/**
 * 批次界面契约类
 */
public interface RecordBatchContract {
    interface View extends BaseView{
        void getProductAndBatchListBundle();

        void onGetHistoryBatchListSucceed(RecordBatchBean recordBatchBean);

        void onGetHistoryBatchListFailed();
    }
    interface Presenter extends BasePresenter<View>{
        void getHistoryBatchList(RecordProductBean.ProductBean selectedProduct);
    }
}
