/*
 * Pairs the user-agreement screen with its presenter. getAccountAgreement loads the agreement, and
 * the view either shows it through showAgreement or ends its refresh through stopRefreshAgreement.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;
import com.zalleto.recorder.model.bean.AgreementBean;

/**
 * 用户使用协议界面契约类
 */
public interface AccountAgreementContract {
    interface View extends BaseView{
        void showAgreement(AgreementBean accountAgreement);

        void stopRefreshAgreement();
    }
    interface Presenter extends BasePresenter<View>{
        void getAccountAgreement();
    }
}
