package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RecordPresenter to Dagger. Every get() builds a new instance, and nothing is cached
 * here.
 */
public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final MembersInjector<RecordPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordPresenter_Factory(
      MembersInjector<RecordPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored and fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    RecordPresenter instance = new RecordPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordPresenter> create(
      MembersInjector<RecordPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
