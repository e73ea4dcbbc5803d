/*
 * Declares the account-editing screen. The presenter takes the changed fields as a name-to-value
 * map, and the view shows or hides a loading state by text id and is told when the change
 * succeeded.
 */
package com.zalleto.recorder.persenter.contract;

import android.graphics.drawable.Drawable;

import com.zalleto.recorder.base.BasePresenter;
import com.zalleto.recorder.base.BaseView;

import java.util.Map;

/**
 * 修改个人信息契约类
 */
public interface AccountInfoModifyContract {
    interface View extends BaseView{
        void modifySucceed();

        void showLoadings(Drawable drawable,int textId);

        void dismissLoadings(int textId);
    }
    interface Presenter extends BasePresenter<View>{
        void modifyAccountInfo(Map<String,Object> params);
    }
}
