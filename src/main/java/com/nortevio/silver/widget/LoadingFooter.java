/*
 * Shows a looping frame animation as a list footer and runs it only while the view is attached and
 * its window has focus. Attaching or gaining focus starts it; detaching or losing focus stops it.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.silver.R;

public class LoadingFooter extends LinearLayout {

    private ImageView imageView;

    public LoadingFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_footer, this, true);
        imageView = findViewById(R.id.iv_refresh_foot);
    }

    /**
     * Loads the animation resource only if the image view has no drawable yet. Whatever drawable
     * is present must be an AnimationDrawable, or the cast throws. The isRunning check keeps
     * repeated attach and focus calls from restarting the animation.
     */
    private void startLoadingAnimation() {
        if (imageView.getDrawable() == null) {
            imageView.setImageResource(R.drawable.anim_loading);
        }
        final AnimationDrawable animationDrawable = (AnimationDrawable) this.imageView.getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Stops without clearing the drawable, so a later start reuses the same AnimationDrawable.
     */
    private void stopLoadingAnimation() {
        if (imageView.getDrawable() != null) {
            ((AnimationDrawable) this.imageView.getDrawable()).stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("LoadingFooter","onAttachedToWindow");
        startLoadingAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startLoadingAnimation();
        } else {
            stopLoadingAnimation();
        }
    }
}
