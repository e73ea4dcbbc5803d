package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountResetPasswordStep1Presenter_Factory implements Factory<AccountResetPasswordStep1Presenter> {
  private final MembersInjector<AccountResetPasswordStep1Presenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountResetPasswordStep1Presenter_Factory(
      MembersInjector<AccountResetPasswordStep1Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountResetPasswordStep1Presenter get() {
    AccountResetPasswordStep1Presenter instance =
        new AccountResetPasswordStep1Presenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountResetPasswordStep1Presenter> create(
      MembersInjector<AccountResetPasswordStep1Presenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountResetPasswordStep1Presenter_Factory(
        membersInjector, mRetrofitHelperProvider);
  }
}
