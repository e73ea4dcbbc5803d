/*
 * Uploads the WAV recordings of one upload batch as multipart requests and reports each result to
 * the view. uploadRecordFile gets the batch's files from FileUtils, keeps only the wav ones, and
 * passes each to uploadFile. uploadFile builds the request, subscribes through RetrofitHelper and
 * registers the subscription with the base presenter. Each file is a separate request, so a batch
 * with three WAV files can produce up to three success or failure callbacks.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.bean.UploadBatchListBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.RecordUploadFileContract;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class RecordUploadFilePresenter extends RxPresenter<RecordUploadFileContract.View>
        implements RecordUploadFileContract.Presenter {

    /**
     * Network gateway injected through the constructor; fetchRecordFileUpload is the only request
     * this presenter sends.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordUploadFilePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void uploadRecordFile(UploadBatchListBean uploadFile) {
        List<File> uploadAllFiles = FileUtils.getUploadAllFiles(uploadFile);
        for (File file : uploadAllFiles) {
            // A file is sent only when its extension string equals wav; every other file in the
            // batch is skipped.
            if (FileUtils.getExtensionName(file.getName()).equals("wav")) {
                uploadFile(uploadFile,file);
            }
        }
    }

    private void uploadFile(UploadBatchListBean uploadFile, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileUp", file.getName(), fileBody);
        Subscription rxSubscription = mRetrofitHelper.fetchRecordFileUpload(part)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ApiSubscriber<RecordUploadResultBean>() {
                    @Override
                    public void onSuccess(RecordUploadResultBean recordUploadResultBean) {
                        mView.uploadSuccessed(recordUploadResultBean);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // A failure reports the whole batch bean, not the file, so several failed
                        // files in one batch hand the view the same bean several times.
                        mView.uploadRecordFileFailed(uploadFile);
                        switch (code) {
                            case 40004:
                                // For code 40004 the audio-file error toast appears only when an
                                // account is stored; any other code only triggers the failure
                                // callback above.
                                if (ConfigManager.getAccounts()!=null){
                                    ToastUtil.shortShow(R.string.audio_file_error);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
