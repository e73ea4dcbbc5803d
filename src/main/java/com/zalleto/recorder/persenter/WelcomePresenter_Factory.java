package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public WelcomePresenter get() {
    WelcomePresenter instance = new WelcomePresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector,
          Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new WelcomePresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
