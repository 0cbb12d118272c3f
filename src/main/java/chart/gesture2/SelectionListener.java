/*
 * Callback for a change from one selected KLinePeriod to another; NO_OP2 ignores it.
 */
package chart.gesture2;

import chart.model.KLinePeriod;

public interface SelectionListener {
    SelectionListener NO_OP2 = new SelectionListener() {
        @Override
        public void onSelectionChanged(KLinePeriod oldPeriod, KLinePeriod newPeriod) {

        }
    };

    void onSelectionChanged(KLinePeriod oldPeriod, KLinePeriod newPeriod);
}
