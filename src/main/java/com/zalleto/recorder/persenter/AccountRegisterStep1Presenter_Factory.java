package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRegisterStep1Presenter_Factory implements Factory<AccountRegisterStep1Presenter> {
  private final MembersInjector<AccountRegisterStep1Presenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountRegisterStep1Presenter_Factory(
      MembersInjector<AccountRegisterStep1Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountRegisterStep1Presenter get() {
    AccountRegisterStep1Presenter instance =
        new AccountRegisterStep1Presenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountRegisterStep1Presenter> create(
      MembersInjector<AccountRegisterStep1Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountRegisterStep1Presenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
