package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RecordDictatePresenter to Dagger. Every get() builds a new instance, and nothing is
 * cached here.
 */
public final class RecordDictatePresenter_Factory implements Factory<RecordDictatePresenter> {
  private final MembersInjector<RecordDictatePresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordDictatePresenter_Factory(
      MembersInjector<RecordDictatePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordDictatePresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    RecordDictatePresenter instance = new RecordDictatePresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordDictatePresenter> create(
      MembersInjector<RecordDictatePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordDictatePresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
