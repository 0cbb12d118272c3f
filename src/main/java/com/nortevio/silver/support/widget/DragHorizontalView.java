/*
 * Lets the first child be dragged left when it cannot scroll any further right, and shows the
 * second child as a side panel that moves with it. A ViewDragHelper keeps the drag between 0 and
 * maxDragDistance to the left. While dragging, it switches the panel's icon once the distance
 * passes triggerDistance. On release the content settles back to 0 through computeScroll, and if
 * the trigger was passed the DragListener is called after 100 ms. dispatchTouchEvent records the
 * horizontal movement since DOWN in diff, which the interception and the forced capture use to
 * decide when the drag takes over from the child.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.silver.R;

public class DragHorizontalView extends FrameLayout {
    private View contentView;
    private View menuView;
    private ViewDragHelper dragHelper;
    private float downX;
    private int interceptSlop = 5;
    private boolean pulled;
    private DragListener dragListener;
    //最大拉动距离，px
    private int maxDragDistance;
    //触发热股淘金泡事件的拉动距离，px
    private int triggerDistance;

    public void setOnDragListener(DragListener l) {
        dragListener = l;
    }

    public DragHorizontalView(Context context) {
        this(context, null);
    }

    public DragHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both distances are given in dp and turned into pixels once, here; at density 3 the 50 dp
        // trigger is 150 px and the 100 dp maximum is 300 px.
        triggerDistance = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50,
                getContext().getResources().getDisplayMetrics()
        );

        maxDragDistance = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100,
                getContext().getResources().getDisplayMetrics()
        );

        setupDragHelper();
    }

    private void setupDragHelper() {
        // A sensitivity of 3 makes the helper detect the start of a drag sooner than the default
        // of 1.
        dragHelper = ViewDragHelper.create(this, 3f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == contentView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                Log.d("DragHorizontalView", "clampViewPositionHorizontal:" + left);
                // Dragging right is blocked. When left is at most 0 it is also below
                // interceptSlop, so every leftward clamp asks the parents to stop intercepting.
                if (left > 0) {
                    return 0;
                } else if (left < interceptSlop) {
                    requestDisallowInterceptTouchEvent(true);
                }
                // Caps the leftward offset: with maxDragDistance 300, a proposed left of -420
                // becomes -300.
                return -Math.min(Math.abs(left), maxDragDistance);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                if (left <= 0) {
                    // The panel shifts by the same amount as the content, so its offset tracks the
                    // content's left.
                    menuView.setTranslationX(left);
                    Log.d("DragHorizontalView", "onViewPositionChanged:" + left);
                    updateIndicator(Math.abs(left) > triggerDistance);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                requestDisallowInterceptTouchEvent(false);
                // Starts the animation back to 0, and computeScroll keeps it going on each frame.
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
                scheduleRelease();
            }
        });
    }

    private void updateIndicator(boolean shouldPull) {
        // Acts only when the pulled state flips, so the views are not updated on every move; the
        // text is the same in both states and only the icon changes.
        if (shouldPull == pulled) {
            return;
        }
        pulled = shouldPull;
        if (shouldPull) {
            ((TextView) menuView.findViewById(R.id.tv_text)).setText("释\n放\n进\n入\n热\n股\n淘\n金\n池");
            ((ImageView) menuView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_choice_pull_right);
        } else {
            ((TextView) menuView.findViewById(R.id.tv_text)).setText("释\n放\n进\n入\n热\n股\n淘\n金\n池");
            ((ImageView) menuView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_choice_pull_left);
        }
    }

    private void scheduleRelease() {
        // pulled still holds the state from the last drag move. The listener runs 100 ms after
        // release while the content settles, and the panel translation is reset only when a
        // listener is set.
        if (pulled) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulled = false;
                    if (dragListener != null) {
                        dragListener.onDragReleased();
                        //reset menu for the next time request drag
                        menuView.setTranslationX(0);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private float diff;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children and this view's intercept and touch handlers see the event before downX and
        // diff are updated, so on a MOVE they still see the diff from the previous MOVE.
        boolean handled = super.dispatchTouchEvent(ev);
        if (!this.isEnabled()) {
            return handled;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A negative diff means the finger has moved left since DOWN. It is cleared on UP or CANCEL.
            diff = ev.getX() - downX;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            diff = 0;
        }
        boolean h1 = contentView.canScrollHorizontally(1);
        // When the content is at its right end, the finger has moved left since DOWN and no drag
        // is active, the content is captured with the first pointer.
        if (!h1 && diff < 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
            dragHelper.captureChildView(contentView, ev.getPointerId(0));
        }
        return handled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = this.getChildAt(0);
        menuView = this.getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (!this.isEnabled()) {
            return super.onInterceptTouchEvent(event);
        }

        // Feeding the event keeps the helper's state current, but its return value is ignored.
        dragHelper.shouldInterceptTouchEvent(event);
        boolean h1 = contentView.canScrollHorizontally(1);
        Log.i("DragHorizontalView", "--onInterceptTouchEvent h1: " + h1 + ", diff: " + diff);
        if (diff < 0 && !h1) {
            intercept = true;
        }
        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is skipped while the content is dragged left, so a relayout does not snap it
        // back; with no content view, nothing is laid out.
        if (contentView != null && contentView.getLeft() >= 0) {
            super.onLayout(changed, left, top, right, bottom);
            Log.d("DragHorizontalView", "----onLayout");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isCosumed = false;

        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        }

        dragHelper.processTouchEvent(event);
        boolean h1 = contentView.canScrollHorizontally(1);
        Log.i("DragHorizontalView", "--onTouchEvent h1: " + h1 + ", diff" + diff);

        // Consumes the event only when the content cannot scroll any further right.
        isCosumed = true;
        if (h1) {
            isCosumed = false;
        }
        return isCosumed;
    }

    public static interface DragListener {
        void onDragReleased();
    }
}
