package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RecordProductPresenter to Dagger. Every get() builds a new instance, and nothing is
 * cached here.
 */
public final class RecordProductPresenter_Factory implements Factory<RecordProductPresenter> {
  private final MembersInjector<RecordProductPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordProductPresenter_Factory(
      MembersInjector<RecordProductPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordProductPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    RecordProductPresenter instance = new RecordProductPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordProductPresenter> create(
      MembersInjector<RecordProductPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordProductPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
