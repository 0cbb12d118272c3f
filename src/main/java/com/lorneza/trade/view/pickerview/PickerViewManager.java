package com.lorneza.trade.view.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * A one-wheel options picker: fillData builds it on the items, starting at the current position,
 * and shows it; the pick goes to the listener.
 */
public class PickerViewManager {
    private OptionsPickerView<String> pickView;
    private int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void fillData(Context context, List<String> items, final PickerListener.OnPickerListener listener) {
        pickView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, android.view.View v) {
                if (listener != null) {
                    listener.OnSelectPickerView(options1, options2, options3);
                }
            }
        }).build();
        pickView.setPicker(items);
        if (currentPosition >= 0 && currentPosition < items.size()) {
            pickView.setSelectOptions(currentPosition);
        }
        pickView.show();
    }

    public OptionsPickerView getPickView() {
        return pickView;
    }
}
