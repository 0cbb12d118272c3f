/*
 * A pull-to-refresh header that inflates a layout holding one image and drives that image's frame
 * animation from the refresh layout's callbacks. While the user pulls or releases, the image is
 * scaled to the pull fraction, capped at 1.2. startAnim loads the drop-loading animation and
 * starts it. onFinish stops it and then notifies the listener. reset reloads the drawable. Window
 * focus changes pause the animation and resume it only when the header has a nonzero measured
 * height.
 */
package com.nortevio.ngt.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.nortevio.silver.R;

public class RefreshHeader extends FrameLayout implements IHeaderView {

    /**
     * Set by initView during construction. Every other method dereferences it without a null
     * check, so initView must run first.
     */
    public ImageView refreshImage;

    public RefreshHeader(Context context) {
        super(context);
        initView();
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        showDropLoading();
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        setImageScale(fraction);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        stopAnimation();
        // The listener is always invoked, and only after the animation has been stopped.
        animEndListener.onAnimEnd();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        setImageScale(fraction);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {
        // Puts the drop-loading drawable back so the next refresh starts from it.
        refreshImage.setImageResource(R.drawable.anim_drop_loading);
    }

    public final void initView() {
        // attachToRoot true adds the inflated layout as a child of this FrameLayout, so
        // findViewById can locate the image on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header, this, true);
        refreshImage = ((ImageView) findViewById(R.id.iv_refresh));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAnimation();
            return;
        }
        stopAnimation();
    }

    private void setImageScale(float scale) {
        // Scale tracks the pull fraction: 0.5 gives half size, and 1.5 is clamped to 1.2 so an
        // overpull stops enlarging the image.
        if (scale > 1.2f) {
            scale = 1.2f;
        }
        refreshImage.setScaleX(scale);
        refreshImage.setScaleY(scale);
    }

    public final void startAnimation() {
        // A header that is unmeasured or collapsed to zero height does not start animating on
        // focus gain.
        if (getMeasuredHeight() == 0) {

        } else {
            Drawable drawable = refreshImage.getDrawable();
            if ((drawable != null) && ((drawable instanceof AnimationDrawable))) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                // Only an idle animation is started; a running one is left as it is.
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        }
    }

    public final void showDropLoading() {
        refreshImage.setImageResource(R.drawable.anim_drop_loading);
        // The cast assumes the drop-loading resource is an AnimationDrawable. Any other drawable
        // type would throw ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) refreshImage.getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public final void stopAnimation() {
        Drawable drawable = refreshImage.getDrawable();
        if ((drawable != null) && ((drawable instanceof AnimationDrawable))) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
