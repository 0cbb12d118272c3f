// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served):
// listener.OnItemSelectedListener, told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
