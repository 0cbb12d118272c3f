/*
 * Keeps a window of item indexes, leftOffset to rightOffset inside 0..maxValue, and moves it with
 * chart gestures. Drags shift it by whole items through moveBy() and pinch scaling resizes it in
 * onScale(); both report to each ScrollEventListener as onScrolled(left, right, desc).
 * setMaxValue(), shiftMaxValue() and reset() realign it silently when the data length changes. A
 * long press switches to a dragging mode where moves are forwarded as gesture events instead,
 * until endGesture(). onDown() must precede onMove() so a drag has a start point.
 */
package chart.gesture2;

import android.database.Observable;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.newchart.charting.charts.BarLineChartBase;

import com.newchart.charting.listener.OnChartGestureListener;

public class ScrollGestureHandler implements OnChartGestureListener {
    public final ScrollObservable highlightObservable = new ScrollObservable();
    /**
     * Window width in items, used when the window is rebuilt from its left end; onScale() replaces
     * it and reset() restores 66.
     */
    public int defaultWidth = 66;
    public int maxValue;
    public int rightOffset;
    public int leftOffset;
    /**
     * Start of the current touch. An x of exactly 0 is read as no start point, as after
     * onDoubleTap(), and onMove() then does not scroll.
     */
    public PointF touchDownPoint = new PointF();
    /**
     * Touch distance, in unscaled pixels, already applied as whole-item moves since onDown().
     */
    public float dragAccumulator = 0;
    public boolean dragging;
    public boolean enabled = true;
    public GestureStateListener highlightCallback;
    public GestureEventListener gestureCallback;
    public ScrollEdgeListener scrollEdgeListener = ScrollEdgeListener.EMPTY;

