package com.lorneza.trade.view;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Checks of the trade forms' input fields.
 */
public final class Validator {

    private Validator() {
    }

    /** True when the field holds something other than blanks. */
    public static boolean validateNotEmpty(TextView field) {
        return field != null && field.getText() != null && !TextUtils.isEmpty(field.getText().toString().trim());
    }
}
