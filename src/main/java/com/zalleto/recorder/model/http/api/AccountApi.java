/*
 * Declares the account endpoints as a Retrofit interface: login, registration and password reset
 * by verification code, reading and updating the profile, and fetching an agreement text. Every
 * call is a GET that carries its data as query parameters. Each returns an Observable of
 * BaseResponse wrapping AccountBean, except the agreement call, which wraps AgreementBean.
 */
package com.zalleto.recorder.model.http.api;

import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.bean.AgreementBean;
import com.zalleto.recorder.model.http.response.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AccountApi {

    /**
     * The paths below are relative and have no leading slash, so Retrofit appends them to the base
     * URL's path instead of replacing it.
     */
    String HOST = "https://api.recorder.example/";

    /**
     * Prefix for login, registration and password reset; in these calls the account is always sent
     * under the plural query name accounts.
     */
    String ACCOUNT_INTERFACE_AUTHORITY_PATH = "p/smart/api/consumer/consumerAuthority/";
    /**
     * Prefix for reading and changing the consumer profile; getConsumerExpBySn takes no parameters
     * at all.
     */
    String ACCOUNT_INTERFACE_EXP_PATH = "p/smart/api/consumer/consumerexp/";

    /**
     * 密码登录
     */
    @GET(ACCOUNT_INTERFACE_AUTHORITY_PATH + "getLogin/")
    Observable<BaseResponse<AccountBean>> login(
            @Query("accounts") String account,
            @Query("password") String password
    );

    /**
     * 注册账号-获取注册验证码
     */
    @GET(ACCOUNT_INTERFACE_AUTHORITY_PATH + "getRegCode/")
    Observable<BaseResponse<AccountBean>> getAccountRegisterAuthCode(
            @Query("accounts") String account
    );

    /**
     * 注册账号-提交注册
     */
    @GET(ACCOUNT_INTERFACE_AUTHORITY_PATH + "getVarCode/")
    Observable<BaseResponse<AccountBean>> register(
            @Query("accounts") String account,
            @Query("code") String code,
            @Query("password") String password
    );


    /**
     * 忘记密码-获取验证码
     */
    @GET(ACCOUNT_INTERFACE_AUTHORITY_PATH + "getResetCode")
    Observable<BaseResponse<AccountBean>> getResetPasswordAuthCode(
            @Query("accounts") String account
    );


    /**
     * 忘记密码-提交新密码
     */
    @GET(ACCOUNT_INTERFACE_AUTHORITY_PATH + "getVarResetCode")
    Observable<BaseResponse<AccountBean>> resetPassword(
            @Query("accounts") String account,
            @Query("code") String code,
            @Query("password") String password
    );

    /**
     * 修改账号信息
     */
    @GET(ACCOUNT_INTERFACE_EXP_PATH + "addConsumerExp")
    Observable<BaseResponse<AccountBean>> modifyAccountInfo(
            @QueryMap Map<String, Object> infoMap
    );


    /**
     * 获取账户信息
     */
    @GET(ACCOUNT_INTERFACE_EXP_PATH + "getConsumerExpBySn")
    Observable<BaseResponse<AccountBean>> getAccountInfo();

    /**
     * 获取指定协议
     */
    @GET("p/smart/api/appstory/appstoryContent/getAppstoryServicePlatformProtocolByCode")
    Observable<BaseResponse<AgreementBean>> getAccountAgreement(
            @Query("code") String packageName,
            @Query("language") String lang
    );
}
