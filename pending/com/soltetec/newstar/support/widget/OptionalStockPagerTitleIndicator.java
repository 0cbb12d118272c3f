package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the optional-stock and list pagers: drawn in the normal colour, and in the clip
 * colour while its page is selected.
 */
public class OptionalStockPagerTitleIndicator extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int clipColor;
    private boolean selected;

    public OptionalStockPagerTitleIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        normalColor = getCurrentTextColor();
        clipColor = normalColor;
    }

    @Override
    public void setTextColor(int color) {
        normalColor = color;
        if (!selected) {
            super.setTextColor(color);
        }
    }

    public void setClipColor(int color) {
        clipColor = color;
        if (selected) {
            super.setTextColor(color);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        super.setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
