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
    public BadgeViewUtil setBadgeCount(int i) {
        setText(i > 99 ? "99+" : String.valueOf(i));
        setBadgeShown(i > 0);
        return this;
    }

    @Override
    public BadgeViewUtil setBadgeColor(int i) {
        background.setColor(i);
        invalidate();
        return this;
    }

    @Override
    public BadgeViewUtil setmDefaultTopPadding(int i) {
        mDefaultTopPadding = i;
        setTranslationY(mDefaultTopPadding);
        return this;
    }

    @Override
    public BadgeViewUtil setmDefaultRightPadding(int i) {
        mDefaultRightPadding = i;
        setTranslationX(-mDefaultRightPadding);
        return this;
    }

    @Override
    public BadgeViewUtil setBadgeShown(boolean b) {
        setVisibility(b ? View.VISIBLE : View.GONE);
        return this;
    }
}
