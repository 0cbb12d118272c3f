/*
 * An ImageView that runs its drawable's frame animation only while it is visible and its window
 * has focus. Every hook that can change visibility, focus or the drawable ends in updateAnimation
 * or stopAnimation. updateAnimation chooses between startAnimation and stopAnimation. Both of
 * those do nothing unless the current drawable is an AnimationDrawable, so static images pass
 * through unchanged.
 */
package com.nortevio.ngt.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    public LoadingView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        this(context, attrs, 0);
    }

    // The animation only runs while the view is visible
    public final void updateAnimation(int visibility) {
        // INVISIBLE and GONE both stop the animation.
        if (visibility == View.VISIBLE) {
            startAnimation();
            return;
        }
        stopAnimation();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Syncs the animation with the visibility the view was inflated with, since no
        // setVisibility call may follow.
        updateAnimation(getVisibility());
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Regaining focus resumes the animation only if the view is still visible. Losing
            // focus always stops it.
            updateAnimation(getVisibility());
            return;
        }
        stopAnimation();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A newly set drawable is checked right away, so it animates whenever the view is visible.
        updateAnimation(getVisibility());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateAnimation(getVisibility());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Uses the passed value, which equals getVisibility() after the super call.
        updateAnimation(visibility);
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        // Drawables that are not frame animations are ignored, so a plain image is never affected.
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
