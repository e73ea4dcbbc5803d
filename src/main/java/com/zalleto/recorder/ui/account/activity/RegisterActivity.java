/*
 * Runs the registration screen. On start it shows the first fragment through a
 * RegisterFragmentController, and as the step-one listener it switches fragments or hands the
 * entered account to the step-two fragment. It also owns a verification code countdown: a daemon
 * Timer decrements count once a second and posts messages to a main-thread Handler, which updates
 * the step-two fragment. Start, stop and the timer task all hold the activity's lock, and stopping
 * a running countdown resets count to 60 and discards the Timer.
 */
package com.zalleto.recorder.ui.account.activity;

import android.os.Handler;
import android.os.Message;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;
import com.zalleto.recorder.model.bean.AccountBean;
import com.zalleto.recorder.ui.account.adapter.RegisterFragmentController;
import com.zalleto.recorder.ui.account.fragment.RegisterStep1Fragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */

public class RegisterActivity extends SimpleActivity implements RegisterStep1Fragment.ReturnRegisterFragmentListener {

    private RegisterFragmentController controller;

    public String accounts;

    private TimerTask timerTaskAuthCode;

    private Timer timerAuthCode;

    /**
     * Seconds left. The first tick runs at once, so the display starts at 59, and the 60th tick,
     * about 59 seconds in, reaches 0 and ends the countdown.
     */
    private int count = 60;
    private static final int START_COUNTDOWN = 1001;
    private static final int STOP_COUNTDOWN = 1002;

    /**
     * Created when the activity is constructed, so it handles messages on the main thread, where
     * the fragment may be touched. It reads count when a message is handled, not when the message
     * was sent.
     */
    private Handler handlerAuthCode = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_COUNTDOWN:
                    controller.getRegisterStep2Fragment().showAuthCodeCountdownTime(count);
                    break;
                case STOP_COUNTDOWN:
                    controller.getRegisterStep2Fragment().showCountdownStop();
                    break;
            }
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        // The container id tells the controller where to place the step fragments, and
        // showFragment(0) opens the first one.
        controller = RegisterFragmentController.getInstance(R.id.frame_layout_container, this);
        controller.showFragment(0);
    }

    @Override
    protected void onDestroy() {
        // A running countdown ends with the screen.
        stopAuthCodeTimerTask();
        controller.hideFragment();
        super.onDestroy();
    }

    public RegisterFragmentController getFragmentController() {
        return controller;
    }

    /**
     * Works as a toggle: with no timer it starts a countdown, and called while one runs it stops
     * and resets that countdown instead of restarting it.
     */
    public synchronized void startAuthCodeTimerTask() {
        if(timerAuthCode == null) {
            // A daemon timer thread does not keep the process alive on its own.
            timerAuthCode = new Timer(true);
            timerTaskAuthCode =new TimerTask(){
                public void run() {
                    synchronized (RegisterActivity.this) {
                        // A task stopped while it waited for the lock does nothing.
                        if (timerTaskAuthCode != this) return;
                        count--;
                        // A positive count only refreshes the shown time. Reaching 0 posts a stop
                        // message and tears the timer down, and a count below zero only tears it
                        // down.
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
            // No initial delay and a 1000 ms period, so the first decrement happens right away.
            timerAuthCode.schedule(timerTaskAuthCode, 0, 1000);
        }
        else {
            stopAuthCodeTimerTask();
        }
    }

    /**
     * Does nothing without a running timer. The timer thread and the main thread both call it, so
     * it holds the activity's lock. It resets count to 60 and clears the timer so the next start
     * builds a new Timer; a cancelled Timer cannot schedule again.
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

    @Override
    public void setFragment(int index) {
        controller.showFragment(index);
    }

    @Override
    public void setCurrentAccount(String accounts) {
        // The account string is wrapped in an AccountBean because the step-two fragment's
        // showContent takes a bean.
        AccountBean accountBean = new AccountBean();
        accountBean.setAccounts(accounts);
        controller.getRegisterStep2Fragment().showContent(accountBean);
    }
}
