// Stand-in for SpinKit's Wave loading drawable (not served by any registry): five bars in one colour
// whose heights rise and fall in a wave while started.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Extends Drawable directly and redraws itself every FRAME_DELAY ms through scheduleSelf, unlike
 * SpinKit's Wave, which is a SpriteContainer whose child bar sprites are scaled by ValueAnimators.
 */
public class Wave extends Drawable implements Animatable {

    private static final int BAR_COUNT = 5;
    private static final long FRAME_DELAY = 50;
    private static final long CYCLE = 1200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;
    private long mStartTime;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
            }
        }
    };

    public Wave() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            scheduleSelf(mFrame, mStartTime + FRAME_DELAY);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(mFrame);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float slot = bounds.width() / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        long elapsed = mRunning ? SystemClock.uptimeMillis() - mStartTime : 0;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar is a phase step behind the previous one: 40%..100% of the height.
            double phase = 2 * Math.PI * ((elapsed % CYCLE) / (double) CYCLE) - i * 0.6;
            float scale = mRunning ? 0.4f + 0.6f * (float) Math.abs(Math.sin(phase)) : 0.4f;
            float barHeight = bounds.height() * scale;
            float left = bounds.left + i * slot + (slot - barWidth) / 2;
            float top = bounds.exactCenterY() - barHeight / 2;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
