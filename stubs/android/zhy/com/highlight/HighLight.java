// Stand-in for the HighLight guide library (not served by any registry): a guide overlay that dims
// the screen, cuts out the highlighted views and shows a tip layout beside each one.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {

    /**
     * Places a tip. rightMargin / bottomMargin: the space right of / below the highlighted view
     * inside the anchor; rectF: the view's rect in the anchor. Set marginInfo to place the tip,
     * which hangs from the anchor's top right corner.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /**
     * The lit outline of a highlighted view.
     */
    public interface LightShape {
        void addTo(Path path, RectF rectF);
    }

    public static class MarginInfo {
        public float topMargin;
        public float rightMargin;
    }

    private static class ViewPosInfo {
        int viewId;
        int decorLayoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    private final Activity mActivity;
    private View mAnchor;
    private boolean mAutoRemove = true;
    private boolean mNext;
    private HighLightInterface.OnLayoutCallback mOnLayoutCallback;
    private HighLightInterface.OnClickCallback mOnClickCallback;
    private final List<ViewPosInfo> mViewPosInfos = new ArrayList<>();
    private HightLightView mHightLightView;
    /** With enableNext(): the highlight shown now. */
    private int mPosition;

    public HighLight(Context context) {
        mActivity = (Activity) context;
        mAnchor = mActivity.getWindow().getDecorView();
    }

    /**
     * The view the overlay covers (a FrameLayout); any other view is covered through the window's
     * decor view. Default: the decor view.
     */
    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    /**
     * Whether a tap on the overlay removes it (default true).
     */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /**
     * Shows one highlight at a time; later show() / next() calls step to the following one.
     */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    /**
     * The callback runs once, after the anchor is laid out.
     */
    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback onLayoutCallback) {
        mOnLayoutCallback = onLayoutCallback;
        final View anchor = mAnchor;
        if (anchor.isLaidOut()) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    mOnLayoutCallback.onLayouted();
                }
            });
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mOnLayoutCallback.onLayouted();
                }
            });
        }
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
        return this;
    }

    /**
     * @param viewId        the view to light (looked up in the activity when shown)
     * @param decorLayoutId the tip layout, inflated with the activity (android:onClick reaches it)
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.decorLayoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewPosInfos.add(info);
        return this;
    }

    /**
     * Puts the overlay up (with enableNext() at the first highlight); when it is up already and
     * enableNext() was called, steps to the next highlight if there is one.
     */
    public HighLight show() {
        if (mHightLightView != null) {
            next();
            return this;
        }
        mPosition = 0;
        mHightLightView = new HightLightView(mActivity);
        container().addView(mHightLightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHightLightView.update();
        return this;
    }

    public HighLight remove() {
        if (mHightLightView != null) {
            ((ViewGroup) mHightLightView.getParent()).removeView(mHightLightView);
            mHightLightView = null;
        }
        return this;
    }

    public boolean isShowing() {
        return mHightLightView != null;
    }

    /**
     * True when enableNext() was called and another highlight follows the one shown.
     */
    public boolean isNext() {
        return mNext && mHightLightView != null && mPosition < mViewPosInfos.size() - 1;
    }

    public HighLight next() {
        if (isNext()) {
            mPosition++;
            mHightLightView.update();
        }
        return this;
    }

    private ViewGroup container() {
        if (mAnchor instanceof FrameLayout) {
            return (ViewGroup) mAnchor;
        }
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    /**
     * The overlay: dims everything but the lit shapes, holds the tips, takes every tap.
     */
    private class HightLightView extends FrameLayout {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HightLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(0xCC000000);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAutoRemove) {
                        remove();
                    }
                    if (mOnClickCallback != null) {
                        mOnClickCallback.onClick();
                    }
                }
            });
        }

        void update() {
            removeAllViews();
            ViewGroup container = container();
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, container.getWidth(), container.getHeight(), Path.Direction.CW);
            int[] base = new int[2];
            container.getLocationInWindow(base);
            for (int i = 0; i < mViewPosInfos.size(); i++) {
                if (mNext && i != mPosition) {
                    continue;
                }
                ViewPosInfo info = mViewPosInfos.get(i);
                View view = mActivity.findViewById(info.viewId);
                if (view == null) {
                    continue;
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                RectF rectF = new RectF(location[0] - base[0], location[1] - base[1],
                        location[0] - base[0] + view.getWidth(), location[1] - base[1] + view.getHeight());
                info.lightShape.addTo(mPath, rectF);

                MarginInfo marginInfo = new MarginInfo();
                info.onPosCallback.getPos(container.getWidth() - rectF.right,
                        container.getHeight() - rectF.bottom, rectF, marginInfo);
                View tip = LayoutInflater.from(mActivity).inflate(info.decorLayoutId, this, false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                lp.topMargin = (int) marginInfo.topMargin;
                lp.rightMargin = (int) marginInfo.rightMargin;
                addView(tip, lp);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
