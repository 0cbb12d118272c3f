/*
 * Turns chart touch gestures into a window of entry indices, leftIndex to rightIndex, over
 * dataCount entries, and tracks press, highlight and drag state between gesture start and gesture
 * end. Drags shift the window by whole entries and pinches resize it to currentWidth; both report
 * the new window to every registered ChartObserver through ObserverList. A long press while
 * pressed turns the highlight on, and it is hidden at gesture end, after an Rx timer on the main
 * thread when auto-hide is off, or by the next gesture start or single tap. initViewport sets the
 * window to the last defaultWidth entries; until it runs, dataCount stays 0.
 */
package chart.touch;

import android.database.Observable;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.github.mikephil.vacharting.charts.BarLineChartBase;
import com.github.mikephil.vacharting.charts.Chart;
import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.vacharting.data.Entry;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.vacharting.listener.OnChartGestureListener;
import com.github.mikephil.vacharting.listener.ChartTouchListener;

public class ChartScrollHelper implements OnChartGestureListener {
    public boolean autoHideHighlight;
    public int currentWidth;
    public int dataCount;
    public int defaultWidth;
    /**
     * Horizontal pixels of this gesture already turned into window shifts; onChartMove subtracts
     * it so each move applies only the distance not yet consumed.
     */
    public float dragOffset;
    public chart.touch.ChartTouchListener gestureListener;
    public final ObserverList observers;
    /**
     * Set at gesture start unless a double tap preceded it; a long press highlights only while
     * this is true.
     */
    public boolean pressed;
    /**
     * Set by a double tap so the next gesture start does not mark the chart as pressed; cleared at
     * gesture end.
     */
    public boolean singleTapped;
    /**
     * -1 means no delay was chosen, and gesture end then uses 3000 ms.
     */
    public long hideDelayMs = -1;
    /**
     * Gesture start point; (0, 0) after gesture end, and onChartMove skips dragging while x is 0.
     */
    public PointF lastTouch = new PointF();
    public boolean scaleEnabled = true;
    public boolean dragEnabled = true;
    public int rightIndex;
    public int leftIndex;
    /**
     * No-op default so edge events have a receiver until setEdgeCallback replaces it.
     */
    public ViewportEdgeListener edgeCallback = ViewportEdgeListener.EMPTY;
    /**
     * Set once a drag has shifted the window, so gesture end reports onDragEnd only for real
     * drags.
     */
    public boolean moved;
    public boolean highlighted = false;
    public ChartGestureListener scrollListener = null;
    public HighlightListener highlightListener = null;
    /**
     * Pending delayed hide; cancelled by a newer gesture end or by the next gesture start.
     */
    public Subscription timeoutSubscription = null;

    public final class ObserverList extends Observable<ChartObserver> {