    @Override
    public void onDown(MotionEvent e) {
        touchDownPoint.set(e.getX(), e.getY());
        this.dragAccumulator = 0;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!dragging) {
            dragging = true;
            notifyEvent(e);
            if (highlightCallback != null) {
                highlightCallback.onGestureStart();
            }
        }
    }

    @Override
    public void onSingleTap(MotionEvent e) {

    }

    @Override
    public void onTouchUp(MotionEvent e) {
        // Unlike onDoubleTap(), this ends dragging mode only while disabled; onGestureEnd is sent
        // on every touch-up either way.
        if (!enabled) {
            endGesture();
        }
        if (gestureCallback != null) {
            gestureCallback.onGestureEnd();
        }
    }

    public void endGesture() {
        if (highlightObservable != null) {
            dragging = false;
            highlightObservable.hideHighlights();
            if (null != highlightCallback) {
                highlightCallback.onHighlightCleared();
            }
        }
    }

    @Override
    public void onScale(float scaleX, float scaleY, BarLineChartBase chart) {
        if (dragging) {
            return;
        }
        float unitWidth = chart.getRenderer().getItemWidth() * scaleX;
        // Scaled units that fit in contentWidth(), clamped to 20..160 and rounded up. Example:
        // contentWidth() 1000 and unitWidth 12 give 83.3, so 84.
        int itemDisplayCount = (int) Math.ceil(Math.min(
                Math.max(chart.getViewPortHandler().contentWidth() / unitWidth, 20F), 160F));
        this.defaultWidth = itemDisplayCount;
        // A window starting at 0 keeps its left end and resizes at the right; any other window
        // keeps its right end. Example: rightOffset 300 and 84 items give leftOffset 216.
        if (leftOffset == 0) {
            this.rightOffset = clampToMax(leftOffset + itemDisplayCount);
        } else {
            this.leftOffset = clampToMin(this.rightOffset - itemDisplayCount);
        }
        notifyScrollChanged("scale");
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        touchDownPoint.set(0, 0);
        this.dragAccumulator = 0;
        if (enabled) {
            endGesture();
        }
        return true;
    }

    @Override
    public boolean onMove(MotionEvent e, BarLineChartBase chart) {
        if (dragging) {
            notifyEvent(e);
        } else {
            boolean doDrag = touchDownPoint.x != 0;
            if (!doDrag) {
                return true;
            }
            float unitWidth = chart.getRenderer().getItemWidth();
            float dragOffsetX = touchDownPoint.x - e.getX();
            // dragOffsetX is positive when the finger moves left; subtracting what was already
            // applied leaves only the new movement.
            dragOffsetX -= dragAccumulator;
            // 实际距离需要根据当前缩放比来计算
            float scaledOffsetX = chart.getScaleX() * dragOffsetX;

            // Movement under one item leaves the accumulator unchanged, so it adds up over later
            // moves.
            if (Math.abs(scaledOffsetX) < unitWidth) {
                return true;
            }
            // Only the whole units moved below are recorded, so the fraction of a unit carries
            // over to the next step.
            dragAccumulator += (int) (scaledOffsetX / unitWidth) * unitWidth / chart.getScaleX();
            // The sign flips, so a finger moving left gives a negative count and moveBy() raises
            // leftOffset. Example: item width 10, scale 2, finger 25 px left: scaled offset 50,
            // count −5, accumulator +25.
            int triggerCount = (int) (-scaledOffsetX / unitWidth);
            moveBy(triggerCount, chart);
        }
        return true;
    }

    public final int clampToMax(int val) {
        return Math.min(val, this.maxValue);
    }

    public final int clampToMin(int val) {
        return Math.max(val, 0);
    }

    /**
     * A window whose right end sat on the old maximum follows the new one, with both ends shifted
     * by the difference; otherwise rightOffset is only capped. Example: window 34..100 and new
     * maximum 110 give 44..110.
     */
    public void setMaxValue(int maxValue) {
        if (rightOffset == this.maxValue) {
            int delta = maxValue - this.maxValue;
            leftOffset = clampToMin(leftOffset + delta);
            rightOffset += delta;
        }
        this.maxValue = maxValue;
        rightOffset = clampToMax(rightOffset);
    }

    /**
     * Shifts leftOffset by the change in maximum wherever the window was, then rebuilds
     * rightOffset with defaultWidth. Example: maximum 100 to 120, leftOffset 30 and defaultWidth
     * 66 give 50..116.
     */
    public void shiftMaxValue(int value) {
        int delta = value - this.maxValue;
        this.maxValue = value;
        leftOffset = clampToMin(leftOffset + delta);
        rightOffset = clampToMax(leftOffset + defaultWidth);
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    /**
     * Shows the last 66 items up to maxValue, or 0..maxValue when there are fewer. Example:
     * maxValue 40 gives 0..40.
     */
    public void reset(int maxValue) {
        defaultWidth = 66;
        this.maxValue = maxValue;
        rightOffset = maxValue;
        leftOffset = clampToMin(maxValue - defaultWidth);
    }

    /**
     * A positive offsetDegree moves the window toward lower indexes and a negative one toward
     * higher. The result stays in 0..maxValue and, at the right end, keeps at least closeThreshold
     * items.
     */
    public final void moveBy(int offsetDegree, BarLineChartBase chart) {
        float[] draggedPoint = new float[]{0, 0};
        draggedPoint[0] = chart.getViewPortHandler().getChartWidth();
        chart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.LEFT)
                .pixelsToValue(draggedPoint);
        // One more than the value pixelsToValue() writes into draggedPoint[0]. Half of it,
        // rounded down, is the smallest width kept at the right end.
        int itemDisplayCount = (int) draggedPoint[0] + 1;
        int closeThreshold = itemDisplayCount / 2;
        int proposedLeft = this.leftOffset - offsetDegree;
        // May reach past maxValue; clamped below.
        int proposedRight = proposedLeft + itemDisplayCount;
        // Checked before clamping, so onNearLeftEdge fires on every step whose proposed left end
        // is at or below 50.
        if (proposedLeft <= 50 && scrollEdgeListener != null) {
            scrollEdgeListener.onNearLeftEdge();
        }
        // Past the start, the window becomes 0..defaultWidth rather than keeping the on-screen
        // count.
        if (proposedLeft < 0) {
            proposedLeft = 0;
            proposedRight = clampToMax(proposedLeft + defaultWidth);
        }
        if (proposedRight > maxValue) {
            proposedRight = maxValue;
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onPastRightEdge();
            }
        }
        int diff = proposedRight - proposedLeft;
        // Example: maxValue 100, closeThreshold 40 and proposed 80..100 give width 20, so
        // leftOffset is pulled back to 60.
        if (proposedRight == maxValue && diff < closeThreshold) {
            proposedLeft = clampToMin(proposedRight - closeThreshold);
        }
        this.leftOffset = proposedLeft;
        this.rightOffset = proposedRight;
        // notify scroll
        notifyScrollChanged("drag");
    }

    public final void notifyEvent(MotionEvent e) {
        if (!dragging) {
            return;
        }
        highlightObservable.dispatchEvent(e);
    }

    public void addScrollListener(ScrollEventListener listener) {
        this.highlightObservable.registerObserver(listener);
    }

    public void setHighlightCallback(GestureStateListener highlightCallback) {
        this.highlightCallback = highlightCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScrollEdgeListener(ScrollEdgeListener scrollEdgeListener) {
        this.scrollEdgeListener = scrollEdgeListener;
    }

    public void setGestureCallback(GestureEventListener gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void removeScrollListener(ScrollEventListener listener) {
        this.highlightObservable.unregisterObserver(listener);
    }

    public final void notifyScrollChanged(String desc) {
        this.highlightObservable.dispatchScroll(desc);
    }

    public interface ScrollEdgeListener {
        ScrollEdgeListener EMPTY = new ScrollEdgeListener() {
            @Override
            public void onNearLeftEdge() {

            }

            @Override
            public void onPastRightEdge() {

            }
        };

        void onPastRightEdge();

        void onNearLeftEdge();
    }

    /**
     * Gets the window bounds on each scale or drag, gesture events in dragging mode, and a call to
     * hide the highlight from endGesture().
     */
    public interface ScrollEventListener {
        void hideHighlight();

        void onScrolled(int left, int right, String desc);

        void onGestureEvent(MotionEvent e);
    }

    public final class ScrollObservable extends Observable<ScrollEventListener> {
        public void hideHighlights() {
            for (int i = 0; i < mObservers.size(); i++) {
                ScrollEventListener observer = mObservers.get(i);
                observer.hideHighlight();
            }
        }

        public void dispatchEvent(MotionEvent e) {
            for (int i = 0; i < mObservers.size(); i++) {
                ScrollEventListener observer = mObservers.get(i);
                observer.onGestureEvent(e);
            }
        }

        @Override
        public void unregisterObserver(ScrollEventListener observer) {
            if (observer == null) {
                return;
            }
            synchronized (mObservers) {
                int index = mObservers.indexOf(observer);
                if (index == -1) {
                    return;
                }
                mObservers.remove(index);
            }
        }

        public void dispatchScroll(String desc) {
            for (int i = 0; i < mObservers.size(); i++) {
                ScrollEventListener observer = mObservers.get(i);
                observer.onScrolled(leftOffset, rightOffset, desc);
            }
        }
    }
}
