/*
 * Pull-to-refresh header for the refresh layout that shows a Lottie loading animation inflated
 * from widget_refresh_view. The layout drives it through RefreshHeader callbacks: onStartAnimator
 * starts the animation, and onFinish or a change to the None state cancels it, each only when the
 * running state differs. The drag, move, release, colour and init callbacks do nothing, the header
 * uses the MatchLayout spinner style, and horizontal drag is unsupported.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hyphenate.im.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Description: Refresh Header.
 *
 */

public class HeaderRefreshView extends RelativeLayout implements RefreshHeader {

    public LottieAnimationView lottieView;

    public HeaderRefreshView(Context context) {
        this(context, null);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are centred horizontally and pinned to the bottom, so the animation stays at
        // the bottom edge of the header as it opens.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#00000000"));
        LayoutParams layoutParams = new LayoutParams((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
        // initView has to run during construction because every animation callback dereferences
        // lottieView.
        initView(context);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The animation is stopped on any transition to None, not only through onFinish.
        if (newState == RefreshState.None) {
            //  切换到None状态时停止动画
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // The check keeps repeated start callbacks from restarting an animation that is already
        // playing.
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        // The return value is the delay in milliseconds the layout waits before closing the
        // header, and 0 closes it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.MatchLayout;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public View getView() {
        return this;
    }

    public final void initView(Context context) {
        // Inflation attaches the layout to this view, and iv_loading must be a LottieAnimationView
        // or the cast throws.
        lottieView = (LottieAnimationView) LayoutInflater.from(context).inflate(com.nortevio.silver.R.layout.widget_refresh_view, this, true)
                .findViewById(R.id.iv_loading);
    }
}
