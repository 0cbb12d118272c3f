/*
 * Shows a Lottie loading animation inflated from live_room_widget_loading_view. The animation runs
 * only while the view is shown and its window has focus. The constructor inflates the layout and
 * starts the animation, and focus and visibility changes resume or pause it through the same
 * null-guarded methods.
 */
package com.soltetec.newstar.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.soltetec.newstar.liveroom.R;

public class LiveRoomLoadingView extends LinearLayout {
    public LottieAnimationView animationView = null;

    public LiveRoomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attaches the layout to this view and starts the animation at once; called from the
     * three-argument constructor.
     */
    public final void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_room_widget_loading_view, this, true);
        animationView = findViewById(R.id.loading);
        resumeAnimation();
    }

    /**
     * 启动动画
     */
    public final void resumeAnimation() {
        // Guards calls made before inflateView() assigns animationView, or when no view with id
        // loading was found.
        if (animationView == null) {
            return;
        }
        // resumeAnimation() is called only when isAnimating() is false.
        if (!animationView.isAnimating()) {
            animationView.resumeAnimation();
        }
    }

    /**
     * 停止动画
     */
    public final void pauseAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.pauseAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE matches neither branch, so the animation keeps whatever state it was in.
        if (visibility == VISIBLE) {
            resumeAnimation();
        }
        if (visibility == GONE) {
            pauseAnimation();
        }
    }

    public LiveRoomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both constructors reach this call, so every instance inflates its own content.
        inflateView(context);
    }
}
