/*
 * Declares the upload used from the recording screen, implemented by RecordUploadFilePresenter. A
 * failure reports the whole UploadBatchListBean rather than a single file, and a success carries
 * the server's RecordUploadResultBean.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.bean.UploadBatchListBean;

/**
 * 录音界面上传文件
 */
public interface RecordUploadFileContract {
    interface View extends BaseView{
        void uploadSuccessed(RecordUploadResultBean recordUploadResultBean);

        void uploadRecordFileFailed(UploadBatchListBean uploadBatchListBean);
    }
    interface Presenter extends BasePresenter<View>{
        void uploadRecordFile(UploadBatchListBean uploadFile);
    }
}
