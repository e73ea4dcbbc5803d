package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginPresenter_Factory implements Factory<AccountLoginPresenter> {
  private final MembersInjector<AccountLoginPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountLoginPresenter_Factory(
      MembersInjector<AccountLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountLoginPresenter get() {
    AccountLoginPresenter instance =
        new AccountLoginPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountLoginPresenter> create(
      MembersInjector<AccountLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountLoginPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
