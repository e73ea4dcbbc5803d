/*
 * Unwraps a BaseResponse for an Rx step. A null response or any non-zero code becomes a thrown
 * ApiException, and code 0 yields the parameter payload, which may itself be null.
 */
package com.zalleto.recorder.model.http.response;

import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.exception.ApiException;

import rx.functions.Func1;

/**
 * 该转换器用来转换HttpResponse
 */
public class ApiResponseConverter<T> implements Func1<BaseResponse<T>, T> {
    @Override
    public T call(BaseResponse<T> tBaseResponse) {
        if (tBaseResponse == null) {
            // treatError always throws, so a null response never reaches getCode below.
            treatError(ApiSubscriber.CODE_SERVER_ERROR, ApiSubscriber.SERVER_ERROR_DESC);
        }
        if (tBaseResponse.getCode() != 0) {
            treatError(tBaseResponse.getCode(), tBaseResponse.getMsg());
        }
        return tBaseResponse.getParameter();
    }

    /**
     * 统一处理数据异常
     * @param code 异常代码
     */
    private void treatError(int code, String message) {
        throw new ApiException(code, message);
    }
}
