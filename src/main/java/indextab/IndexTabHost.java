package indextab;

import chart.gesture2.ViewTagListener;

/**
 * A row or column of indicator tabs above/beside a chart (horizontal or vertical container).
 */
public interface IndexTabHost {

    /**
     * Selects the tab after the current one, wrapping to the first.
     */
    void selectNextTab();

    /**
     * Selects the tab of this indicator type and scrolls it into view; unknown or empty types are
     * ignored.
     */
    void scrollToTab(String indexType);

    String getCurrentIndexType();

    void setOnIndexChangedListener(ViewTagListener listener);
}
