/*
 * Signs every OkHttp call and manages its caching. intercept reads the saved account's sn and
 * stamps the current millisecond time, then appends sn, time and an MD5 sign to a URL that keeps
 * the request's own scheme and host. When the device reports no network, the request is forced to
 * the cache. After the call, the response's Cache-Control is rewritten either to expire at once
 * (online) or to accept stale copies (offline), and up to 1 MiB of the body is logged with the
 * elapsed time. Url rebuilds a URL on the IPConfig base host.
 */
package com.zalleto.recorder.model.http.interceptor;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.model.http.utils.IPConfig;
import com.zalleto.recorder.util.SystemUtil;
import com.wx.devkit.core.utils.HelperMd5;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 选择服务器接口
 */

public class ChooseServerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 通用参数获取
        AccountBean accountBean = ConfigManager.getAccounts();
        // With no stored account a blank bean with an empty sn is used, so the parameters are
        // still added and sign covers only the timestamp.
        if (accountBean == null){
            accountBean = new AccountBean();
            accountBean.setSn("");
        }
        String sn = accountBean.getSn();
        String time = String.valueOf(System.currentTimeMillis());
        String sign = HelperMd5.string2MD5(time + sn); //  sign 为 time + sn 的md5值

        Request oldRequest = chain.request(); // 老的请求
        // addQueryParameter appends rather than replaces, so a request that already carries sn,
        // time or sign ends up with both values.
        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url().newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host())
                // 通用参数添加
                .addQueryParameter("sn",sn)
                .addQueryParameter("time",time)
                .addQueryParameter("sign",sign);
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(authorizedUrlBuilder.build().toString())
                .addHeader("Connection", "close")
                .build();
        // This check runs before sending; FORCE_CACHE makes OkHttp answer from its cache only,
        // without using the network.
        if (!SystemUtil.isNetworkConnected()) {
            Logger.e("newRequest 网络未连接");
            newRequest = newRequest.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .method(oldRequest.method(), oldRequest.body())
                    .url(authorizedUrlBuilder.build())
                    .build();
        }

        long t1 = System.nanoTime();
        Logger.i(String.format("发送请求 %s on %s%n", newRequest.url(), chain.connection()));

        Response orginalResponse = chain.proceed(newRequest);
        // Connectivity is checked again after the call, so the header rewrite follows the state at
        // this moment, which can differ from the check before sending.
        if (SystemUtil.isNetworkConnected()) {
            Logger.i("response 网络已连接");
            int maxAge = 0;
            orginalResponse = orginalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .addHeader("Connection", "close")
                    .removeHeader("Pragma")
                    .build();
        } else {
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            orginalResponse = orginalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

        long t2 = System.nanoTime();
        // 打印返回json数据
        ResponseBody responseBody = orginalResponse.peekBody(1024 * 1024);
        // t2 - t1 is in nanoseconds; dividing by 1e6 gives milliseconds, e.g. 12,345,678 ns logs
        // as 12.3ms.
        Logger.i(String.format("接收响应:\n\t [%s] %n%n返回json:\n\t%s %.1fms%n",
                orginalResponse.request().url(),
                responseBody.string(), (t2 - t1) / 1e6d));
        return orginalResponse;
    }

    private String Url(Request request) {
        String tempUrl = request.url().toString();
        Pattern pattern = Pattern.compile("/");
        Matcher findMatcher = pattern.matcher(tempUrl);
        int number = 0;
        while (findMatcher.find()) {
            number++;
            if (number == 3) {
                break;
            }

        }
        int i = findMatcher.start();
        return IPConfig.getApiBaseHost() + tempUrl.substring(i + 1, tempUrl.length());
    }
}
