/*
 * Load-more footer that inflates common_load_more_view into itself when constructed, so the
 * inflated views become its children.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nortevio.silver.R;

/**
 * 下拉加载的控件
 */

public class LoadingFooter extends LinearLayout {

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both constructors reach this call, since the two-argument one delegates here.
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.common_load_more_view, this, true);
    }
}
