/*
 * Declares the recordings screen for a selected product. The presenter loads the product's
 * dictation list and uploads recordings one DictateBean at a time. The view handles playback by
 * path, deletion of a selected list, and the upload, failed-upload and wifi dialogs. Upload
 * results come back per item: success carries a RecordUploadResultBean, and failure carries the
 * DictateBean that was sent.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;

import java.util.List;

/**
 * 录音文件界面契约类
 */
public interface RecordDictateContract {
    interface View extends BaseView{
        void getProductBundle();

        void initComponent();

        void startPlaying(String path);

        void stopPlaying(String path);

        /**
         * Deletion is declared in two calls, a dialog method and a delete method, both taking the
         * same selected list.
         */
        void showDeleteRecordFilesDialog(List<RecordDictateBean.DictateBean> selectedList);

        void onDeleteRecordBatchFiles(List<RecordDictateBean.DictateBean> selectedList);

        boolean isPlaying();

        void onGetDictateListFailed();

        void showDictateList(RecordDictateBean dictateBean);

        void showUploadDialog(List<RecordDictateBean.DictateBean> selectedList);

        void uploadRecordFileSucceed(RecordUploadResultBean recordUploadResultBean);

        void uploadRecordFileFailed(RecordDictateBean.DictateBean dictateBean);

        /**
         * The count and size methods both work on a selected list; the size is returned as a
         * String, not a number.
         */
        int dictateRecordCount(List<RecordDictateBean.DictateBean> selectedList);

        String countDictateFileSize(List<RecordDictateBean.DictateBean> selectedList);

        void showUploadFailedDialog(List<RecordDictateBean.DictateBean> failedList);

        /**
         * The view exposes its own failed and succeeded lists, and the failed one has the same
         * type that showUploadFailedDialog accepts.
         */
        List<RecordDictateBean.DictateBean> uploadFailedList();

        List<RecordDictateBean.DictateBean> uploadSucceedList();

        void showIsWifiDialog();

        void dismissAllDialog();

        void startUploadRecordFiles(List<RecordDictateBean.DictateBean> allFiles);
    }
    interface Presenter extends BasePresenter<View>{
        void getDictateList(RecordProductBean.ProductBean selectedProduct);

        void uploadRecordFile(RecordDictateBean.DictateBean dictateBean);
    }
}
