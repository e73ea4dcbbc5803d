package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RecordBatchDetailsPresenter to Dagger. Every get() builds a new instance, and nothing
 * is cached here.
 */
public final class RecordBatchDetailsPresenter_Factory implements Factory<RecordBatchDetailsPresenter> {
  private final MembersInjector<RecordBatchDetailsPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordBatchDetailsPresenter_Factory(
      MembersInjector<RecordBatchDetailsPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordBatchDetailsPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    RecordBatchDetailsPresenter instance = new RecordBatchDetailsPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordBatchDetailsPresenter> create(
      MembersInjector<RecordBatchDetailsPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordBatchDetailsPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
