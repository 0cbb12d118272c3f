/*
 * Adds a rubber-band drag to a horizontal scroll view's first child. The view claims a gesture
 * once it moves more than 5 px. After that, each touch event shifts the child by half the finger
 * movement and still reaches the normal scroll handling. The child's bounds are saved on the first
 * shifted move. It is laid back there with a 300 ms slide when its left edge passes a third of the
 * view's width, or when the finger lifts or the gesture is cancelled. Flags reset on each lift, so
 * the next drag starts fresh.
 */
package com.soltetec.newstar.module.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class BounceHorizontalScrollView extends HorizontalScrollView {
    private View contentView;
    private int deltaX;
    /**
     * Raw X of the previous move event; each deltaX is measured against it.
     */
    private int lastX;
    private float downX = 0.0f;
    private float downY = 0.0f;
    private int startX = 0;
    /**
     * Child bounds before the current drag; an empty rect means the child is not displaced.
     */
    private Rect originalRect = new Rect();
    private boolean isFirstMove = true;
    /**
     * Keeps the mid-drag snap-back from firing more than once per gesture.
     */
    private boolean isAnimationTriggered = false;

    public BounceHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetState();
    }

    private void resetState() {
        this.isFirstMove = true;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is moved; with no children contentView stays null and the
            // bounce is skipped.
            this.contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        // DOWN records the start point for the 5px check, and super still sees every event.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                return false;
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // Take over the gesture once the finger has moved more than 5px in any direction
                float moveX = ev.getX();
                float moveY = ev.getY();
                float distanceX = Math.abs(moveX - this.downX);
                float distanceY = Math.abs(moveY - this.downY);
                // For example, a down at (100, 50) and a move to (104, 57) give distances 4 and 7;
                // since 7 > 5, this view takes the gesture.
                if (distanceX > 5.0f || distanceY > 5.0f) {
                    return true;
                }
                return false;
            }
        } else {
            this.downX = ev.getX();
            this.downY = ev.getY();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.contentView != null) {
            handleTouch(ev);
        }
        // The bounce runs alongside the normal scrolling, not instead of it, since super always
        // gets the event.
        return super.onTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (this.isFirstMove) {
                    // The first move of a gesture seeds lastX, so its deltaX is 0 and nothing
                    // shifts on that event.
                    this.startX = (int) ev.getRawX();
                    this.lastX = this.startX;
                    this.isFirstMove = false;
                }
                this.deltaX = ((int) ev.getRawX()) - this.lastX;
                if (this.deltaX != 0) {
                    // Bounds are saved only once per displacement, so later moves keep the true
                    // starting position.
                    if (this.originalRect.isEmpty()) {
                        this.originalRect.set(this.contentView.getLeft(), this.contentView.getTop(), this.contentView.getRight(), this.contentView.getBottom());
                    }
                    // Move the child by half the finger distance for a damped drag
                    View view = this.contentView;
                    // Integer halving truncates toward zero, so a 3 px move shifts the child 1 px
                    // and a 1 px move not at all.
                    view.layout(view.getLeft() + (this.deltaX / 2), this.contentView.getTop(), this.contentView.getRight() + (this.deltaX / 2), this.contentView.getBottom());
                }
                // The flag is set here, so this mid-drag snap-back fires only once per drag.
                if (isPastThreshold(this.deltaX) && !this.isAnimationTriggered) {
                    this.isAnimationTriggered = true;
                    animateBack();
                }
                this.lastX = (int) ev.getRawX();
                return;
            }
            return;
        }
        // A lift or cancel resets the gesture flags and slides the child home only if it was
        // displaced.
        this.isFirstMove = true;
        this.isAnimationTriggered = false;
        if (!this.originalRect.isEmpty()) {
            animateBack();
        }
    }

    private boolean isPastThreshold(int deltaX) {
        // With a width of 900 px, the snap-back starts once the child's left edge passes 300 px,
        // so only a rightward drag can trigger it.
        return deltaX != 0 && this.contentView.getLeft() > getWidth() / 3;
    }

    private void animateBack() {
        // The animation runs from the current offset to zero while the real layout jumps back at
        // once, so the child appears to slide home. For example, a left of 120 against an original
        // 0 animates from 120 px to 0 over 300 ms.
        Animation translateAnimation = new TranslateAnimation(this.contentView.getLeft() - this.originalRect.left, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        translateAnimation.setFillAfter(true);
        this.contentView.startAnimation(translateAnimation);
        View view = this.contentView;
        Rect rect = this.originalRect;
        view.layout(rect.left, rect.top, rect.right, rect.bottom);
        // Emptying the rect marks the child as home, so a later lift does not animate again and
        // the next move records fresh bounds.
        this.originalRect.setEmpty();
    }
}
