// Stand-in for ExpandableLayout 1.6.0 (com.github.aakira; not served by any registry): a
// LinearLayout that animates its height between 0 (collapsed) and its content's height
// (expanded). XML attributes are not read; it starts expanded.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * Collapses and expands by animating the layout-params height between the current height and 0 or
 * a freshly measured content height, then sets WRAP_CONTENT once an expand ends; isAnimating
 * blocks a second expand or collapse while one runs.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private int duration = 300;
    private TimeInterpolator interpolator = new LinearInterpolator();
    private boolean isExpanded = true;
    private boolean isAnimating;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration) {
        // A negative duration becomes 0 here; the library throws IllegalArgumentException instead.
        this.duration = Math.max(0, duration);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** Sets the state at once, without animation. */
    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
        }
        isExpanded = expanded;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(lp);
        }
    }

    public void toggle() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (isAnimating || isExpanded) {
            return;
        }
        int target = measureContentHeight();
        animateHeight(getHeight(), target, true);
    }

    public void collapse() {
        if (isAnimating || !isExpanded) {
            return;
        }
        animateHeight(getHeight(), 0, false);
    }

    public void initLayout() {
        requestLayout();
    }

    private int measureContentHeight() {
        View parent = (View) getParent();
        int width = getWidth() > 0 ? getWidth() : parent != null ? parent.getWidth() : 0;
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateHeight(int from, int to, final boolean expanding) {
        // Only the height is animated, whatever the orientation, where the library animates the
        // width of a horizontal layout.
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isExpanded = expanding;
                if (expanding) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(lp);
                }
            }
        });
        isExpanded = expanding;
        animator.start();
    }
}
