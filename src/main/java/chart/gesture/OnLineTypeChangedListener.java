/*
 * Callback reporting a switch from one LineType to another, along with a parameter string.
 * DEFAULT2 ignores every call.
 */
package chart.gesture;

import com.nortevio.stock.chart.model.LineType;

public interface OnLineTypeChangedListener {
    void onLineTypeChanged(LineType previousType, LineType currentType, String params);

    public static final OnLineTypeChangedListener DEFAULT2 = new OnLineTypeChangedListener() {
        @Override
        public void onLineTypeChanged(LineType previousType, LineType currentType, String params) {

        }
    };

}
