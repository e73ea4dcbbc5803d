/*
 * Runs the start screen: a four-second countdown leads to ProductActivity unless the user leaves
 * first. The presenter is asked for welcome data, which comes back through showContent to set the
 * background image and make it tappable. A tap with a non-empty link pauses the countdown and
 * opens WebViewActivity for a result, and that result decides whether to go on at once or start a
 * fresh countdown. countDownTimer is the shared state: null means no timer is running, and both
 * stopCountDown and onDestroy rely on that.
 */
package com.zalleto.recorder.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.component.ImageLoader;
import com.zalleto.recorder.model.bean.WelcomeBean;
import com.zalleto.recorder.persenter.WelcomePresenter;
import com.zalleto.recorder.persenter.contract.WelcomeContract;
import com.zalleto.recorder.ui.common.activity.WebViewActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {

    /**
     * onActivityResult ***
     */
    private static final int REQUEST_CODE_WEBVIEW_ACTIVITY = 0x1022;

    /**
     * 启动页URL ***
     */
    private WelcomeBean welcomeEntity;

    /**
     * CountDownTimer ***
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;
    @BindView(R.id.btn_go_main)
    Button btnGoMain;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initEventAndData() {
        // The timer starts before the data request, so the screen moves on after four seconds even
        // if the welcome data never arrives.
        startCountDown();

        // Both start hidden; the timer still rewrites the button's label on every tick.
        btnGoMain.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);

        mPresenter.getWelcomeData();

        /**
         * 检查用户登录状态 ***
         */
        mPresenter.checkUserLogin();
    }

    @Override
    public void showContent(WelcomeBean welcomeBean) {
        // Kept for link(), which can only run after this point because the click listener is
        // attached below.
        welcomeEntity = welcomeBean;
        // An empty URL skips the load and leaves ivWelcomeBg as it is; the listener is still
        // attached, and link() checks the link on its own.
        if (!welcomeBean.getUrl().isEmpty()) {
            ImageLoader.load(this, welcomeBean.getUrl(), ivWelcomeBg);
        }

        ivWelcomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                link();
            }
        });
    }

    @Override
    public void startCountDown() {
        // Repeated calls never run two timers at once; after stopCountDown clears the field, a new
        // call starts a full four seconds, not the remainder.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 3999 ms gives 3 and 1500 ms gives 1.
                    long countdown = millisUntilFinished / 1000;
                    btnGoMain.setText(getString(R.string.second_skip, countdown));
                    // Once the label reaches 1 the button is disabled, so the last second ends
                    // only through onFinish.
                    if (countdown == 1L) {
                        btnGoMain.setEnabled(false);
                    }
                }

                @Override
                public void onFinish() {
                    jumpToMain();
                }

            }.start();
        }
    }

    @Override
    public void stopCountDown() {
        if (countDownTimer != null) {
            // Cancel alone would leave the field set and block startCountDown; nulling it lets
            // onActivityResult start a new timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick(R.id.btn_go_main)
    void goMain() {
        jumpToMain();
    }

    void link() {
        // A null or empty link only logs, and the countdown keeps running.
        if (!TextUtils.isEmpty(welcomeEntity.getLink())) {
            // Stopped first so onFinish can't move to ProductActivity while the web view is open.
            stopCountDown();

            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("linkUrl", welcomeEntity.getLink());
            intent.putExtras(bundle);
            // onActivityResult matches this request code before it jumps on RESULT_OK.
            startActivityForResult(intent, REQUEST_CODE_WEBVIEW_ACTIVITY);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Logger.d("welcomeEntity.getLink() === null");
        }
    }

    @Override
    public void jumpToMain() {
        Intent intent = new Intent();
        intent.setClass(this, ProductActivity.class);
        startActivity(intent);
        // Finishing removes the welcome screen from the back stack, so Back from the product
        // screen doesn't return here.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the web view moves on to the main screen. On any other result the
        // countdown that link() stopped starts again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_WEBVIEW_ACTIVITY)
            jumpToMain();
        else
            startCountDown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending onFinish from starting ProductActivity after the screen
        // is destroyed.
        stopCountDown();
        // Stops any image load still aimed at ivWelcomeBg before the view goes away.
        Glide.clear(ivWelcomeBg);
        super.onDestroy();
    }
}
