/*
 * Container that lets its first child, used as a RecyclerView, be pulled upward once the list
 * cannot scroll further toward its end, then springs it back to the top on release.
 * dispatchTouchEvent feeds every touch to a ViewDragHelper. The helper's callback clamps the
 * child's top to zero or below, records it in offsetY, and tells a DragUpListener whether the pull
 * has passed minus 48dp. onInterceptTouchEvent takes over releases and downward moves while the
 * child is shifted up, and onLayout skips layout during a pull so the shift is kept.
 */
package com.soltetec.newstar.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.logutil.Logger;

import androidx.customview.widget.ViewDragHelper;

import app.util.ScreenUtils;

public class DragLayout extends FrameLayout {

    /**
     * Current top of the dragged child in pixels, zero or negative; reset to 0 on every measure.
     */
    public int offsetY;
    public DragUpListener dragUpListener;
    public ViewDragHelper dragHelper;
    public View contentView;
    public float lastTouchY;
    /**
     * Pull distance, as a negative top, that triggers the listener. initDragHelper replaces it
     * with minus 48dp in pixels, for example -144 where 48dp is 144 px.
     */
    public int dragThreshold = -100;
    /**
     * 是否禁止拖动
     */
    public boolean forceNoDrag = false;

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started on release, one frame per invalidate, until the
        // child reaches its target.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            ev.getY();
        }

        // The helper sees every event before normal dispatch, and returning true keeps the whole
        // gesture here even when no child consumes it.
        dragHelper.processTouchEvent(ev);
        super.dispatchTouchEvent(ev);

        return true;
    }

    public final boolean canScrollDown(View movingContent, int top) {

        // Precondition: the content must be a RecyclerView with a LinearLayoutManager, or the
        // casts throw.
        RecyclerView recyclerView = (RecyclerView) movingContent;
        // True while the list can still scroll toward its end.
        boolean scrollDown = recyclerView.canScrollVertically(1);
        Logger.debugWithTag("DragLayout", "top: " + top + "   "
                + scrollDown + "    " + ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());

        return scrollDown;
    }

    public final void initDragHelper() {
        dragThreshold = -ScreenUtils.dp2px(getContext(), 48);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                Logger.debugWithTag("DragLayout", "tryCaptureView");
                return child == contentView;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero vertical range lets the helper start a drag even over a child that
                // consumes touches.
                return getMeasuredHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (forceNoDrag) {
                    // Keeps the content pinned at top 0 while dragging is disabled.
                    return 0;
                }

                Logger.debugWithTag("DragLayout", "clampViewPositionVertical: -----------" + top);
                if (canScrollDown(child, top)) {
                    // While the list can still scroll, content that is already pulled up may move
                    // only within negative tops. Otherwise the callback's default clamp of 0 keeps
                    // the content in place and the list scrolls itself.
                    if (contentView.getTop() < 0) {
                        offsetY = top < 0 ? top : 0;
                        Logger.debugWithTag("DragLayout", "clampViewPositionVertical: ==========" + top);
                        return offsetY;
                    }

                    Logger.debugWithTag("DragLayout", "clampViewPositionVertical: " + super.clampViewPositionVertical(child, top, dy));
                    return super.clampViewPositionVertical(child, top, dy);
                }

                // 说明子视图已经向下滑到底了，使用自定义计算方式
                offsetY = top < 0 ? top : 0;
                Logger.debugWithTag("DragLayout", "clampViewPositionVertical: ==========" + top);
                // With the list at its end, upward pulls pass through and downward ones stop at 0:
                // top -30 stays -30, and top 20 becomes 0.
                return offsetY;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                offsetY = top;

                Logger.debugWithTag("DragLayout", "onViewPositionChanged:" + top);

                // Each position change fires exactly one of the two callbacks. With a threshold of
                // -144, top -150 reports over threshold and top -100 reports back.
                if (offsetY < dragThreshold && dragUpListener != null) {
                    dragUpListener.onDragOverThreshold();
                }

                if (offsetY >= dragThreshold && dragUpListener != null) {
                    dragUpListener.onDragBack();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);

                // A child still at top 0 was never pulled, so there is nothing to settle.
                if (contentView.getTop() == 0) {
                    return;
                }

                Logger.debugWithTag("DragLayout", "onViewReleased:" + offsetY);

                // onDragReleased fires only when both the recorded and the actual top are past the
                // threshold. The content settles back to 0 either way, and invalidate starts
                // computeScroll.
                if (offsetY < dragThreshold && DragLayout.this.contentView.getTop() < dragThreshold) {
                    if (dragUpListener != null) {
                        dragUpListener.onDragReleased();
                    }
                }

                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();

            }
        });
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 目前只支持上下拖动，因此有子View进行滑动
        contentView = getChildAt(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger.debugWithTag("DragLayout", "onMeasure");
        offsetY = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // 抬起或取消时，内容上移超过 5 像素则拦截
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (contentView.getTop() < -5 ) {
                return true;
            }

            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();

                // This local offsetY is the finger's step since the last event, not the field; a
                // positive value means moving down.
                float offsetY = moveY - lastTouchY;
                lastTouchY = moveY;

                if (offsetY > 0) {
                    Logger.debugWithTag("DragLayout", "onInterceptTouchEvent: ACTION_MOVE " + offsetY + ", top: " + contentView.getTop());
                    // A downward move while the content is pulled up is taken from the list, so
                    // the list stops scrolling while the content returns down. For example,
                    // lastTouchY 400, y 410 and top -60 intercept.
                    if (contentView.getTop() < 0 && offsetY > 0) {
                        Logger.debugWithTag("DragLayout", "onInterceptTouchEvent: " + event.getAction());
                        return true;
                    }
                }

                break;
        }

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.debugWithTag("DragLayout", "onLayout before " + contentView.getTop());
        // Layout runs only when the content is not pulled up, because a layout pass would put the
        // child back at its laid-out position.
        if (contentView.getTop() >= 0) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public void setOnDragUpListener(DragUpListener dragUpListener) {
        this.dragUpListener = dragUpListener;
    }

    // 是否禁止拖动
    public void setForceNoDrag(boolean forceNoDrag) {
        this.forceNoDrag = forceNoDrag;
    }

    /**
     * onDragBack and onDragOverThreshold fire on position changes; onDragReleased fires on a
     * release past the threshold.
     */
    public interface DragUpListener {
        void onDragBack();
        void onDragOverThreshold();
        void onDragReleased();
    }
}
