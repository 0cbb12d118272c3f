/*
 * Two-method callback that is told when a chart highlight appears and when it is cleared.
 */
package chart.gesture;

public interface ChartHighlightListener {
    void onHighlightShow();

    void onHighlightHide();
}
