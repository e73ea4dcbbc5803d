package com.zalleto.recorder.di.module;

import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.model.http.api.AccountApi;
import com.zalleto.recorder.model.http.api.RecordApi;
import com.zalleto.recorder.model.http.api.WelcomeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  private final Provider<WelcomeApi> welcomeServiceProvider;

  private final Provider<AccountApi> accountServiceProvider;

  private final Provider<RecordApi> recordServiceProvider;

  public AppModule_ProvideRetrofitHelperFactory(
      AppModule module,
      Provider<WelcomeApi> welcomeServiceProvider,
      Provider<AccountApi> accountServiceProvider,
      Provider<RecordApi> recordServiceProvider) {
    assert module != null;
    this.module = module;
    assert welcomeServiceProvider != null;
    this.welcomeServiceProvider = welcomeServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert recordServiceProvider != null;
    this.recordServiceProvider = recordServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    RetrofitHelper provided =
        module.provideRetrofitHelper(
            welcomeServiceProvider.get(), accountServiceProvider.get(), recordServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RetrofitHelper> create(
      AppModule module,
      Provider<WelcomeApi> welcomeServiceProvider,
      Provider<AccountApi> accountServiceProvider,
      Provider<RecordApi> recordServiceProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(
            module, welcomeServiceProvider, accountServiceProvider, recordServiceProvider);
  }
}
