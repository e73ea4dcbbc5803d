/*
 * Dagger component for activities, scoped with ActivityScope and depending on AppComponent, so
 * from that parent it sees only what AppComponent exposes, the RetrofitHelper. Each inject method
 * fills the Inject fields of one activity type. BaseActivity.getActivityComponent builds this
 * component, and an activity type without a matching method here cannot be injected through it.
 */
package com.zalleto.recorder.di.component;

import com.zalleto.recorder.di.scope.ActivityScope;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.account.activity.AccountAgreementActivity;
import com.zalleto.recorder.ui.account.activity.AccountInfoModifyActivity;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.main.activity.WelcomeActivity;
import com.zalleto.recorder.ui.record.activity.BatchActivity;
import com.zalleto.recorder.ui.record.activity.BatchDetailsActivity;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(WelcomeActivity welcomeActivity);

    void inject(LoginActivity loginActivity);

    void inject(AccountActivity accountActivity);

    void inject(AccountAgreementActivity accountAgreementActivity);

    void inject(AccountInfoModifyActivity accountInfoModifyActivity);

    void inject(ProductActivity productActivity);

    void inject(DictateActivity dictateActivity);

    void inject(UploadFileActivity uploadFileActivity);

    void inject(BatchActivity batchActivity);

    void inject(BatchDetailsActivity batchDetailsActivity);
}
