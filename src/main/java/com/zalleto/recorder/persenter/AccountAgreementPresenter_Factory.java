package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAgreementPresenter_Factory implements Factory<AccountAgreementPresenter> {
  private final MembersInjector<AccountAgreementPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public AccountAgreementPresenter_Factory(
      MembersInjector<AccountAgreementPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public AccountAgreementPresenter get() {
    AccountAgreementPresenter instance =
        new AccountAgreementPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountAgreementPresenter> create(
      MembersInjector<AccountAgreementPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new AccountAgreementPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
