package com.lorneza.trade.view.pickerview;

/**
 * Listeners of the trade pickers.
 */
public class PickerListener {

    /**
     * The picked positions of the first, second and third wheel.
     */
    public interface OnPickerListener {
        void OnSelectPickerView(int option1, int option2, int option3);
    }
}
