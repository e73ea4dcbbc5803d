package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRegisterStep2Presenter_Factory implements Factory<AccountRegisterStep2Presenter> {
  private final MembersInjector<AccountRegisterStep2Presenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountRegisterStep2Presenter_Factory(
      MembersInjector<AccountRegisterStep2Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountRegisterStep2Presenter get() {
    AccountRegisterStep2Presenter instance =
        new AccountRegisterStep2Presenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountRegisterStep2Presenter> create(
      MembersInjector<AccountRegisterStep2Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountRegisterStep2Presenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
