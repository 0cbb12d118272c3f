/*
 * Callback told when a KLinePeriod item is inserted or deleted.
 */
package chart.gesture2;

import chart.model.KLinePeriod;

public interface ItemChangeListener {
    void onItemInserted(KLinePeriod klinePeriod);
    void onItemDeleted(KLinePeriod klinePeriod);
}
