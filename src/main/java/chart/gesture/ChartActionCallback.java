/*
 * Contract a chart host implements. It receives highlight, drag, page and indicator events, and it
 * answers queries about sub-chart, indicator selection, full-screen state and indicator
 * parameters.
 */
package chart.gesture;

import com.nortevio.stock.chart.model.LineType;

import java.util.Map;

public interface ChartActionCallback {

    void onHighlightShow();

    void onHighlightHide();

    void onDragMove();

    void onDragEnd();

    void onPageChanged(int direction);

    void onIndicatorChanged(LineType lineType, String indicator);

    boolean isSubChartEnabled();

    boolean isIndicatorSelected(int lineType);

    boolean isFullScreen();

    public Map<String, String> getIndicatorParams();
}
