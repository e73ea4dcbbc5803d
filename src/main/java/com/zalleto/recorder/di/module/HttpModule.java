/*
 * Dagger module that builds one shared OkHttpClient and, from it, three Retrofit instances told
 * apart by the WelcomeUrl, AccountUrl and RecordUrl qualifiers, each then turned into its API
 * interface. Dagger resolves the chain on demand: the OkHttp builder feeds provideClient, the
 * client and the shared Retrofit builder feed the qualified Retrofits, and each Retrofit feeds its
 * matching service provider. Every binding is @Singleton, so each object is built once per
 * component.
 */
package com.zalleto.recorder.di.module;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.di.qualifier.AccountUrl;
import com.zalleto.recorder.di.qualifier.RecordUrl;
import com.zalleto.recorder.di.qualifier.WelcomeUrl;
import com.zalleto.recorder.model.http.api.AccountApi;
import com.zalleto.recorder.model.http.api.RecordApi;
import com.zalleto.recorder.model.http.api.WelcomeApi;
import com.zalleto.recorder.model.http.interceptor.ChooseServerInterceptor;
import com.zalleto.recorder.model.http.parse.FastJsonConverterFactory;
import com.zalleto.recorder.model.http.ssl.CustomTrust;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Module
public class HttpModule {

    private String HOST = "https://recorder.example/";

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * The base URL is read from App when this singleton is first created; a later change of host
     * in App does not reach a Retrofit that was already built.
     */
    @Singleton
    @WelcomeUrl
    @Provides
    Retrofit provideWelcomeRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, App.getInstance().getHost());
    }

    @Singleton
    @AccountUrl
    @Provides
    Retrofit provideAccountRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, App.getInstance().getHost());
    }

    @Singleton
    @RecordUrl
    @Provides
    Retrofit provideRecordRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, App.getInstance().getHost());
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // TLS sockets come from the factory CustomTrust supplies, replacing OkHttp's default
        // socket factory.
        builder.sslSocketFactory(new CustomTrust().getSocketFactory());
        // Hostname checking is passed to OkHttp's own verifier, so the server certificate must
        // still match the requested host.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        });

        File cacheFile = new File(Constants.PATH_CACHE);
        // 1024 * 1024 * 50 = 52,428,800 bytes of response cache, stored in the directory at
        // Constants.PATH_CACHE.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存
        // As a network interceptor it runs only for requests that actually go to the network, not
        // for responses served from the cache.
        builder.addNetworkInterceptor(new ChooseServerInterceptor());
        builder.cache(cache);
        // Connecting may take up to 60 s, while a single read or write may stall up to 120 s
        // before the call fails.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        //禁止retrofit+okhttp重试
        builder.retryOnConnectionFailure(false);
        return builder.build();
    }

    /**
     * The qualifier on the parameter must match the one on a Retrofit provider, or Dagger reports
     * a missing binding at compile time.
     */
    @Singleton
    @Provides
    WelcomeApi provideWelcomeService(@WelcomeUrl Retrofit retrofit) {
        return retrofit.create(WelcomeApi.class);
    }

    @Singleton
    @Provides
    AccountApi provideAccountService(@AccountUrl Retrofit retrofit) {
        return retrofit.create(AccountApi.class);
    }

    @Singleton
    @Provides
    RecordApi provideRecordService(@RecordUrl Retrofit retrofit) {
        return retrofit.create(RecordApi.class);
    }

    /**
     * Each Retrofit gets the same client, RxJava call adapter and FastJson converter; the base URL
     * argument is the only per-call input.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String HOST) {
        return builder.baseUrl(HOST)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }
}
