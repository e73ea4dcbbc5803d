/*
 * Dagger module that keeps the App instance and provides one Singleton RetrofitHelper built from
 * the three API services, which must be provided elsewhere in the graph. Because
 * App.initAppComponent can rebuild the component, Singleton here means one instance per component,
 * not per process.
 */
package com.zalleto.recorder.di.module;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.api.AccountApi;
import com.zalleto.recorder.model.http.api.RecordApi;
import com.zalleto.recorder.model.http.api.WelcomeApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(WelcomeApi welcomeService, AccountApi accountService, RecordApi recordService) {
        return new RetrofitHelper(welcomeService, accountService, recordService);
    }
}
