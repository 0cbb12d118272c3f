/*
 * Turns horizontal touch moves on a host view into a shift of its side views. shouldIntercept
 * claims a gesture once the finger moves sideways beyond the touch slop. onTouch then converts the
 * finger's travel into an offset clamped between 0 and the host width, negative for the RIGHT
 * side. Every move and every animation frame sends that offset to the position callback. On
 * release, settle animates to 0 or the full width and tells the clear listener when the cleared
 * state flips.
 */
package com.soltetec.newstar.base.support.widget.clearscreenhelper.View;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import clearscreen.ClearScreenListener;
import clearscreen.ClearSide;
import clearscreen.PositionCallback;

/**
 * Horizontal swipe that clears the screen: the side views follow the finger; released past a third
 * of the width they slide out (cleared), otherwise back (recovered). Shared by the clear-screen
 * containers of this package.
 */
final class ClearDragTracker {

    private final View host;
    private final int touchSlop;
    private PositionCallback positionCallback;
    private ClearScreenListener clearListener;
    private ClearSide side = ClearSide.LEFT;
    private boolean enabled = true;
    /**
     * Whether the views currently rest cleared; onTouch uses it as the starting offset of the next
     * drag.
     */
    private boolean cleared;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Last offset in pixels: 0 means fully shown and plus or minus the width means fully cleared.
     * Its size at release decides where settle goes.
     */
    private int offset;

    ClearDragTracker(View host) {
        this.host = host;
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    void setPositionCallback(PositionCallback callback) {
        positionCallback = callback;
    }

    void setClearListener(ClearScreenListener listener) {
        clearListener = listener;
    }

    void setSide(ClearSide side) {
        this.side = side;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && cleared) {
            // Turning clearing off brings the side views back.
            settle(false);
        }
    }

    /**
     * RIGHT makes offsets negative; any other side makes them positive.
     */
    private int direction() {
        return side == ClearSide.RIGHT ? -1 : 1;
    }

    boolean shouldIntercept(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The gesture counts only once it passes the slop and is more horizontal than
                // vertical. After that, dragging stays true until the next down, so every later
                // move is intercepted.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    boolean onTouch(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        // At least 1, so the clamps and the one-third test still work before layout gives the host
        // a width.
        int width = Math.max(host.getWidth(), 1);
        // A drag on cleared views starts from the full offset. E.g. width 900, RIGHT side,
        // cleared: base is -900, and a 300px move to the right gives -600.
        int base = cleared ? width * direction() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = base + (int) (ev.getX() - downX);
                // The offset is clamped to 0..width, or -width..0 for RIGHT, so the views never
                // overshoot either end.
                offset = direction() > 0 ? Math.max(0, Math.min(width, moved)) : Math.min(0, Math.max(-width, moved));
                report(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The swipe clears only past a third of the width: width 900 needs more than
                // 300px. Integer division means width 10 needs more than 3px.
                settle(Math.abs(offset) > width / 3);
                return true;
            default:
                return false;
        }
    }

    private void settle(final boolean clear) {
        // Animates from the current offset to 0 or the full width over 200ms. The listener fires
        // right away rather than at the end, and only when the cleared state actually changes.
        int target = clear ? Math.max(host.getWidth(), 1) * direction() : 0;
        ValueAnimator animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            offset = (int) animation.getAnimatedValue();
            report(offset);
        });
        animator.start();
        if (clear != cleared) {
            cleared = clear;
            if (clearListener != null) {
                if (clear) {
                    clearListener.onCleared();
                } else {
                    clearListener.onRecovered();
                }
            }
        }
    }

    private void report(int x) {
        if (positionCallback != null) {
            // The vertical position is always reported as 0, since only horizontal shifts are
            // tracked.
            positionCallback.onPositionChanged(x, 0);
        }
    }
}
