/*
 * Callback for a single touch event within a gesture and for the gesture's end.
 */
package chart.gesture2;

import android.view.MotionEvent;

public interface GestureEventListener {
    void onGestureEnd();
    void onGestureEvent(MotionEvent e);

}
