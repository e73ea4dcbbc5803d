/*
 * Loads the dictation list for a product and uploads the recorded audio for a single dictation
 * item. The list request sorts items according to the product's language before showing them. The
 * upload builds a multipart WAV part from the item's directory and file name. Both requests go
 * through the RxUtil scheduler and result transformers, and each subscription is registered with
 * the base presenter.
 */
package com.zalleto.recorder.persenter;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.RecordDictateContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class RecordDictatePresenter extends RxPresenter<RecordDictateContract.View>
        implements RecordDictateContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordDictatePresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getDictateList(final RecordProductBean.ProductBean productBundle) {
        Subscription rxSubscription = mRetrofitHelper.fetchRecordDictateList(productBundle.getRecorderCatalogId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordDictateBean>handleResult())
                .subscribe(new ApiSubscriber<RecordDictateBean>() {
                    @Override
                    public void onSuccess(RecordDictateBean dictateBean) {
                        // Only "en_us" is sorted; "zh_cn" and any other language keep the server
                        // order. A null language throws, because switching on a null String does.
                        switch (productBundle.getLanguage()) {
                            case "en_us":
                                // sort by name, then by id
                                Collections.sort(dictateBean.getList(), new Comparator<RecordDictateBean.DictateBean>() {
                                    @Override
                                    public int compare(RecordDictateBean.DictateBean o1, RecordDictateBean.DictateBean o2) {
                                        // Names compare case-sensitively. Equal names fall back to
                                        // a numeric id comparison, so ids 9 and 10 under one name
                                        // put 9 first, where a text comparison would put "10"
                                        // first.
                                        return o1.getName().compareTo(o2.getName()) == 0 ?
                                                Integer.valueOf(o1.getId()).compareTo(Integer.valueOf(o2.getId())) :
                                                o1.getName().compareTo(o2.getName());
                                    }
                                });
                                break;
                            case "zh_cn":
                                break;
                        }
                        mView.showDictateList(dictateBean);
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        // Every error shows the server's message, with no per-code handling.
                        mView.onGetDictateListFailed();
                        ToastUtil.shortShow(errorMsg);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void uploadRecordFile(final RecordDictateBean.DictateBean dictateBean) {
        // No separator is added between RECORD_ROOT_DIR and the directory, so one of them must
        // supply it. With fileDir "a" and fileName "b", the path is RECORD_ROOT_DIR + "a/b.wav" on
        // a system using "/". This method does not check whether the file exists.
        File file = new File(Constants.RECORD_ROOT_DIR
                + dictateBean.getFileDir()
                + File.separator
                + dictateBean.getFileName()
                + ".wav");
        String path = file.getPath();
        Logger.i("path:" + path);
        Logger.i("path:" + file.getAbsolutePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), file);
        // The part is sent under the form field "fileUp", with the file's own name, such as
        // "b.wav", as its filename.
        MultipartBody.Part fileUp = MultipartBody.Part.createFormData("fileUp", file.getName(), fileBody);
        Subscription rxSubscription = mRetrofitHelper.fetchRecordFileUpload(fileUp)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordUploadResultBean>handleResult())
                .subscribe(new ApiSubscriber<RecordUploadResultBean>() {
                    @Override
                    public void onSuccess(RecordUploadResultBean recordUploadResultBean) {
                        mView.uploadRecordFileSucceed(recordUploadResultBean);
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        // The view gets the failed item back rather than the error code or
                        // message.
                        mView.uploadRecordFileFailed(dictateBean);
                        switch (errCode) {
                            // For 40004, the audio_file_error toast shows only when
                            // ConfigManager.getAccounts() returns non-null; every other code fails
                            // with no toast beyond the view callback.
                            case 40004:
                                if (ConfigManager.getAccounts() == null) {
                                    return;
                                }
                                ToastUtil.shortShow(R.string.audio_file_error);
                                break;
                            default:
                                break;
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