        /**
         * Loops over the observer list without taking its lock, unlike unregisterObserver.
         */
        public void notifyTouchEvent(MotionEvent event) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onTouchEvent(event);
            }
        }

        public void notifyHideHighlight() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).hideHighlight();
            }
        }

        public void notifyDataChanged(int centerIndex, String reason) {
            for (int i = 0; i < mObservers.size(); i++) {
                // Each observer receives the passed centre value together with the current window
                // bounds.
                mObservers.get(i).onDataChanged(centerIndex, ChartScrollHelper.this.leftIndex, ChartScrollHelper.this.rightIndex, reason);
            }
        }

        /**
         * Ignores a null or unregistered listener and returns, where the base Observable would
         * throw.
         */
        @Override
        public void unregisterObserver(ChartObserver listener) {
            if (listener == null) {
                return;
            }
            synchronized (mObservers) {
                int index = mObservers.indexOf(listener);
                if (index == -1) {
                    return;
                }
                mObservers.remove(index);
            }
        }
    }

    public interface ChartObserver {
        void hideHighlight();

        void onDataChanged(int centerIndex, int leftIndex, int rightIndex, String reason);

        boolean onTouchEvent(MotionEvent event);
    }

    public interface ViewportEdgeListener {
        void onLeftEdge();

        void onRightEdge();

        /**
         * Shared no-op listener, so edge events can be dropped without a null receiver.
         */
        public static final ViewportEdgeListener EMPTY = new ViewportEdgeListener() {
            @Override
            public void onLeftEdge() {

            }

            @Override
            public void onRightEdge() {

            }
        };
    }

    /**
     * Starts with a 66-entry window width and auto-hide on; observers are created once here and
     * never replaced.
     */
    public ChartScrollHelper() {
        this.defaultWidth = 66;
        this.currentWidth = 66;
        this.autoHideHighlight = true;
        this.observers = new ObserverList();
    }

    public void addObserver(ChartObserver observerList) {
        // The base Observable rejects null and an observer registered twice by throwing.
        this.observers.registerObserver(observerList);
    }

    public void removeObserver(ChartObserver observerList) {
        this.observers.unregisterObserver(observerList);
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setDefaultWidth(int count) {
        this.defaultWidth = count;
    }

    public void setAutoHide(boolean enabled) {
        this.autoHideHighlight = enabled;
    }

    public void setEdgeCallback(ViewportEdgeListener callback) {
        this.edgeCallback = callback;
    }

    public int getLeftIndex() {
        return this.leftIndex;
    }

    public int getRightIndex() {
        return this.rightIndex;
    }

    public int getDataCount() {
        return this.dataCount;
    }

    /**
     * Shows the newest entries: with 100 entries and width 66, left becomes 34 and right 100; with
     * 40 entries, left is clamped to 0 and right is 40.
     */
    public void initViewport(int dataCount) {
        int width = this.defaultWidth;
        this.currentWidth = width;
        this.dataCount = dataCount;
        this.rightIndex = dataCount;
        this.leftIndex = clampNonNegative(dataCount - width);
    }

    /**
     * Moves the window by the change in count, keeping its width; going from 100 to 110 entries
     * with left 34 gives left 44 and right min(44 + 66, 110) = 110.
     */
    public void onScroll(int count) {
        int oldCount = this.dataCount;
        int offset = count - oldCount;
        this.dataCount = count;
        int newLeft = this.leftIndex + offset;
        this.leftIndex = newLeft;
        this.rightIndex = clampToDataCount(newLeft + this.currentWidth);
    }

    /**
     * Follows new data only when the window ends at the last entry; otherwise the indices stay put
     * and only the count changes. Example: right 100 of 100, count 105 gives left +5 and right
     * 105.
     */
    public void updateDataCount(int count) {
        boolean atEnd = this.rightIndex == this.dataCount;
        int offset = count - this.dataCount;
        if (atEnd) {
            this.leftIndex = Math.max(0, this.leftIndex + offset);
            this.rightIndex = Math.max(0, this.rightIndex + offset);
        }
        this.dataCount = count;
    }

    /**
     * Only the first long press of a pressed gesture turns the highlight on, and its event goes
     * straight to the observers.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        if (this.pressed && !this.highlighted) {
            // Must be set before notifyTouch, which drops events while no highlight is shown.
            this.highlighted = true;
            notifyTouch(me);
            HighlightListener callback = this.highlightListener;
            if (callback != null) {
                callback.onHighlightShow();
            }
        }
    }

    /**
     * Clears pressed so a later long press cannot highlight, and marks singleTapped so the next
     * gesture start leaves pressed false.
     */
    @Override
    public void onChartDoubleTapped(Chart chart, MotionEvent e) {
        this.pressed = false;
        this.singleTapped = true;
        chart.touch.ChartTouchListener listener = this.gestureListener;
        if (listener != null) {
            listener.onChartGestureEnd(chart, e);
        }
    }

    /**
     * Resets per-gesture state, then hides the highlight now or after a delay, and reports a drag
     * end if the window moved.
     */
    @Override
    public void onChartGestureEnd(MotionEvent e, ChartTouchListener.ChartGesture gesture) {
        this.pressed = false;
        this.singleTapped = false;
        // Zeroing the start point makes onChartMove ignore moves until the next gesture start.
        this.lastTouch.set(0.0f, 0.0f);
        this.dragOffset = 0.0f;
        if (this.autoHideHighlight) {
            hideHighlights();
        } else {
            // Any older timer is cancelled so only the latest gesture end schedules a hide.
            Subscription subscription = this.timeoutSubscription;
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.timeoutSubscription.unsubscribe();
            }
            long interval = this.hideDelayMs;
            if (interval == -1) {
                interval = 3000;
            }
            // hide the highlight after the delay
            this.timeoutSubscription = rx.Observable.timer(interval, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e2) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Runs on the Android main thread because of observeOn above.
                    ChartScrollHelper.this.hideHighlights();
                }
            });
        }
        if (this.moved) {
            this.moved = false;
            ChartGestureListener chartGestureListener = this.scrollListener;
            if (chartGestureListener != null) {
                chartGestureListener.onDragEnd();
            }
        }
    }

    /**
     * Ignored while a highlight is shown or scaling is disabled; onScaleChanged fires only when
     * scaling runs.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, BarLineChartBase<?> chart) {
        if (!this.highlighted && this.scaleEnabled) {
            // Number of entries the x axis currently shows on one screen.
            int axisWidth = chart.getRendererXAxis().getTransformer().getPerScreenNumber();
            // damped scale of the visible entry count, kept between 20 and 160
            float width = Math.min(Math.max(axisWidth / (1.0f + ((scaleX - 1.0f) / 5.0f)), 20.0f), 160.0f);
            // Example: 66 on screen with scaleX 2 gives 66 / 1.2 = 55; scaleX 0.5 gives 66 / 0.9 =
            // 73.3, rounded up to 74.
            this.currentWidth = (int) Math.ceil(width);
            if (this.currentWidth != axisWidth) {
                // At the start of the data the left edge stays fixed and the right edge moves;
                // otherwise the right edge stays fixed, so right 100 with width 55 gives left 45.
                if (this.leftIndex == 0) {
                    this.rightIndex = clampToDataCount(this.leftIndex + this.currentWidth);
                } else {
                    this.leftIndex = clampNonNegative(this.rightIndex - this.currentWidth);
                }
                // currentWidth is passed in the centre argument of notifyDataChanged.
                onViewportChanged(this.currentWidth, "scale");
            }
            ChartGestureListener chartGestureListener = this.scrollListener;
            if (chartGestureListener != null) {
                chartGestureListener.onScaleChanged(chart);
            }
        }
    }

    /**
     * onDragStart fires on every move, even when dragging is disabled or the move is too small to
     * shift the window.
     */
    @Override
    public void onChartMove(MotionEvent me, BarLineChartBase<?> chart) {
        ChartGestureListener chartGestureListener = this.scrollListener;
        if (chartGestureListener != null) {
            chartGestureListener.onDragStart(chart);
        }
        if (!this.dragEnabled) {
            return;
        }
        // While highlighted, moves are forwarded to observers instead of scrolling.
        if (this.highlighted) {
            notifyTouch(me);
        } else if (this.lastTouch.x != 0.0f) {
            float dataWidth = chart.getDistanceBetweenData();
            // Unscaled pixel distance since gesture start minus what earlier moves already
            // consumed; positive when the finger moves left.
            float delta = (this.lastTouch.x - me.getX()) - this.dragOffset;
            float scaledDelta = delta * chart.getScaleX();
            // Less than one entry width of travel is kept for a later move.
            if (Math.abs(scaledDelta) < dataWidth) {
                return;
            }
            this.moved = true;
            // Example: start x 500, now 380, offset 0, scaleX 1 and 30 px per entry give delta
            // 120, a shift of -4 entries, and offset 120. The int cast truncates toward zero.
            this.dragOffset += delta;
            dragViewport((int) (-(scaledDelta / dataWidth)), chart);
            ChartGestureListener listener = this.scrollListener;
            if (listener != null) {
                listener.onDrag();
            }
        }
    }

    @Override
    public void onChartTranslate(MotionEvent me, float distanceX, float distanceY) {
    }

    /**
     * With auto-hide off, a tap dismisses a highlight that the timer is still keeping on screen.
     */
    @Override
    public void onChartSingleTapped(Chart chart, MotionEvent e) {
        if (!this.autoHideHighlight) {
            hideHighlights();
        }
        chart.touch.ChartTouchListener listener = this.gestureListener;
        if (listener != null) {
            listener.onChartSingleTap(chart, e);
        }
    }

    /**
     * Records the start point and clears the drag state for the new gesture.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture gesture) {
        if (!this.singleTapped) {
            this.pressed = true;
        }
        this.moved = false;
        this.lastTouch.set(me.getX(), me.getY());
        this.dragOffset = 0.0f;
        // A pending timer means a highlight is still shown, so it is cancelled and the highlight
        // hidden now.
        Subscription subscription = this.timeoutSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.timeoutSubscription.unsubscribe();
            hideHighlights();
        }
    }

    @Override
    public void onChartFling(MotionEvent e, MotionEvent e2, float velocityX, float velocityY) {
    }

    /**
     * Tells observers to hide, then reports the state held before the hide, then clears the flag.
     */
    public void hideHighlights() {
        ObserverList observerList = this.observers;
        if (observerList == null) {
            return;
        }
        observerList.notifyHideHighlight();
        HighlightListener highlightListener = this.highlightListener;
        if (highlightListener != null) {
            highlightListener.onHighlightChanged(this.highlighted);
        }
        this.highlighted = false;
    }

    /**
     * Forwards touch events to observers only while a highlight is shown.
     */
    public final void notifyTouch(MotionEvent e) {
        if (!this.highlighted) {
            return;
        }
        this.observers.notifyTouchEvent(e);
    }

    public int half(int number) {
        return number / 2;
    }

    /**
     * Passes the given value as the centre argument along with the current window bounds.
     */
    public final void onViewportChanged(int from, String reason) {
        this.observers.notifyDataChanged(from, reason);
    }

    public final int clampToDataCount(int index) {
        return Math.min(index, this.dataCount);
    }

    public final int clampNonNegative(int index) {
        return Math.max(index, 0);
    }

    /**
     * Subtracts delta from leftIndex, sizes the window to one screen of entries, clamps it to the
     * data and publishes it to observers as a "drag" change.
     */
    public final void dragViewport(int delta, BarLineChartBase<?> chart) {
        float[] points = {0.0f, 0.0f};
        // Converts the content area's left pixel into an x value on the left-axis transformer.
        points[0] = chart.getViewPortHandler().contentLeft();
        chart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(points);
        // number of entries that fit on screen
        int numOnScreen = ((int) points[0]) + 1;
        int half = half(numOnScreen);
        int left = this.leftIndex;
        int shifted = left - delta;
        // Width is capped by the entries left after shifted, so right does not pass dataCount
        // while shifted is non-negative.
        int right = shifted + Math.min(this.dataCount - shifted, numOnScreen);
        // Fires on every drag step that lands within 50 entries of the start, not just once.
        if (shifted <= 50) {
            ViewportEdgeListener callback = this.edgeCallback;
            if (callback != null) {
                callback.onLeftEdge();
            }
        }
        int clampedLeft = shifted;
        // Dragged past the first entry: left is pinned to 0 and right to currentWidth, capped at
        // dataCount.
        if (shifted < 0) {
            clampedLeft = 0;
            right = clampToDataCount(currentWidth + 0);
        }

        if (right > this.dataCount) {
            ViewportEdgeListener callback = this.edgeCallback;
            if (callback != null) {
                callback.onRightEdge();
            }
            right = this.dataCount;
        }
        // At the end of the data, at least half a screen stays visible: 60 on screen, 100 entries,
        // shifted 85 gives right 100 and left 70.
        if (right == this.dataCount && right - clampedLeft < half) {
            clampedLeft = clampNonNegative(right - half);
        }
        this.leftIndex = clampedLeft;
        this.rightIndex = right;
        // 0 is passed as the centre argument for drags.
        onViewportChanged(0, "drag");
    }
}
