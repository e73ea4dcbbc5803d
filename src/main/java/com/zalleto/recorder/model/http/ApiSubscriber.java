/*
 * Turns errors from an RxJava request stream into an integer code and a message, then hands them
 * to the subclass through onError(code, msg), while each emitted value goes to onSuccess. An error
 * is first unwrapped to its root cause and then sorted into one of three kinds: an HTTP failure, a
 * server-reported ApiException, or anything else, which is treated as a timeout. Code 40003 also
 * triggers a redirect to login, throttled through a static timestamp shared by every instance.
 */
package com.zalleto.recorder.model.http;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.model.http.exception.ApiException;

import java.util.Calendar;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.exceptions.OnErrorThrowable;

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public static final int CODE_SERVER_ERROR = -1000;
    /**
     * The message constants are read from App resources when the class is initialised, so
     * App.getInstance() must already return the running instance before this class is loaded.
     */
    public static final String SERVER_ERROR_DESC = App.getInstance().getResources().getString(R.string.internet_error_server_desc);

    public static final int CODE_TIME_OUT = -1002;
    public static final String TIME_OUT_DESC = App.getInstance().getResources().getString(R.string.internet_error_time_out);

    public static final int CODE_NO_INTENT = -1001;


    /*
        登录失败
     */
    public static final String ERROR_LOGIN_FAILURE = App.getInstance().getResources().getString(R.string.login_failure);


    /*
      登录失败时
      重定向需要注意的参数(本地缓存)
     */
    private static long lastTime = 0;


    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

        // After the loop, throwable is the deepest cause and e is the throwable that wraps it; an
        // error with no cause leaves both pointing at the original.
        Throwable throwable = e;
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        // The root cause is reported, unless it is the value RxJava appends as the last cause.
        if (!(throwable instanceof OnErrorThrowable.OnNextValue)) e = throwable;

        Logger.e(e, "exception\n");

        /*
            弱化非业务异常时的处理
         */
        int code;
        String msg;
        if (e instanceof HttpException) {//网络错误（服务不可用）
            code = CODE_SERVER_ERROR;
            msg = SERVER_ERROR_DESC;
        } else if (e instanceof ApiException) {//服务器返回的错误
            code = ((ApiException) e).getCode();
            msg = ((ApiException) e).getMsg();
        } else {//服务响应超时
            code = CODE_TIME_OUT;
            msg = TIME_OUT_DESC;
        }

        // Case 40003 has no break, so when the redirect fires it falls into default and the
        // subclass still gets onError, with the login-failure message.
        switch (code){
            case 40003:{//登录失效

                /*
                  登录失败时
                  重定向需要注意的参数
                  -----------
                  1.在屏幕之外，接口请求过于频繁，则会再次有提醒重定向过程
                 */
                long curTime = Calendar.getInstance().getTimeInMillis();

                /*规避二次触发，用于规避登录一次请求多个接口的问题*/
                if(lastTime==0 || (curTime - lastTime > 3000)){
                    lastTime = curTime;
                    ConfigManager.setLogonFailure(true);
                    /*进行重定向登录*/
                    App.getInstance().gotoLogin();
                }else{
                    // Example: errors at 10000 ms and 11500 ms are 1500 ms apart, so only the
                    // first one redirects and reports, and the second returns with no callback at
                    // all.
                    return;
                }

                msg = ERROR_LOGIN_FAILURE;
            }
            default:{

                /*
                    这里是统一处理
                 */
                onError(code, msg);
            }
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    protected abstract void onError(int code, String msg);
}
