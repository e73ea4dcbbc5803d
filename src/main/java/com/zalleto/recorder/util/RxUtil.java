/*
 * Reusable RxJava transformers for network calls: one moves the work onto the IO scheduler and the
 * results onto the main thread, the other turns a BaseResponse stream into a stream of its
 * payload. They are applied with compose().
 */
package com.zalleto.recorder.util;

import com.zalleto.recorder.model.http.response.ApiResponseConverter;
import com.zalleto.recorder.model.http.response.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理：IO 线程请求，主线程回调
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn places the upstream work on IO threads; observeOn sends items,
                // errors and completion to the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理：BaseResponse<T> -> T，code 不为 0 时抛出 ApiException
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                // ApiResponseConverter does the unwrapping, so an error it throws ends the stream
                // through onError.
                return observable.map(new ApiResponseConverter<T>());
            }
        };
    }
}
