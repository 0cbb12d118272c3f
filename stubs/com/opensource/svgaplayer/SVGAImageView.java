// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGAImageView plays the timeline of
// an SVGAVideoEntity (frame count and rate) and reports every step, repeat, pause and finish to its
// SVGACallback. It draws no vector content: the view keeps the image it holds, or, when it holds
// none, shows the movie's largest image as a still placeholder. A held SVGADrawable lends its movie. Without a movie, startAnimation()
// reports onFinished() at once.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward, Clear
    }

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private FillMode fillMode = FillMode.Forward;
    /**
     * Nothing in this stub sets loops, so it stays 0 and every play repeats without end, since a
     * count of 0 or less maps to an infinite repeat; the library's view lets callers set loops.
     */
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private ValueAnimator animator;
    private int currentFrame;
    private BitmapDrawable placeholder;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        cancelAnimator();
        this.videoItem = videoItem;
        this.currentFrame = 0;
        // The library's setVideoItem wraps the movie in an SVGADrawable that draws its frames;
        // this stub only puts up the largest image as a BitmapDrawable, and only when the view
        // holds nothing or its own earlier placeholder.
        if (getDrawable() == null || getDrawable() == placeholder) {
            showPlaceholder();
        }
    }

    private void showPlaceholder() {
        Bitmap best = null;
        if (videoItem != null) {
            for (Bitmap bitmap : videoItem.getImages().values()) {
                if (bitmap != null && (best == null
                        || (long) bitmap.getWidth() * bitmap.getHeight() > (long) best.getWidth() * best.getHeight())) {
                    best = bitmap;
                }
            }
        }
        placeholder = best != null ? new BitmapDrawable(getResources(), best) : null;
        setImageDrawable(placeholder);
    }

    private void clearPlaceholder() {
        if (placeholder != null && getDrawable() == placeholder) {
            setImageDrawable(null);
        }
    }

    public void startAnimation() {
        play(0, false);
    }

    public void startAnimation(boolean reverse) {
        play(0, reverse);
    }

    public void pauseAnimation() {
        cancelAnimator();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        cancelAnimator();
        if (clear || fillMode == FillMode.Backward) {
            currentFrame = 0;
        }
        if (clear) {
            clearPlaceholder();
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseQuietly();
        int frames = videoItem != null ? videoItem.getFrames() : 0;
        if (frames <= 0) {
            if (andPlay && callback != null) {
                callback.onFinished();
            }
            return;
        }
        currentFrame = Math.max(0, Math.min(frame, frames - 1));
        if (callback != null) {
            callback.onStep(currentFrame, (currentFrame + 1) / (double) frames);
        }
        if (andPlay) {
            play(currentFrame, false);
        }
    }

    private void pauseQuietly() {
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllListeners();
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }

    private void play(int fromFrame, final boolean reverse) {
        cancelAnimator();
        if (videoItem == null && getDrawable() instanceof SVGADrawable) {
            videoItem = ((SVGADrawable) getDrawable()).getVideoItem();
        }
        final int frames = videoItem != null ? videoItem.getFrames() : 0;
        if (frames <= 0) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (getDrawable() == null) {
            showPlaceholder();
        }
        int start = Math.max(0, Math.min(fromFrame, frames - 1));
        int end = frames - 1;
        final ValueAnimator a = reverse ? ValueAnimator.ofInt(end, start) : ValueAnimator.ofInt(start, end);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(Math.max(1L, (end - start + 1) * 1000L / videoItem.getFPS()));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int last = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (frame == last) {
                    return;
                }
                last = frame;
                currentFrame = frame;
                if (callback != null) {
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) {
                    return;
                }
                animator = null;
                if (fillMode == FillMode.Backward) {
                    currentFrame = 0;
                } else if (fillMode == FillMode.Clear) {
                    currentFrame = 0;
                    clearPlaceholder();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = a;
        a.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        if (clearsAfterDetached) {
            currentFrame = 0;
            clearPlaceholder();
        }
    }
}
