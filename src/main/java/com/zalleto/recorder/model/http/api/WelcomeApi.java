/*
 * Declares the single welcome-screen endpoint, a GET that sends a code and a language as query
 * parameters and returns a WelcomeBean wrapped in a BaseResponse.
 */
package com.zalleto.recorder.model.http.api;

import com.zalleto.recorder.model.bean.WelcomeBean;
import com.zalleto.recorder.model.http.response.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WelcomeApi {

    String HOST = "https://api.recorder.example/";

    @GET("p/smart/api/appstory/appstoryContent/getAppstoryIndexShowByCode/")
    Observable<BaseResponse<WelcomeBean>> getWelcomeInfo(
            @Query("code") String code,
            @Query("language") String lang
    );
}
