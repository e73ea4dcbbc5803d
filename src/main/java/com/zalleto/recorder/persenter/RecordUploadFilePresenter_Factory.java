package com.zalleto.recorder.persenter;

import com.zalleto.recorder.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordUploadFilePresenter_Factory implements Factory<RecordUploadFilePresenter> {
  private final MembersInjector<RecordUploadFilePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RecordUploadFilePresenter_Factory(
      MembersInjector<RecordUploadFilePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RecordUploadFilePresenter get() {
    RecordUploadFilePresenter instance =
        new RecordUploadFilePresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecordUploadFilePresenter> create(
      MembersInjector<RecordUploadFilePresenter> membersInjector,
          Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RecordUploadFilePresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
