package app.view;

import chart.model.KLinePeriod;

/**
 * Clicks of a contract chart screen's own controls: the back button and the switch to the
 * landscape chart of a period.
 */
public interface ChartViewListener {

    void onBackClick();

    void onLandscapeClick(KLinePeriod period);
}
