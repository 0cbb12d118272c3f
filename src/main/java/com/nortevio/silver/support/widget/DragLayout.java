/*
 * Lets its first child, a RecyclerView with a LinearLayoutManager, be dragged upward once the list
 * cannot scroll further down, and springs it back to 0 on release. During the drag,
 * DragUpListener.unregisterFromParent is called on each move past upThreshold and
 * isEffectivelyVisible on each move short of it. On release past the threshold, registerWithParent
 * is called before the content settles. dispatchTouchEvent feeds every event to the ViewDragHelper
 * and claims the whole gesture. onInterceptTouchEvent takes over downward moves and the final UP
 * while the content is raised.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nortevio.support.core.utils.DisplayUtils;

public class DragLayout extends FrameLayout {
    private                  View         contentView;
    private                  ViewDragHelper dragHelper;
    /**
     * Last top of the content: 0 at rest and negative when dragged up; onMeasure resets it to 0.
     */
    public                   int          dragOffset;
    /**
     * Replaced by -48 dp in pixels when the drag helper is set up, which gives -144 at density 3.
     */
    public                   int          upThreshold  = -100;
    public                   DragUpListener dragUpListener;
    /**
     * 是否禁止拖动
     */
    private                  boolean      forceNoDrag = false;
    public DragLayout(Context context) {
        super(context);
        setupDragHelper();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDragHelper();
    }

    private void setupDragHelper() {
        upThreshold = -DisplayUtils.dpToPx(getContext(), 48);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                Log.d("DragLayout", "tryCaptureView");
                // Only the content view can be captured.
                return child == contentView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int topChild = 0;
                // When dragging is forced off, the content is held at top 0.
                if (forceNoDrag) {
                    return topChild;
                }

                Log.d("DragLayout", "clampViewPositionVertical: -----------" + top);
                // Only upward motion is allowed when the list is at its bottom or the content is
                // already raised: a top of -30 stays -30 and a top of 20 becomes 0.
                boolean scrollable = isRecyclerScrollable(child, top);
                if (!scrollable) {
                    dragOffset = top < 0 ? top : 0;
                    Log.d("DragLayout", "clampViewPositionVertical: ==========" + top);
                    topChild = dragOffset;
                } else {
                    if (contentView.getTop() < 0) {
                        dragOffset = top < 0 ? top : 0;
                        Log.d("DragLayout", "clampViewPositionVertical: ==========" + top);
                        topChild = dragOffset;
                    } else {
                        Log.d("DragLayout", "clampViewPositionVertical: " + super
                                .clampViewPositionVertical(child, top, dy));
                        // The default Callback returns 0 here, so a list that can still scroll
                        // down is held in place.
                        topChild = super.clampViewPositionVertical(child, top, dy);
                    }
                }
                return topChild;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Each move reports the new top. With a threshold of -48, a top of -60 calls
                // unregisterFromParent and a top of -30 calls isEffectivelyVisible.
                dragOffset = top;
                Log.d("DragLayout", "onViewPositionChanged:" + top);
                if (dragOffset < upThreshold && dragUpListener != null) {
                    dragUpListener.unregisterFromParent();
                }
                if (dragOffset >= upThreshold && dragUpListener != null) {
                    dragUpListener.isEffectivelyVisible();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Nothing to settle when the content is already at rest.
                if (contentView.getTop() == 0) {
                    return;
                }
                Log.d("DragLayout", "onViewReleased:" + dragOffset);

                // registerWithParent is called only when both the last clamped offset and the
                // current top are past the threshold.
                if (dragOffset < upThreshold && contentView.getTop() < upThreshold && dragUpListener != null) {
                    dragUpListener.registerWithParent();
                }

                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A nonzero range lets the helper treat the child as vertically draggable when it
                // checks touch slop.
                return getMeasuredHeight();
            }

        });
    }

    private boolean isRecyclerScrollable(View child, int top) {
        // Throws ClassCastException unless the content is a RecyclerView with a
        // LinearLayoutManager. The result is whether the list can still scroll toward its end; the
        // first fully visible position is used only in the log.
        RecyclerView recyclerView = (RecyclerView) child;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean canUp = recyclerView.canScrollVertically(1);
        Log.d("DragLayout", "top: " + top +  "   " +   canUp + "    " + linearLayoutManager.findFirstCompletelyVisibleItemPosition());
        return canUp;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private float lastY;
    private float diff;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            diff = ev.getY() - lastY;
        }

        // Every event reaches the helper before the children, and returning true keeps the rest of
        // the gesture coming here even when no child consumes the DOWN.
        dragHelper.processTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = this.getChildAt(0);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A gesture that ends while the content is more than 5 px above rest is intercepted,
            // so the children get CANCEL instead of UP.
            if (contentView.getTop() < -5) {
                return true;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float deltaY = y-lastY;
                lastY = y;
                // A downward finger move while the content is raised is taken over; a top of -20
                // with a deltaY of 3 intercepts. lastY moves on every MOVE.
                if (deltaY > 0) {
                    Log.d("DragLayout", "onInterceptTouchEvent: ACTION_MOVE " +deltaY + ", top: " + contentView.getTop());
                    if (contentView.getTop() < 0 && deltaY > 0) {
                        intercept = true;
                        Log.d("DragLayout", "onInterceptTouchEvent: " + event.getAction());
                        return intercept;
                    }
                }
                break;
        }

        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d("DragLayout", "onLayout before " + contentView.getTop());
        // Layout runs only while the content is not raised, so a relayout during a drag or settle
        // does not reset its position.
        if (contentView.getTop() >= 0) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("DragLayout", "onMeasure");
        // Each measure pass resets the offset to 0, whatever the content's current top is.
        dragOffset = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnDragUpListener(DragUpListener dragUpListener) {
        this.dragUpListener = dragUpListener;
    }

    public void setForceNoDrag(boolean forceNoDrag) {
        this.forceNoDrag = forceNoDrag;
    }

    public static interface DragUpListener{
        void registerWithParent();
        void unregisterFromParent();
        void isEffectivelyVisible();
    }


}
