/*
 * Declares the welcome screen. The presenter fetches a WelcomeBean; the view shows it, runs a
 * countdown it can start and stop, and can jump to the main screen.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.WelcomeBean;

/**
 * 欢迎界面契约类
 */
public interface WelcomeContract {
    interface View extends BaseView{

        void showContent(WelcomeBean welcomeBean);

        void jumpToMain();

        void startCountDown();

        void stopCountDown();

    }
    interface Presenter extends BasePresenter<View>{
        void getWelcomeData();

    }
}
