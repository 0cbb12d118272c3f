/*
 * Gesture listener for a candlestick chart. It keeps a visible window from startIndex up to
 * endIndex over dataCount points and reports window changes and highlights to the registered
 * KlineHighlightObservers. A long press starts a highlight that follows later moves. Without a
 * highlight, horizontal moves are converted into whole-bar shifts through dragBy, and pinch
 * scaling recomputes the number of bars per screen. Both kinds of change end in
 * notifyRangeChanged, which hands the current indices to the observers. dragBy asks the
 * DataListener for earlier data near the start and for later data past the end, and shiftIndices
 * or scrollTo realign the window when the count changes.
 */
package chart.gesture;

import android.database.Observable;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class KlineGestureListener implements com.github.mikephil.charting.listener.OnChartGestureChartListener {

    public final HighlightObservable observable = new HighlightObservable();
    /**
     * defaultDataNumber is the window size that initIndices restores; scaledDataNumber is the size
     * after pinch zoom. scaledDataNumber starts from the initial 66, so setDefaultDataNumber has
     * no effect on it until initIndices runs.
     */
    public int startIndex, endIndex, dataCount, defaultDataNumber = 66, scaledDataNumber = defaultDataNumber;
    /**
     * hasDragged is set once a move shifts at least one bar, so onDragEnd fires once per dragging
     * gesture.
     */
    public boolean highlighted, autoReset = true, doubleTapped, gestureStarted, scaleEnabled = true, hasDragged;
    /**
     * Unscaled pixels of finger travel already turned into whole-bar shifts during the current
     * gesture.
     */
    public float dragOffset;
    public PointF lastTouchPoint = new PointF();
    public ChartTapListener tapListener;
    public OnDragListener dragListener;
    public ChartHighlightListener highlightListener;

    public rx.Subscription resetSubscription;
    /**
     * -1 selects the default delay of 3000 ms.
     */
    public long resetDelay = -1;
    /**
     * Starts as a listener whose methods do nothing.
     */
    public DataListener dataListener = DataListener.DEFAULT3;

    @Override
    public void onChartSingleTapped(Chart chart, MotionEvent me) {
        if (!autoReset) {
            // 非自动重置时，点击图表即清除高亮
            clearHighlight();
        }
        if (tapListener != null) {
            tapListener.onSingleTap(chart, me);
        }

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Same gating as a plain highlight: only in a gesture not started by a double tap, and
        // only once until cleared.
        if (gestureStarted && !highlighted) {
            highlighted = true;
            Log.i("TAG", "----TouchEvent performHighlight " + me.getAction());
            performHighlight(me);
            if (highlightListener != null) {
                highlightListener.onHighlightShow();
            }
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("TAG", "----TouchEvent onChartGestureStart " + me.getAction());
        if (!doubleTapped) {
            gestureStarted = true;
        }
        // Each gesture starts drag tracking at the touch-down point with no travel consumed yet.
        hasDragged = false;
        lastTouchPoint.set(me.getX(), me.getY());
        dragOffset = 0;
        // A touch during a pending delayed clear cancels the timer and clears the highlight at
        // once.
        if (resetSubscription != null && !resetSubscription.isUnsubscribed()) {
            resetSubscription.unsubscribe();
            clearHighlight();
        }
    }

    /**
     * 根据新的数据总数重新计算起始和终点的索引值。
     */
    public void shiftIndices(int newCount) {
        // The window follows new data only when it ends at the newest point. Example: dataCount
        // 100, window 34..100, newCount 105 gives 39..105. Otherwise only the count changes.
        if (endIndex == dataCount) {
            // we are showing the last data, so let's move the sliding window as well
            int delta = newCount - dataCount;
            startIndex = clampMin(startIndex + delta);
            endIndex = clampMin(endIndex + delta);
        }
        dataCount = newCount;

    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Treats index as the new data count and shifts startIndex by the difference. Example:
     * dataCount 100, start 40, index 150 gives start 90 and end min(156, 150) = 150. startIndex is
     * not clamped.
     */
    public void scrollTo(int index) {
        int delta = index - dataCount;
        dataCount = index;
        startIndex = startIndex + delta;
        endIndex = clampMax(startIndex + scaledDataNumber);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float distanceX, float distanceY) {

    }

    @Override
    public void onChartMove(MotionEvent me, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        if (highlighted) {
            performHighlight(me);
        } else {
            // Gesture end resets lastTouchPoint to 0, so an x of 0 (including a real touch at x 0)
            // skips drag handling.
            boolean shouldCheckDrag = lastTouchPoint.x != 0;
            if (shouldCheckDrag) {
                // delta is the travel since the last applied step, scaled by chart zoom; it is
                // positive when the finger moves left.
                float distancePerData = chart.getDistanceBetweenData();
                float delta = (lastTouchPoint.x - me.getX() - dragOffset) * chart.getScaleX();
                // Travel under one bar's width is ignored until it adds up.
                if (Math.abs(delta) < distancePerData) {
                    return;
                } else {
                    hasDragged = true;
                    // Adds only the unscaled movement of the whole bars applied below, so the
                    // fractional remainder carries over to the next step.
                    dragOffset += (int) (delta / distancePerData) * distancePerData / chart.getScaleX();
                }
                // Example: bar width 10, scaleX 1, start x 200, now 175, offset 0. delta is 25,
                // dragOffset becomes 20, and distance is -2, so the window moves two bars toward
                // later data. A next move to 172 gives delta 8 and is ignored.
                int distance = (int) -(delta / distancePerData);
                dragBy(distance, chart);
                if (dragListener != null) {
                    dragListener.onDragMove();
                }
            }
        }
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getDefaultDataNumber() {
        return defaultDataNumber;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("TAG", "----TouchEvent onChartGestureEnd " + me.getAction());
        gestureStarted = false;
        doubleTapped = false;
        // An x of 0 disables drag handling in onChartMove until the next gesture start.
        lastTouchPoint.set(0, 0);
        dragOffset = 0;
        if (autoReset) {
            clearHighlight();
        } else {
            // Only the latest gesture end's timer may clear the highlight.
            if (resetSubscription != null && !resetSubscription.isUnsubscribed()) {
                resetSubscription.unsubscribe();
            }
            resetSubscription = rx.Observable.timer(resetDelay == -1 ? 3000 : resetDelay, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    clearHighlight();
                }
            });
        }
        // Reported only when this gesture actually shifted the window.
        if (hasDragged) {
            hasDragged = false;
            if (dragListener != null) {
                dragListener.onDragEnd();
            }
        }
    }

    public final int clampMax(int index) {
        return Math.min(index, dataCount);
    }

    public final int clampMin(int index) {
        return Math.max(index, 0);
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Integer halving, so 67 gives 33.
     */
    public int getHalfWindow(int num) {
        return num / 2;
    }

    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        // Ignored while highlighted or when scaling is off. The bar count is the current
        // per-screen count divided by 1 + (scaleX - 1) / 5, kept within 20..160 and rounded up.
        // Example: 66 bars at scaleX 1.5 gives 66 / 1.1 = 60.
        if (!highlighted && scaleEnabled) {
            int originalDataNumber = chart.getRendererXAxis().getTransformer().getPerScreenNumber();
            // 按缩放比例换算每页显示的数据个数，限制在 20 到 160 之间
            int dn = (int) Math.ceil(Math.min(Math.max(originalDataNumber / (1 + (scaleX - 1) / 5), 20), 160));
            Log.d("KlineGestureListener", "dataNumberOnePage: " + dn);
            scaledDataNumber = dn;
            // No range event when the count did not change.
            if (scaledDataNumber == originalDataNumber) {
                return;
            }

            // A window at the very start keeps its start and moves its end. Otherwise the end
            // stays fixed and the start moves; for example, end 100 with 60 bars gives start 40.
            if (startIndex == 0) {
                endIndex = clampMax(startIndex + dn);
            } else {
                startIndex = clampMin(endIndex - dn);
            }
            // Scale events pass the new bar count as delta.
            notifyRangeChanged(scaledDataNumber, "scale");
        }
    }


    @Override
    public void onChartDoubleTapped(Chart chart, MotionEvent me) {
        gestureStarted = false;
        doubleTapped = true;
        Log.i("TAG", "----TouchEvent onChartDoubleTapped " + me.getAction());
        if (tapListener != null) {
            tapListener.onDoubleTap(chart, me);
        }
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    /**
     * resetDelay must not be null, since it is unboxed; -1 selects the 3000 ms default.
     */
    public void configureAutoReset(boolean autoReset, Long resetDelay) {
        this.autoReset = autoReset;
        this.resetDelay = resetDelay;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void clearHighlight() {
        if (observable != null) {
            highlighted = false;
            observable.notifyHideHighlight();
            if (highlightListener != null) {
                highlightListener.onHighlightHide();
            }
        }
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Shows the newest points at the default size and resets zoom. Example: 200 points gives
     * 134..200; fewer than 66 points gives 0..dataSize.
     */
    public void initIndices(int dataSize) {
        scaledDataNumber = defaultDataNumber;
        dataCount = dataSize;
        endIndex = dataSize;
        startIndex = clampMin(endIndex - scaledDataNumber);
    }

    /**
     * Converts the content area's right-edge pixel to an x value with the left-axis transformer.
     * That value plus 1 is taken as the bars per page, and half of it is the narrowest window
     * allowed at the right end.
     */
    public final void dragBy(int distance, BarLineChartBase chart) {
        float[] maxMin = new float[] {0, 0};
        maxMin[0] = chart.getViewPortHandler().contentRight();
        chart
                .getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
                .pixelsToValue(maxMin);
        int maxMaxValuePerPage = (int) maxMin[0] + 1;
        int halfContentLength = getHalfWindow(maxMaxValuePerPage);
        // A negative distance moves toward later data; ne stays one page after ns.
        int ns = startIndex - distance;
        int ne = ns + maxMaxValuePerPage;
        Log.d("KlineGestureListener",
                String.format("===onDrag, startIndex:%d, endIndex:%d, moved:%d, start:%d, end:%d, time:%s",
                        startIndex, endIndex, distance, ns, ne, DateTime.now().toString()));
        // prefetch loading
        if (ns <= 50) {
            // Called on every drag step whose new start is 50 or less, so it can fire many times
            // in a row.
            if (dataListener != null) {
                dataListener.onLoadPrevious();
            }
        }
        // When pinned at 0, the end comes from the zoomed size rather than from the page count.
        if (ns < 0) {
            ns = 0;
            ne = clampMax(ns + scaledDataNumber);
        }
        // Dragging past the newest point asks for later data and pins the end to dataCount.
        if (ne > dataCount) {
            if (dataListener != null) {
                dataListener.onLoadNext();
            }

            ne = dataCount;
        }
        // The window at the right end never drops below half a page. Example: page 60, dataCount
        // 100, ns 80 gives ns 70.
        if (ne == dataCount && ne - ns < halfContentLength) {
            ns = clampMin(ne - halfContentLength);
        }
        startIndex = ns;
        endIndex = ne;

        Log.d("KlineGestureListener", "===onDrag complete, startIndex: " + startIndex + ", endIndex: " + endIndex);
        // Drag events always pass 0 as delta.
        notifyRangeChanged(0, "drag");
    }

    /**
     * Unlike the plain highlight listener, no enabled flag is checked here.
     */
    public final void performHighlight(MotionEvent me) {
        if (!highlighted) return;
        observable.notifyHighlight(me);
    }

    public void addObserver(KlineHighlightObserver observer) {
        observable.registerObserver(observer);
    }

    public void removeObserver(KlineHighlightObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void setHighlightListener(ChartHighlightListener highlightListener) {
        this.highlightListener = highlightListener;
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDefaultDataNumber(int defaultDataNumber) {
        this.defaultDataNumber = defaultDataNumber;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setTapListener(ChartTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Observers read startIndex and endIndex at the moment of this call.
     */
    public void notifyRangeChanged(int delta, String type) {
        observable.notifyRange(delta, type);
    }

    public static interface KlineHighlightObserver {
        void onHighlight(MotionEvent me);

        void onRangeChanged(int delta, int startIndex, int endIndex, String type);

        void hideHighlight();
    }

    public interface DataListener {

        void onLoadPrevious();

        void onLoadNext();

        DataListener DEFAULT3 = new DataListener() {
            @Override
            public void onLoadPrevious() {

            }

            @Override
            public void onLoadNext() {

            }
        };

    }

    /**
     * Inner, non-static class, so notifyRange reads the enclosing listener's current indices.
     */
    public final class HighlightObservable extends Observable<KlineHighlightObserver> {
        public void notifyHideHighlight() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).hideHighlight();
            }
        }

        public void notifyRange(int delta, String type) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onRangeChanged(delta, startIndex, endIndex, type);
            }
        }

        public void notifyHighlight(MotionEvent me) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onHighlight(me);
            }
        }

        @Override
        public void unregisterObserver(KlineHighlightObserver observer) {
            // Null or unregistered observers are ignored instead of throwing, unlike the base
            // Observable.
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

    }
}
