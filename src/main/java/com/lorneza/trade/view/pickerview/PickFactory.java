package com.lorneza.trade.view.pickerview;

/**
 * Makes the pickers of the trade screens.
 */
public class PickFactory {

    public PickerViewManager getPickViewManager() {
        return new PickerViewManager();
    }
}
