// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// listener.OnOptionsSelectListener, told the chosen indexes of an options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
