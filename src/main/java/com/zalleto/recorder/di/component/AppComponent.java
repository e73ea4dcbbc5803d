/*
 * Root Dagger graph built from AppModule and HttpModule in App.initAppComponent; its single
 * provision method is all that dependent components can draw from it.
 */
package com.zalleto.recorder.di.component;

import com.zalleto.recorder.di.module.AppModule;
import com.zalleto.recorder.di.module.HttpModule;
import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    RetrofitHelper retrofitHelper();  // 提供给 Activity、Fragment 的组件
}
