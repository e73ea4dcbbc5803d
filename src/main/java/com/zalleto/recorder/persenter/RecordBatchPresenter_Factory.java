package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RecordBatchPresenter to Dagger. Every get() builds a new instance, and nothing is
 * cached here.
 */
public final class RecordBatchPresenter_Factory implements Factory<RecordBatchPresenter> {
  private final MembersInjector<RecordBatchPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordBatchPresenter_Factory(
      MembersInjector<RecordBatchPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored and fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordBatchPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    RecordBatchPresenter instance = new RecordBatchPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordBatchPresenter> create(
      MembersInjector<RecordBatchPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordBatchPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
