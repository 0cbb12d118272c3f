/*
 * A title bar for the watch-list screen that inflates its own layout through getTitleBarLayout and
 * exposes typed lookups for the left cancel-sort text, the left settings icon and the top radio
 * group.
 */
package com.soltetec.newstar.module.quote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortevio.appframework.widget.TitleBar;
import com.hyphenate.im.R;

/**
 * 自选的titlebar
 */

public class OptionalTitleBar extends TitleBar {

    public OptionalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTitleBarLayout() {
        // The layout comes from a different R class than the ids looked up below, so each id must
        // exist in this layout or findViewById returns null.
        return com.nortevio.silver.R.layout.widget_optional_title_bar;
    }

    public TextView getLeftCancelSortView() {
        return (TextView) findViewById(R.id.tv_title_left);
    }

    public ImageView getLeftSettingView(){
        return (ImageView) findViewById(R.id.iv_title_left);
    }

    public RadioGroup getTopRadioGroup(){
        return (RadioGroup) findViewById(com.nortevio.silver.R.id.radio_group);
    }
}
