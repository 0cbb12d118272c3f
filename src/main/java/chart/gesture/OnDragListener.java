/*
 * Notified on each whole-bar drag step and once when a dragging gesture ends.
 */
package chart.gesture;

public interface OnDragListener {
    void onDragEnd();

    void onDragMove();
}
