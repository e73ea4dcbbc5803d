/*
 * Runs the reset-password screen. On start it shows the first fragment through a
 * ResetPasswordFragmentController, and as the step-one listener it changes fragments or passes the
 * entered account to the step-two fragment. It also runs the verification code countdown: a daemon
 * Timer ticks once a second, decrements count and posts to a Handler on the main thread, which
 * updates the step-two fragment. The task, start and stop all synchronize on the activity, and
 * stopping a running countdown puts count back to 60 and drops the Timer.
 */
package com.zalleto.recorder.ui.account.activity;

import android.os.Handler;
import android.os.Message;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.ui.account.adapter.ResetPasswordFragmentController;
import com.zalleto.recorder.ui.account.fragment.ResetPasswordStep1Fragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码界面
 */

public class ResetPasswordActivity extends SimpleActivity implements ResetPasswordStep1Fragment.ReturnResetPasswordFragmentListener {

    private ResetPasswordFragmentController controller;

    public String accounts;

    private TimerTask timerTaskAuthCode;

    private Timer timerAuthCode;

    /**
     * Seconds remaining. The tick at time 0 takes it to 59 for the first display, and the tick
     * near 59 seconds brings it to 0, which ends the countdown.
     */
    private int count = 60;
    private static final int START_COUNTDOWN = 1001;
    private static final int STOP_COUNTDOWN = 1002;

    /**
     * Built with the activity on the main thread, so fragment updates run there. It shows the
     * current value of count when the message is processed, not the value at the time of sending.
     */
    private Handler handlerAuthCode = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_COUNTDOWN:
                    controller.getResetPasswordStep2Fragment().showAuthCodeCountdownTime(count);
                    break;
                case STOP_COUNTDOWN:
                    controller.getResetPasswordStep2Fragment().showCountdownStop();
                    break;
            }
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initEventAndData() {
        // The controller places its step fragments in the given container, and index 0 opens the
        // first of them.
        controller = ResetPasswordFragmentController.getInstance(R.id.frame_layout_container, this);
        controller.showFragment(0);
    }

    @Override
    public void setFragment(int index) {
        controller.showFragment(index);
    }

    @Override
    public void setCurrentAccount(String accounts) {
        // showContent on the step-two fragment expects an AccountBean, so the plain account string
        // is wrapped first.
        AccountBean accountBean = new AccountBean();
        accountBean.setAccounts(accounts);
        controller.getResetPasswordStep2Fragment().showContent(accountBean);
    }

    @Override
    protected void onDestroy() {
        // A running countdown ends with the screen.
        stopAuthCodeTimerTask();
        // The controller releases its fragments before the activity's own teardown in
        // super.onDestroy.
        controller.hideFragment();
        super.onDestroy();
    }

    public ResetPasswordFragmentController getFragmentController() {
        return controller;
    }

    /**
     * Calling this while a countdown is running stops and resets it rather than starting a second
     * one; only a call with no timer starts counting.
     */
    public synchronized void startAuthCodeTimerTask() {
        if(timerAuthCode == null) {
            // The daemon flag keeps this timer thread from holding the process open.
            timerAuthCode = new Timer(true);
            timerTaskAuthCode =new TimerTask(){
                public void run() {
                    synchronized (ResetPasswordActivity.this) {
                        // A task stopped while it waited for the lock does nothing.
                        if (timerTaskAuthCode != this) return;
                        count--;
                        // Above zero only the displayed seconds change. At exactly zero a stop
                        // message is posted and the timer is torn down, and below zero the timer
                        // is torn down without that first message.
                        if(count > 0) {
                            handlerAuthCode.sendMessage(handlerAuthCode.obtainMessage(START_COUNTDOWN));
                        }
                        else if(count == 0){
                            handlerAuthCode.sendMessage(handlerAuthCode.obtainMessage(STOP_COUNTDOWN));
                            stopAuthCodeTimerTask();
                        }else {
                            stopAuthCodeTimerTask();
                        }
                    }
                }
            };
            // Runs immediately and then every 1000 ms, so the countdown shows its first number
            // without waiting a second.
            timerAuthCode.schedule(timerTaskAuthCode, 0, 1000);
        }
        else {
            stopAuthCodeTimerTask();
        }
    }

    /**
     * Does nothing while no timer exists. The timer thread and the main thread both call it, so
     * it holds the activity's lock. Resetting count and clearing the fields lets the next start
     * create a fresh Timer; a cancelled one cannot be rescheduled.
     */
    public synchronized void stopAuthCodeTimerTask() {
        if (timerAuthCode == null) return;
        handlerAuthCode.sendMessage(handlerAuthCode.obtainMessage(STOP_COUNTDOWN));
        count = 60;
        timerAuthCode.cancel();
        timerTaskAuthCode.cancel();
        timerAuthCode = null;
        timerTaskAuthCode = null;
    }
}
