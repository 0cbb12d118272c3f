/*
 * Floating button that follows the finger inside its parent and, when released, slides to the
 * nearer side edge. While visible it is registered with ViewOverlapResolver as a LayoutHost: it
 * reports its screen rectangle and accepts vertical shifts through setOffset. After each settling
 * animation and on show, notifyPositionChanged passes the new screen position to the listener. The
 * parent's size is cached on each DOWN and used for MOVE clamping and the edge checks.
 */
package com.soltetec.newstar.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.util.LayoutChangeListener;
import app.util.LayoutHost;
import app.util.ViewOverlapResolver;

import com.nortevio.logutil.Logger;

import org.jetbrains.annotations.NotNull;

public class DragFloatingActionButton extends FrameLayout implements LayoutHost {
    /**
     * 父容器的高度
     */
    public int parentHeight;
    /**
     * 父容器的宽度
     */
    public int parentWidth;
    /**
     * 上一次手指触摸x坐标值
     */
    public int lastRawX;
    /**
     * 上一次手指触摸y坐标值
     */
    public int lastRawY;
    /**
     * 是否正在拖拽中
     */
    public boolean isDragging;

    /**
     * 父控件
     */
    public ViewGroup parentView;

    /**
     * 当前按钮位置变化监听器
     */
    public LayoutChangeListener layoutChangeListener;

    public DragFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建后未投递的 Handler 与半透明任务
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                setAlpha(0.3f);
            }
        };
    }

    @Override
    public void setOffset(float dx, float dy) {
        // Moves vertically only: translationY is animated by dy from its current value over 100
        // ms, and the new position is reported afterwards.
        animate()
                .translationY(dy + getTranslationY())
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(100L)
                .withEndAction(this::notifyPositionChanged)
                .start();
    }

    public void show() {
        ViewOverlapResolver.addView(this);
        notifyPositionChanged();
    }

    public void hide() {
        ViewOverlapResolver.removeView(this);
    }

    public final boolean isAtEdge() {
        // Uses exact float equality against 0 or parentWidth - width, and is false whenever
        // isDragging is set.
        return !isDragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    /**
     * The side comes from the release X compared with half the parent width. With a 1080 px
     * parent, rawX 600 goes right (xBy covers the remaining distance to 1080 - width) and rawX 500
     * goes left to x = 0. Both paths notify the listener when the 500 ms animation ends.
     */
    public final void adsorbToEdge(int rawX) {

        // 吸边效果
        if (rawX >= parentWidth / 2) {
            // 靠右吸附
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .withEndAction(this::notifyPositionChanged)
                    .start();

            onDragEnd();

        } else {
            // 靠左吸附
            ObjectAnimator oa = ObjectAnimator.ofFloat(DragFloatingActionButton.this, "x", getX(), 0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyPositionChanged();
                }
            });
            oa.start();

            onDragEnd();
        }
    }


    @NotNull
    @Override
    public Context getCtx() {
        return getContext();
    }

    @NotNull
    @Override
    public RectF getLayoutRectF() {
        // Screen-space rectangle built from the on-screen origin plus the current size.
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF r = new RectF();
        r.left = loc[0];
        r.top = loc[1];
        r.right = r.left + getWidth();
        r.bottom = r.top + getHeight();
        return r;
    }

    public final void notifyPositionChanged() {
        if (layoutChangeListener != null) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            layoutChangeListener.onLayoutChanged(location[0], location[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                // Keeps ancestors from intercepting the rest of this gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                // The parent's size is refreshed on every press, so clamping follows any resize of
                // the parent.
                if (getParent() != null) {
                    parentView = ((ViewGroup) getParent());
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both sizes are ints, so moves are skipped whenever the parent has no measured
                // size, for example a width of 0.
                if (parentHeight < 0.2 || parentWidth < 0.2) {
                    isDragging = false;
                    break;
                }
                isDragging = true;
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                // A move with an unchanged raw position does not count as dragging, which lets
                // isAtEdge report true again.
                if (distance == 0) {
                    isDragging = false;
                    break;
                } else {
                    float x = getX() + dx;
                    float y = getY() + dy;
                    //检测是否到达边缘 左上右下
                    x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                    if (y < 0) {
                        y = 0;
                    } else if (y + getHeight() > parentHeight) {
                        y = parentHeight - getHeight();
                    }

                    setX(x);
                    setY(y);
                    lastRawX = rawX;
                    lastRawY = rawY;
                    Logger.infoWithTag("aa", "isDrag=" + isDragging +
                            "getX=" + getX() + ";getY=" + getY() +
                            ";parentWidth=" + parentWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
                // isDragging is still true after a move that changed position, so a release right
                // after dragging always snaps, even if the button already sits at an edge.
                if (!isAtEdge()) {
                    setPressed(false);
                    adsorbToEdge(rawX);
                } else {
                    onDragEnd();
                }

                break;
            default:
                break;
        }
        // Consumes the event unless the button rests at an edge; only then does default handling,
        // such as clicks, see it.
        return !isAtEdge() || super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Resolver registration follows visibility: VISIBLE registers and reports the position,
        // and any other state unregisters.
        if (visibility == VISIBLE) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void setLayoutChangeListener(@NotNull LayoutChangeListener listener) {
        this.layoutChangeListener = listener;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * 拖拽结束回调函数
     */
    public final void onDragEnd() {
    }
}
