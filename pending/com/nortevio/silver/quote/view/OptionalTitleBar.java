/*
 * A title bar inflated from its own layout that hands callers its left container, left text and
 * image views and top radio group, looking each up on every call.
 */
package com.nortevio.silver.quote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;

public class OptionalTitleBar extends TitleBar {

    public OptionalTitleBar(Context context) {
        super(context);
    }

    public OptionalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideLeftContainer() {
        // INVISIBLE rather than GONE keeps the container's space, so the rest of the bar does not
        // shift when it is hidden.
        findViewById(R.id.title_bar_left_container).setVisibility(INVISIBLE);
    }

    public void showLeftContainer() {
        findViewById(R.id.title_bar_left_container).setVisibility(VISIBLE);
    }

    /**
     * Nothing is cached; each getter repeats the lookup and returns null if the layout lacks the
     * id.
     */
    public TextView getLeftCancelSortView() {
        return (TextView) findViewById(R.id.tv_title_left);
    }

    public ImageView getLeftSettingView() {
        return (ImageView) findViewById(R.id.iv_title_left);
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.widget_optional_title_bar;
    }

    public RadioGroup getTopRadioGroup() {
        return (RadioGroup) findViewById(R.id.radio_group);
    }
}
