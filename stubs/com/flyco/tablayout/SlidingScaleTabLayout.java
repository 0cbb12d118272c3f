// Stand-in for the SlidingScaleTabLayout fork of FlycoTabLayout (not served by any registry): a
// SlidingTabLayout whose selected title is drawn larger, and which can also show bare titles
// (setTitle) without a ViewPager, switching its own current tab on click.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    private float mTextSelectSize;
    private float mTextUnselectSize;

    public SlidingScaleTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextUnselectSize = sp2px(14);
        mTextSelectSize = sp2px(18);
    }

    /** Shows these titles; with no pager bound, a click selects the tab and tells the listener. */
    public void setTitle(String[] titles) {
        mViewPager = null;
        mTitles = new ArrayList<>();
        if (titles != null) {
            Collections.addAll(mTitles, titles);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        applySizes(mCurrentTab);
    }

    @Override
    protected void updateTabSelection(int position) {
        super.updateTabSelection(position);
        applySizes(position);
    }

    private void applySizes(int position) {
        for (int i = 0; i < mTabCount; i++) {
            TextView title = getTitleView(i);
            if (title != null && mTextSelectSize > 0 && mTextUnselectSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? mTextSelectSize : mTextUnselectSize);
            }
        }
    }
}
