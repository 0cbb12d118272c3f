package com.lorneza.trade.view.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round badge with a count. A count of 0 or less hides it; counts above 99 show "99+". The
 * default paddings are the badge's top and right offsets from where it is placed.
 */
public class BadgeViewUtil extends AppCompatTextView implements IBadgeView {
    private int mDefaultTopPadding;
    private int mDefaultRightPadding;
    private final GradientDrawable background = new GradientDrawable();

    public BadgeViewUtil(Context context) {
        this(context, null);
    }

    public BadgeViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xFFFF0000);
        setBackground(background);
    }

    @Override
    public BadgeViewUtil setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setBadgeShown(count > 0);
        return this;
    }

    @Override
    public BadgeViewUtil setBadgeColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public BadgeViewUtil setmDefaultTopPadding(int padding) {
        mDefaultTopPadding = padding;
        setTranslationY(mDefaultTopPadding);
        return this;
    }

    @Override
    public BadgeViewUtil setmDefaultRightPadding(int padding) {
        mDefaultRightPadding = padding;
        setTranslationX(-mDefaultRightPadding);
        return this;
    }

    @Override
    public BadgeViewUtil setBadgeShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }
}
