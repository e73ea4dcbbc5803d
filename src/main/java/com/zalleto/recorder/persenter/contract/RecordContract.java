/*
 * Declares the recording screen's view and presenter, with no methods beyond those of BaseView and
 * BasePresenter.
 */
package com.zalleto.recorder.persenter.contract;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;

/**
 * 录音界面契约类
 */
public interface RecordContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View>{

    }
}
