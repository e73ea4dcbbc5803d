/*
 * Contract between a view and its presenter: attachView when the view is ready and detachView when
 * it is destroyed.
 */
package com.zalleto.recorder.base;

/**
 * Presenter 基类
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
