// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served):
// interfaces.IPickerViewData, an item that gives the text a wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
