/*
 * Notified when a chart highlight is shown and when it is hidden.
 */
package chart.touch;

public interface HighlightListener {

    void onHighlightShow();

    void onHighlightChanged(boolean showHighlight);
}
