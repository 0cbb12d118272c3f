// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// listener.OnTimeSelectChangeListener, told the date each time a time wheel settles.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
