/*
 * Draws a letter avatar: a circle filling the smaller side of the view, with a background picked
 * from COLORS by the character's hash, and the first character of the set text centered in white.
 * setText stores only that character, upper-cased, and invalidate() triggers onDraw to repaint.
 * Text size follows the radius, so the letter scales with the view.
 */
package com.zalleto.recorder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 文字头像：圆形底色上画文字的第一个字符
 */
public class CharAvatarView extends View {

    // 按字符选底色，便于区分
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFF4511E};

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mChar = "";

    public CharAvatarView(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public CharAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // offsetByCodePoints takes one full code point, so a surrogate pair such as an emoji is
        // not split in half.
        mChar = TextUtils.isEmpty(text) ? "" : text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The remainder of a negative hash is negative, hence abs; "A" has hash 65, 65 % 5 = 0,
        // giving the first color, and "" has hash 0, giving the same.
        mCirclePaint.setColor(COLORS[Math.abs(mChar.hashCode() % COLORS.length)]);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        mTextPaint.setTextSize(radius);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of (ascent + descent) moves the baseline down
        // until the glyph is centered on cy.
        canvas.drawText(mChar, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
