/*
 * A tab title that the indicator measures through the four getContent* methods. These centre the
 * drawn text width and the full font height on the view, so the indicator fits the text rather
 * than the padded view. During a scroll the colour is blended with ArgbEvaluatorHolder between the
 * two colour fields. Both fields are 0 until their setters run.
 */
package com.soltetec.newstar.base.support.widget.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A tab title of a CommonNavigator, drawn over AiStokePagerIndicator's picture: a single centred
 * line whose colour moves from normalColor to selectedColor while its page scrolls in (and back
 * while it scrolls out). The horizontal padding on each side is given in dp (10 by default).
 */
public class StokePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    private static final int DEFAULT_PADDING_DP = 10;

    protected int selectedColor;
    protected int normalColor;

    public StokePagerTitleView(Context context) {
        this(context, DEFAULT_PADDING_DP);
    }

    public StokePagerTitleView(Context context, int paddingDp) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Converts dp to pixels and rounds; for example, 10 dp at density 3.0 gives 30 px on each
        // side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                context.getResources().getDisplayMetrics()));
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0 the title stays selectedColor and at 1 it reaches normalColor; at 0.5
        // each channel is halfway between the two.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Runs the reverse blend: at 0 the title is normalColor and at 1 it is selectedColor.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
    }

    @Override
    public int getContentLeft() {
        int contentWidth = textWidth();
        // Takes the view's centre in parent coordinates minus half the text width; for example,
        // left 100, width 80 and text 40 give 100 + 40 − 20 = 120.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Measured from this view's own top, because getTop() is not added. The height is the
        // font's top-to-bottom extent, not the glyph bounds. For example, height 60 and extent 20
        // give 30 − 10 = 20.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        int contentWidth = textWidth();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    private int textWidth() {
        // Measures the glyph bounds of the whole current text, so an ellipsized title is measured
        // at full length. A null text gives width 0.
        Rect bound = new Rect();
        CharSequence text = getText();
        String longest = text == null ? "" : text.toString();
        getPaint().getTextBounds(longest, 0, longest.length(), bound);
        return bound.width();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
