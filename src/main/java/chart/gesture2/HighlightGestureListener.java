/*
 * Turns chart gestures into highlight events. A long press starts highlighting, and each later
 * move goes to every HighlightListener through highlightObservable. A double tap while enabled, or
 * a touch-up while disabled, calls endHighlight(). The highlighting flag is the shared state:
 * dispatchEvent() sends nothing unless it is set, so onLongPress() sets it first. Single taps skip
 * this path and go straight to gestureEventListener.
 */
package chart.gesture2;

import android.database.Observable;
import android.view.MotionEvent;

import com.newchart.charting.charts.BarLineChartBase;

import com.newchart.charting.listener.OnChartGestureListener;

public class HighlightGestureListener implements OnChartGestureListener {
    public final HighlightObservable highlightObservable = new HighlightObservable();
    /**
     * True from a long press until endHighlight(); it gates both dispatchEvent() and onMove().
     */
    public boolean highlighting;
    /**
     * While true, a double tap ends the highlight; while false, lifting the finger ends it
     * instead.
     */
    public boolean enabled = true;
    public GestureStateListener gestureStateListener;
    public GestureEventListener gestureEventListener;

    @Override
    public void onDown(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long presses while already highlighting are ignored, so onGestureStart fires once per
        // highlight.
        if (!highlighting) {
            highlighting = true;
            dispatchEvent(e);
            if (gestureStateListener != null) {
                gestureStateListener.onGestureStart();
            }
        }
    }

    @Override
    public void onSingleTap(MotionEvent e) {
        if (gestureEventListener != null) {
            gestureEventListener.onGestureEvent(e);
        }
    }

    @Override
    public void onTouchUp(MotionEvent e) {
        if (!enabled) {
            endHighlight();
        }
    }

    /**
     * Public, so callers can clear a highlight outside a gesture; it runs even when nothing is
     * highlighted.
     */
    public void endHighlight() {
        if (highlightObservable != null) {
            highlighting = false;
            highlightObservable.hideHighlights();
            if (gestureStateListener != null)
                gestureStateListener.onHighlightCleared();
        }
    }

    @Override
    public void onScale(float scaleX, float scaleY, BarLineChartBase chart) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (enabled) {
            endHighlight();
            // True reports the double tap as handled; with enabled false it returns false and the
            // highlight stays.
            return true;
        }
        return false;
    }

    @Override
    public boolean onMove(MotionEvent e, BarLineChartBase chart) {
        // While highlighting, each move redraws the highlight and is consumed; otherwise false
        // leaves the move unhandled.
        if (highlighting) {
            dispatchEvent(e);
            return true;
        }
        return false;
    }

    public final void dispatchEvent(MotionEvent e) {
        if (!highlighting) {
            return;
        }
        highlightObservable.dispatchEvent(e);
    }


    public void addHighlightListener(HighlightListener listener) {
        this.highlightObservable.registerObserver(listener);
    }

    public void setGestureStateListener(GestureStateListener gestureStateListener) {
        this.gestureStateListener = gestureStateListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void removeHighlightListener(HighlightListener listener) {
        this.highlightObservable.unregisterObserver(listener);
    }

    public final class HighlightObservable extends Observable<HighlightListener> {
        public void hideHighlights() {
            for (int i = 0; i < mObservers.size(); i++) {
                HighlightListener observer = mObservers.get(i);
                observer.hideHighlight();
            }
        }

        public void dispatchEvent(MotionEvent e) {
            for (int i = 0; i < mObservers.size(); i++) {
                HighlightListener observer = mObservers.get(i);
                observer.showHighlight(e);
            }
        }

        @Override
        public void unregisterObserver(HighlightListener observer) {
            // Null or unregistered listeners are ignored instead of raising the platform
            // Observable's exceptions.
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

    public interface HighlightListener {
        void hideHighlight();

        void showHighlight(MotionEvent e);
    }
}
