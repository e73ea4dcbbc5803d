package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoModifyPresenter_Factory
    implements Factory<AccountInfoModifyPresenter> {
  private final MembersInjector<AccountInfoModifyPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountInfoModifyPresenter_Factory(
      MembersInjector<AccountInfoModifyPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountInfoModifyPresenter get() {
    AccountInfoModifyPresenter instance =
        new AccountInfoModifyPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountInfoModifyPresenter> create(
      MembersInjector<AccountInfoModifyPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountInfoModifyPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
