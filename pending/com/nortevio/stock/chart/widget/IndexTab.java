/*
 * A TextView that serves as one tab in an indicator tab strip. It reads its index type from XML
 * attributes and bolds its text while selected. On each draw pass, dispatchDraw reapplies the text
 * color and background from ChartTheme.current, so theme changes show up on the next redraw. When
 * the tab is selected, its background is a lazily created ShapeDrawable that paints a filled bar
 * along the bottom edge, centered and at most underlineWidth wide.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nortevio.stock.chart.R;

import chart.util2.DensityUtils;
import theme.ChartTheme;

public class IndexTab extends TextView {
    /**
     * Target bar width in pixels, set to 24dp in init. A tab narrower than this gets a bar across
     * its full width instead.
     */
    public float underlineWidth;
    /**
     * Key under which IndexTabContainer registers this tab in its map. It comes from the indexType
     * XML attribute and stays null if that attribute is absent.
     */
    public String indexType;
    /**
     * Built on the first selected draw and then reused. Deselection only detaches it from the
     * background; the instance is kept.
     */
    public Drawable indicatorDrawable;

    private void setTextBold(boolean isBold) {
        setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }


    public IndexTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * Attributes are read first, then the underline width is fixed at 24dp converted to pixels.
     * The constructor passes defStyle 0.
     */
    public final void init(AttributeSet attrs, int defStyle) {
        readAttributes(attrs, defStyle);
        underlineWidth = DensityUtils.dpToPx(24f);
    }


    public final void readAttributes(AttributeSet attrs, int defStyle) {
        // Recycling happens in the finally block, so the TypedArray is returned even if a read
        // throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.IndexTab, defStyle, 0);
        try {
            indexType = a.getString(R.styleable.IndexTab_indexType);
            a.getBoolean(R.styleable.IndexTab_enableSetting, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    /**
     * Runs on every draw through dispatchDraw. A selected tab shows the underline drawable; an
     * unselected tab loses any background it had.
     */
    public final void updateIndicator(){
        if (isSelected()) {
            if (indicatorDrawable == null){
                indicatorDrawable = new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAntiAlias(true);

                        paint.setColor(ChartTheme.current.crosshairTheme.accentColor);
                        paint.setColor(ChartTheme.current.crosshairTheme.dividerColor);
                        paint.setColor(ChartTheme.current.crosshairTheme.indicatorColor);
                        // The bar is the theme's indicatorHeight in dp, converted to pixels and
                        // measured up from the bottom edge.
                        float top = getHeight() - DensityUtils.dpToPx(ChartTheme.current.crosshairTheme.indicatorHeight);
                        if (underlineWidth < getWidth()) {
                            // Centers the bar. Example: a 100px tab with a 60px underline gives
                            // spacing 20, so the bar runs from x=20 to x=80.
                            float spacing = (getWidth() - underlineWidth) / 2;
                            canvas.drawRect(spacing, top, getWidth() - spacing, getHeight(),
                                    paint);
                        } else {
                            canvas.drawRect(0, top, getWidth(), getHeight(), paint);
                        }
                    }
                });
            }
            setBackgroundDrawable(indicatorDrawable);
        } else {
            setBackground(null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Color and indicator are refreshed after the base drawing, so selection and theme state
        // are read anew on each pass.
        super.dispatchDraw(canvas);
        updateTextColor();
        updateIndicator();
    }

    public final void updateTextColor() {
        if (isSelected()) {
            setTextColor(ChartTheme.current.crosshairTheme.selectedTextColor);
        } else {
            setTextColor(ChartTheme.current.crosshairTheme.normalTextColor);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the typeface changes immediately; color and underline follow on the next draw.
        super.setSelected(selected);
        setTextBold(selected);
    }

    public void setEnableSetting(boolean enableSetting) {
    }
}
