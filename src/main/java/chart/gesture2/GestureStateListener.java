/*
 * Callback told when a highlight gesture starts and when its highlight is cleared.
 */
package chart.gesture2;

public interface GestureStateListener {
    void onGestureStart();
    void onHighlightCleared();
}
