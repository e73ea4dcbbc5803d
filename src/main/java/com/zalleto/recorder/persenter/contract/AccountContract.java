/*
 * Links the account screen to its presenter: getAccountInfo on the presenter side, and
 * updateAccountInfo and gotoModifyAccount on the view side.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;

/**
 * 我的界面契约类
 */
public interface AccountContract {
    interface View extends BaseView{
        void updateAccountInfo();

        void gotoModifyAccount();

    }
    interface Presenter extends BasePresenter<View>{
        void getAccountInfo();
    }
}
