/*
 * Declares the recorder endpoints as a Retrofit interface: uploading a recording, listing products
 * along with their dictation texts and batches, looking up dictations by batch code, and binding
 * or unbinding a product code to the consumer.
 */
package com.zalleto.recorder.model.http.api;

import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordBindCode;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.http.response.BaseResponse;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RecordApi {

    String HOST = "https://api.recorder.example/";

    String RECORD_INTERFACE_API = "p/smart/api/recorder/recordergather/";

    @Multipart
    @POST(RECORD_INTERFACE_API + "addRecorderMaterial/")
    Observable<BaseResponse<RecordUploadResultBean>> uploadFile(
            @Part MultipartBody.Part file
    );

    @GET(RECORD_INTERFACE_API + "getRecorderCatalog/")
    Observable<BaseResponse<RecordProductBean>> getRecordProductList();


    @GET(RECORD_INTERFACE_API + "getRecorderDictateByRecorderCatalogId/")
    Observable<BaseResponse<RecordDictateBean>> getRecordDictateList(
            @Query("recorderCatalogId") String productId
    );

    /**
     * A POST whose recorderCatalogId still goes in the query string, since there is no body.
     */
    @POST(RECORD_INTERFACE_API + "getBatchCodeByRecorderCatalogId/")
    Observable<BaseResponse<RecordBatchBean>> getBatchList(
            @Query("recorderCatalogId") String productId
    );

    //batchCode 为上述接口获取到的批次代码
    @GET(RECORD_INTERFACE_API + "getNoExistRecorderDictateByBatchCode/")
    Observable<BaseResponse<RecordDictateBean>> getNoUploadDictateByBatchList(
            @Query("batchCode") String batchCode
    );

    @GET(RECORD_INTERFACE_API + "getExistRecorderDictateByBatchCode/")
    Observable<BaseResponse<RecordDictateBean>> getUploadedDictateByBatchList(
            @Query("batchCode") String batchCode
    );

    /**
     * Returns a raw BaseResponse with no type argument and takes no batch code.
     */
    @GET(RECORD_INTERFACE_API + "getExistRecorderMaterialByBatchCode/")
    Observable<BaseResponse> getUploadedRecordByBatchList();

    /**
     * Binding and unbinding both send the product code under the query name code and return
     * RecordBindCode.
     */
    @GET(RECORD_INTERFACE_API + "addBindRecorderCatalogToConsumer/")
    Observable<BaseResponse<RecordBindCode>> addBindRecorderCatalogToConsumer(
            @Query("code") String code
    );

    @GET(RECORD_INTERFACE_API + "delBindRecorderCatalogByCode/")
    Observable<BaseResponse<RecordBindCode>> delBindRecorderCatalogByCode(
            @Query("code") String code
    );
}
