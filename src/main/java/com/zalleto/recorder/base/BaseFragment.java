/*
 * Gives fragments the same presenter flow as BaseActivity. onCreateView inflates getLayoutId, and
 * onViewCreated binds views with ButterKnife, runs initInject, attaches the presenter and then
 * calls initEventAndData, in that order. View bindings are released in onDestroyView, and the
 * presenter is detached only in onDestroy.
 */
package com.zalleto.recorder.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalleto.recorder.app.App;
import com.zalleto.recorder.di.component.DaggerFragmentComponent;
import com.zalleto.recorder.di.component.FragmentComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected T mPresenter;
    protected Activity mActivity;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        initInject();
        // Runs each time the view is created, so a recreated view injects and attaches again.
        mPresenter.attachView(this);
        initEventAndData();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment stops holding views that are gone, even
        // though the fragment itself may live on.
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
