// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// view.OptionsPickerView, up to three linked wheels (the second shows the list for the first's
// choice, the third for the first two); returnData() reports the three indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = newRow();
        wheel1 = wheel("options1", -1, row);
        wheel2 = wheel("options2", -1, row);
        wheel3 = wheel("options3", -1, row);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(0);
                fillThird(0);
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(0);
            }
        });
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Wildcard lists, so that e.g. lists of String fit an OptionsPickerView<Any>. */
    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(mPickerOptions.option1);
        fillSecond(mPickerOptions.option2);
        fillThird(mPickerOptions.option3);
    }

    private void fillSecond(int select) {
        if (items2 == null) {
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        int firstIndex = wheel1.getCurrentItem();
        List<? extends T> list = firstIndex < items2.size() && items2.get(firstIndex) != null ? items2.get(firstIndex) : Collections.<T>emptyList();
        wheel2.setAdapter(new ArrayWheelAdapter<>(list));
        wheel2.setCurrentItem(select);
    }

    private void fillThird(int select) {
        if (items3 == null) {
            wheel3.setVisibility(View.GONE);
            return;
        }
        wheel3.setVisibility(View.VISIBLE);
        int firstIndex = wheel1.getCurrentItem();
        int secondIndex = wheel2.getCurrentItem();
        List<? extends T> list = Collections.<T>emptyList();
        if (firstIndex < items3.size() && items3.get(firstIndex) != null && secondIndex < items3.get(firstIndex).size() && items3.get(firstIndex).get(secondIndex) != null) {
            list = items3.get(firstIndex).get(secondIndex);
        }
        wheel3.setAdapter(new ArrayWheelAdapter<>(list));
        wheel3.setCurrentItem(select);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        wheel1.setCurrentItem(option1);
        fillSecond(option2);
        fillThird(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), clickView);
        }
    }
}
