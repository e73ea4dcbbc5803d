package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountResetPasswordStep2Presenter_Factory implements Factory<AccountResetPasswordStep2Presenter> {
  private final MembersInjector<AccountResetPasswordStep2Presenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountResetPasswordStep2Presenter_Factory(
      MembersInjector<AccountResetPasswordStep2Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountResetPasswordStep2Presenter get() {
    AccountResetPasswordStep2Presenter instance =
        new AccountResetPasswordStep2Presenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountResetPasswordStep2Presenter> create(
      MembersInjector<AccountResetPasswordStep2Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountResetPasswordStep2Presenter_Factory(
        membersInjector, mRetrofitHelperProvider);
  }
}
