/*
 * Adds no behaviour to DinTextView; its only constructor passes the context and attributes
 * straight to the superclass.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetec.newstar.base.support.widget.DinTextView;

public class DigitalTextView extends DinTextView {

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
