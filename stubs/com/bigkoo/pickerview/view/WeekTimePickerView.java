// Stand-in for the app's week variant of Android-PickerView (com.bigkoo.pickerview.view, not
// served): the same date wheels as TimePickerView; the caller turns the picked day into its week.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class WeekTimePickerView extends TimePickerView {

    public WeekTimePickerView(PickerOptions options) {
        super(options);
    }
}
