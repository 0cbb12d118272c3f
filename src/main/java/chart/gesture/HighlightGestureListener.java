/*
 * Turns long presses on an MPAndroidChart chart into a highlight that follows the finger. Show and
 * hide events fan out to the registered HighlightObservers and to one ChartHighlightListener. A
 * long press highlights only during a gesture that did not come from a double tap, and each later
 * move re-broadcasts the event while the highlight is active. When a gesture ends, autoReset
 * clears the highlight at once; otherwise an RxJava timer clears it three seconds later on the
 * main thread. A new gesture that starts while that timer is pending cancels it and clears
 * immediately. Single taps go to the touch listener and double taps go to the tap listener.
 */
package chart.gesture;

import android.database.Observable;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;

import java.util.concurrent.TimeUnit;

public class HighlightGestureListener implements com.github.mikephil.charting.listener.OnChartGestureChartListener {
    public final HighlightNotifier observable = new HighlightNotifier();
    /**
     * highlighted records whether a highlight is shown. doubleTapped stops a gesture start from
     * setting gestureStarted until the gesture ends. highlightEnabled only gates observer
     * broadcasts and never changes highlighted.
     */
    public boolean highlighted, autoReset = true, doubleTapped, gestureStarted, highlightEnabled = true;

    public ChartTapListener tapListener;
    public OnChartTouchListener touchListener;
    public ChartHighlightListener highlightListener;

    /**
     * Pending delayed clear from the last gesture end; it is used only when autoReset is false.
     */
    public rx.Subscription resetSubscription;


    @Override
    public void onChartSingleTapped(Chart chart, MotionEvent me) {
        // In autoReset mode the highlight is already gone after the gesture ends, so only manual
        // mode needs a tap to clear it.
        if (!autoReset) {
            // 非自动重置时，点击图表即清除高亮
            clearHighlight();
        }
        if (touchListener != null) {
            touchListener.onChartTouch(me);
        }

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Highlights once per gesture, and only while the gesture was not started by a double tap
        // and nothing is highlighted yet.
        if (gestureStarted && !highlighted) {
            highlighted = true;
            // highlighted must be true before this call, because notifyHighlight returns early
            // otherwise.
            notifyHighlight(me);
            if (highlightListener != null) {
                highlightListener.onHighlightShow();
            }
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (!doubleTapped) {
            gestureStarted = true;
        }

        // A touch during the pending delay cancels the timer and clears at once, so a new gesture
        // never begins with a stale highlight.
        if (resetSubscription != null && !resetSubscription.isUnsubscribed()) {
            resetSubscription.unsubscribe();
            clearHighlight();
        }
    }

    /**
     * Resets the flag and notifies observers and the listener even when no highlight was shown.
     */
    public void clearHighlight() {
        if (observable != null) {
            highlighted = false;
            observable.notifyHideHighlight();
            if (highlightListener != null) {
                highlightListener.onHighlightHide();
            }
        }
    }

    /**
     * Disabling highlighting suppresses only observer updates; the highlighted flag and the
     * ChartHighlightListener callbacks still run.
     */
    public final void notifyHighlight(MotionEvent me) {
        if (!highlightEnabled) return;
        if (!highlighted) return;
        observable.notifyHighlight(me);
    }

    public void addObserver(HighlightObserver observer) {
        observable.registerObserver(observer);
    }

    public void setHighlightListener(ChartHighlightListener highlightListener) {
        this.highlightListener = highlightListener;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float distanceX, float distanceY) {

    }

    @Override
    public void onChartMove(MotionEvent me, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        // The highlight tracks the finger: every move while highlighted is re-sent to the
        // observers.
        if (highlighted) {
            notifyHighlight(me);
        }
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {

    }

    @Override
    public void onChartDoubleTapped(Chart chart, MotionEvent me) {
        // Clearing gestureStarted stops a long press in this gesture from highlighting, and
        // doubleTapped keeps the next gesture start from setting it again.
        doubleTapped = true;
        gestureStarted = false;
        if (tapListener != null) {
            tapListener.onDoubleTap(chart, me);
        }
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {
        gestureStarted = false;
        doubleTapped = false;

        // Manual mode cancels any earlier timer before it schedules a new one, so only the most
        // recent gesture end's three-second timer clears the highlight.
        if (autoReset) {
            clearHighlight();
        } else {
            if (resetSubscription != null && !resetSubscription.isUnsubscribed()) {
                resetSubscription.unsubscribe();
            }
            resetSubscription = rx.Observable.timer(3L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Long>() {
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
    }

    public void setTapListener(ChartTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setTouchListener(OnChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void removeObserver(HighlightObserver observer) {
        observable.unregisterObserver(observer);
    }

    public interface HighlightObserver {
        void onHighlight(MotionEvent me);

        void hideHighlight();
    }

    public final class HighlightNotifier extends Observable<HighlightObserver> {
        public void notifyHideHighlight() {
            // Observers are called in registration order with the same event.
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).hideHighlight();
            }
        }

        public void notifyHighlight(MotionEvent me) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onHighlight(me);
            }
        }

        /**
         * The base Observable throws on a null or unregistered observer; this override ignores
         * both cases.
         */
        @Override
        public void unregisterObserver(HighlightObserver observer) {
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
