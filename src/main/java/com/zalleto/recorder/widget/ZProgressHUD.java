/*
 * A borderless dialog showing a spinner above a line of text on a rounded dark background, built
 * in code without a layout file. setMessage changes the text while it spins. Both result methods
 * hide the spinner, show the given message, and dismiss the dialog about 1.5 seconds later.
 * Success and failure look the same; only the message differs.
 */
package com.zalleto.recorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalleto.recorder.util.SystemUtil;

/**
 * 进度提示框：转圈 + 文字；成功/失败时显示结果文字，稍后自动关闭
 */
public class ZProgressHUD extends Dialog {

    // 结果文字显示时长（毫秒）
    private static final long DISMISS_DELAY = 1500;

    private ProgressBar mProgressBar;
    private TextView mTvMessage;

    public ZProgressHUD(Context context) {
        super(context);
        // Must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the dialog window itself see-through, so only the rounded background below shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close it; back can still cancel it, because setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);

        int padding = SystemUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(SystemUtil.dp2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        // Black at 0xCC alpha, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(SystemUtil.dp2px(context, 8));
        layout.setBackground(background);

        mProgressBar = new ProgressBar(context);
        layout.addView(mProgressBar);

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(mTvMessage);

        setContentView(layout);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void dismissWithSuccess(String message) {
        dismissWithMessage(message);
    }

    public void dismissWithFailure(String message) {
        dismissWithMessage(message);
    }

    private void dismissWithMessage(String message) {
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(message);
        // The delayed dismiss is posted on the message view, so it runs on the main thread.
        mTvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss if the dialog was already closed during the delay.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, DISMISS_DELAY);
    }
}
