/*
 * Declares the batch details screen, which loads two lists for one batch id: dictates already
 * uploaded and dictates not yet uploaded.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.RecordDictateBean;

/**
 * 批次详情界面契约类
 */
public interface RecordBatchDetailsContract {
    interface View extends BaseView{
        void initComponent();

        void getProductAndBatchBundle();

        /**
         * Each list has its own pair of callbacks. Success carries a RecordDictateBean, and
         * failure carries the error code and message, so the two requests succeed or fail
         * independently.
         */
        void getUploadedDictateByBatchListSucceed(RecordDictateBean recordDictateBean);

        void getUploadedDictateByBatchListFailed(int code, String message);

        void getNoUploadDictateByBatchListSucceed(RecordDictateBean recordDictateBean);

        void getNoUploadDictateByBatchListFailed(int code, String message);
    }
    interface Presenter extends BasePresenter<View>{
        void getUploadedDictateByBatchList(String batchId);

        void getNoUploadDictateByBatchList(String batchId);
    }
}
