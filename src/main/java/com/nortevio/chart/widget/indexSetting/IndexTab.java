/*
 * A tab label for one chart index type, configured from XML attributes and repainted whenever its
 * selected state changes. readAttributes fills in the index type and the setting and indicator
 * flags. setSelected then switches the text color and background between theme values. The
 * selected background is a lazily built ShapeDrawable around TabIndicatorShape, which paints a bar
 * along the bottom edge, and the unselected one is a lazily built flat fill. Both drawables are
 * cached on the instance and reused on later toggles.
 */
package com.nortevio.chart.widget.indexSetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.chart.R;

import chart.theme2.ChartTheme;

import chart.util.DisplayUtil;

public class IndexTab extends AppCompatTextView {
    public String indexType;
    public boolean enableSetting = true;
    public boolean drawIndicator = true;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    public IndexTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        readAttributes(attrs, defStyle);
        // setTextSize(float) takes scaled pixels, so the label is 10sp.
        setTextSize(10.0F);
    }

    public String getIndexType() {
        return indexType;
    }

    public class TabIndicatorShape extends Shape {

        /**
         * Converted to pixels from the tab's resources when the shape is created; this is the
         * bar's fixed width whenever the shape is wider.
         */
        public float minIndicatorWidth = DisplayUtil.dpToPx(getResources(), 14.0F);
        public float indicatorHeight;
        public float indicatorWidth;
        public int bottomColor;
        public int indicatorColor;
        public int backgroundColor;

        public void setIndicatorColor(int c) {
            indicatorColor = c;
        }

        public void setIndicatorWidth(float w) {
            indicatorWidth = w;
        }

        public void setBottomColor(int c) {
            bottomColor = c;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(backgroundColor);
            paint.setColor(indicatorColor);

            float indicatorTop = getBottom();
            paint.setColor(bottomColor);
            // getWidth and getHeight resolve to the Shape's own size, which ShapeDrawable sets
            // from its bounds, while getResources is the enclosing tab's. indicatorHeight is kept
            // in dp and converted here, and the bar runs from this top down to the bottom edge.
            indicatorTop = getHeight() - DisplayUtil.dpToPx(getResources(), indicatorHeight);

            // Example: with a 60 px wide shape and a 42 px minimum, left is 9 and right is 51, so
            // the bar is centered; at 42 px or narrower the bar fills the full width.
            if (minIndicatorWidth < getWidth()) {
                float indicatorLeft = (getWidth() - minIndicatorWidth) / 2;
                float indicatorRight = getWidth() - indicatorLeft;
                canvas.drawRect(indicatorLeft, indicatorTop, indicatorRight, getHeight(), paint);
            } else {
                canvas.drawRect(0, indicatorTop, getWidth(), getHeight(), paint);
            }
        }

        public void setIndicatorHeight(float indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
        }
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IndexTab, defStyle, 0);
        try {
            // getString returns null when the attribute is absent, and the container keys its tabs
            // by this value.
            indexType = a.getString(R.styleable.IndexTab_indexType);
            enableSetting = a.getBoolean(R.styleable.IndexTab_enableSetting, true);
            // drawIndicator keeps its default of true unless the attribute is present.
            if (a.hasValue(R.styleable.IndexTab_drawIndicator)) {
                drawIndicator = a.getBoolean(R.styleable.IndexTab_drawIndicator, true);
            }
            if (a.hasValue(R.styleable.IndexTab_drawBorder)) {
                boolean drawBorder = a.getBoolean(R.styleable.IndexTab_drawBorder, true);
            }
        } finally {
            a.recycle();
        }
    }

    private Drawable getSelectedDrawable() {
        // The drawable is built on first selection and then reused; theme values are copied into
        // the shape only at that moment, so later theme changes don't reach an existing drawable.
        if (selectedDrawable == null) {
            TabIndicatorShape shape = new TabIndicatorShape();
            shape.setIndicatorColor(ChartTheme.Theme.LineTypeColors.indicatorColor);
            shape.setIndicatorWidth(DisplayUtil.dpToPx(getResources(), ChartTheme.Theme.LineTypeColors.indicatorWidth));
            shape.setBottomColor(ChartTheme.Theme.LineTypeColors.bottomColor);
            shape.setIndicatorHeight(ChartTheme.Theme.LineTypeColors.indicatorHeight);
            selectedDrawable = new ShapeDrawable(shape);
        }
        // When drawIndicator is false, the selected tab uses whatever the unselected drawable
        // field holds instead of the indicator.
        return drawIndicator ? selectedDrawable : unselectedDrawable;
    }

    public final void updateBackground() {
        if (isSelected()) {
            setBackground(getSelectedDrawable());
        } else {
            if (unselectedDrawable == null) {
                unselectedDrawable = new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAntiAlias(true);
                        paint.setColor(ChartTheme.Theme.IndexTabColors.unselectedBackground);
                        // The fill uses the tab's measured size, not the shape's bounds.
                        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
                    }
                });
            }
            setBackground(unselectedDrawable);
        }
    }

    public boolean isEnableSetting() {
        return enableSetting;
    }

    public final void updateTextColor() {
        if (isSelected()) {
            setTextColor(ChartTheme.Theme.IndexTabColors.selectedTextColor);
        } else {
            setTextColor(ChartTheme.Theme.IndexTabColors.unselectedTextColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEnableSetting(boolean enable) {
        enableSetting = enable;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call comes first so that isSelected() already reports the new state when
        // color and background are chosen.
        super.setSelected(selected);
        updateTextColor();
        updateBackground();
        this.invalidate();
    }
}
