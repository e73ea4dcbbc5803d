/*
 * Adds Dagger injection and presenter binding to SimpleActivity. In onViewCreated a subclass's
 * initInject fills mPresenter and the presenter is then attached; onDestroy detaches it before the
 * base teardown.
 */
package com.zalleto.recorder.base;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.di.component.ActivityComponent;
import com.zalleto.recorder.di.component.DaggerActivityComponent;

import javax.inject.Inject;

/**
 * MVP Activity 基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;

    protected ActivityComponent getActivityComponent() {
        // Builds a new ActivityComponent on each call from whatever AppComponent is current at
        // that moment.
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        // Throws NullPointerException if the subclass's initInject left mPresenter unset.
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();
}
