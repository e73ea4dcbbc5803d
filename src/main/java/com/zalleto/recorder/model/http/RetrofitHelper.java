/*
 * Gathers the app's server calls behind one object. Each method forwards its arguments to one of
 * the three Retrofit interfaces passed to the constructor and returns that interface's Observable
 * unchanged. Nothing is added here, so subscription, threading and error handling (for example
 * through ApiSubscriber) are left to the caller. With Retrofit's RxJava adapter, no request is
 * sent until the Observable is subscribed.
 */
package com.zalleto.recorder.model.http;

import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.bean.AgreementBean;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordBindCode;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.bean.WelcomeBean;
import com.zalleto.recorder.model.http.api.AccountApi;
import com.zalleto.recorder.model.http.api.RecordApi;
import com.zalleto.recorder.model.http.api.WelcomeApi;
import com.zalleto.recorder.model.http.response.BaseResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class RetrofitHelper {

    private RecordApi mRecordService;
    private WelcomeApi mWelcomeService;
    private AccountApi mAccountService;

    /**
     * The three services are stored as given without any null check, so a null argument only fails
     * once a method that uses that service is called.
     */
    public RetrofitHelper(WelcomeApi welcomeService, AccountApi accountService, RecordApi recordService) {
        this.mWelcomeService = welcomeService;
        this.mAccountService = accountService;
        this.mRecordService = recordService;
    }

    public Observable<BaseResponse<WelcomeBean>> fetchWelcomeInfo(String code, String language) {
        return mWelcomeService.getWelcomeInfo(code, language);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountLoginInfo(String account, String password) {
        return mAccountService.login(account, password);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountRegisterAuthCode(String account) {
        return mAccountService.getAccountRegisterAuthCode(account);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountRegister(String account, String code, String password) {
        return mAccountService.register(account, code, password);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountResetPasswordAuthCode(String account) {
        return mAccountService.getResetPasswordAuthCode(account);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountResetPassword(String account, String code, String password) {

        return mAccountService.resetPassword(account, code, password);
    }

    /**
     * Each map entry becomes a query parameter of a GET request to addConsumerExp.
     */
    public Observable<BaseResponse<AccountBean>> fetchAccountModifyInfo(Map<String, Object> infoMap) {
        return mAccountService.modifyAccountInfo(infoMap);
    }

    public Observable<BaseResponse<AccountBean>> fetchAccountInfo() {
        return mAccountService.getAccountInfo();
    }

    /**
     * The part is sent as the single body part of a multipart POST to addRecorderMaterial.
     */
    public Observable<BaseResponse<RecordUploadResultBean>> fetchRecordFileUpload(MultipartBody.Part filePart) {
        return mRecordService.uploadFile(filePart);
    }

    public Observable<BaseResponse<RecordProductBean>> fetchRecordProductList() {
        return mRecordService.getRecordProductList();
    }

    public Observable<BaseResponse<RecordDictateBean>> fetchRecordDictateList(String productId) {
        return mRecordService.getRecordDictateList(productId);
    }

    /**
     * Sent as recorderCatalogId on a POST whose data still travels in the query string; the batch
     * codes it returns feed the two batch-code lookups below.
     */
    public Observable<BaseResponse<RecordBatchBean>> fetchRecordBatchList(String productId) {
        return mRecordService.getBatchList(productId);
    }

    /**
     * Despite its name, productId is sent as the batchCode query parameter of
     * getNoExistRecorderDictateByBatchCode, so a batch code must be passed here; the same holds
     * for the uploaded variant below.
     */
    public Observable<BaseResponse<RecordDictateBean>> fetchNoUploadDictateByBatchList(String productId) {
        return mRecordService.getNoUploadDictateByBatchList(productId);
    }

    public Observable<BaseResponse<RecordDictateBean>> fetchUploadedDictateByBatchList(String productId) {
        return mRecordService.getUploadedDictateByBatchList(productId);
    }

    public Observable<BaseResponse<RecordBindCode>> fetchAddBindRecorderCatalogToConsumer(String code) {
        return mRecordService.addBindRecorderCatalogToConsumer(code);
    }

    public Observable<BaseResponse<RecordBindCode>> fetchDelBindRecorderCatalogByCode(String catalogCode) {
        return mRecordService.delBindRecorderCatalogByCode(catalogCode);
    }

    /**
     * The package name is sent as the code query parameter, alongside the language.
     */
    public Observable<BaseResponse<AgreementBean>> fetchAccountAgreement(String packageName, String lang) {
        return mAccountService.getAccountAgreement(packageName, lang);
    }

}
