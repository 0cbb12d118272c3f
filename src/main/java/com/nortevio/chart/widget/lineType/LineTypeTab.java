/*
 * Tab for one chart line type, built on a RelativeLayout. The constructor fills a period-to-label
 * map, reads XML attributes into fields, inflates a title and arrow layout and installs a
 * state-list background. That background switches between a filled normal shape and an
 * UnderlineShape as the view's selected state changes, while setSelected refreshes text color and
 * the label. Group tabs show an arrow, take a period label from setContentText while selected, and
 * return to defaultText when deselected. Both drawables are cached in fields; refreshState drops
 * the selected one so it is rebuilt from current theme values and orientation.
 */
package com.nortevio.chart.widget.lineType;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.chart.R;

import java.util.HashMap;
import java.util.Map;

import chart.model.KLinePeriod;

import chart.theme2.ChartTheme;

import chart.util.DisplayUtil;

public class LineTypeTab extends RelativeLayout {

    /**
     * readAttributes overwrites this and may leave it null; getCurrentIndex then falls back to
     * "MA".
     */
    public String index = "MA";
    public String lineType;
    public String displayText;
    public String defaultText;//group tab 的默认文字
    public boolean isGroup;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    public TextView titleView;
    public ImageView arrowView;
    /**
     * Labels a selected group tab shows for a period; setContentText falls back to a generic
     * minutes label for periods missing here.
     */
    public Map<KLinePeriod, String> contentTextMap = new HashMap<>();

    /**
     * The map is filled before initAttributes, which reads XML and then inflates the child views
     * into this tab.
     */
    public LineTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentTextMap.put(KLinePeriod.avg, "分时");
        contentTextMap.put(KLinePeriod.k1d, "日k");
        contentTextMap.put(KLinePeriod.k1w, "周k");
        contentTextMap.put(KLinePeriod.k1M, "月k");
        contentTextMap.put(KLinePeriod.k1m, "1分");
        contentTextMap.put(KLinePeriod.k5m, "5分");
        contentTextMap.put(KLinePeriod.k15m, "15分");
        contentTextMap.put(KLinePeriod.k30m, "30分");
        contentTextMap.put(KLinePeriod.k60m, "60分");
        initAttributes(attrs, 0);
    }

    /**
     * Created once and cached; the shape fills from the origin to the view's width and bottom
     * coordinate as they are when it draws.
     */
    private Drawable getDrawable() {
        if (normalDrawable == null) {
            normalDrawable = new ShapeDrawable(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAntiAlias(true);
                    paint.setColor(ChartTheme.light.lineType.normalBackground);
                    canvas.drawRect(0, 0, getWidth(), getBottom(), paint);
                    paint.setColor(ChartTheme.light.lineType.lineColor);
                }
            });
        }
        return normalDrawable;
    }

    /**
     * Built once and reused until refreshState clears the field, so orientation is captured when
     * it is created.
     */
    private Drawable getSelectedDrawable() {
        if (selectedDrawable == null) {

            boolean hightped = isPortrait();
            UnderlineShape shape = new UnderlineShape();
            shape.setLineColor(ChartTheme.light.lineType.lineColor);
            shape.setLineWidth(DisplayUtil.dpToPx(getResources(), ChartTheme.light.lineType.lineWidth));
            shape.setUnderlineColor(ChartTheme.light.lineType.underlineColor);
            shape.setBottomOffset(ChartTheme.light.lineType.bottomOffset);
            shape.setHighlighted(hightped);
            selectedDrawable = new ShapeDrawable(shape);
        }
        return selectedDrawable;
    }

    private void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Attributes must be read first because initView uses displayText and isGroup.
     */
    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        readAttributes(attrs, defStyleAttr);
        initView();
    }


    public final void readAttributes(AttributeSet attrs, int defaultStyleAttrs) {
        // The finally block recycles the TypedArray even if a read throws; displayText starts
        // equal to defaultText.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LineTypeTab, defaultStyleAttrs, 0);
        try {
            lineType = ta.getString(R.styleable.LineTypeTab_lineType);
            defaultText = ta.getString(R.styleable.LineTypeTab_lineTypeText);
            displayText = defaultText;
            isGroup = ta.getBoolean(R.styleable.LineTypeTab_isGroup, false);
            index = ta.getString(R.styleable.LineTypeTab_index);
        } finally {
            ta.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    public final void updateBackground() {
        // StateListDrawable uses the first matching entry and the empty state set matches
        // everything, so the selected entry must be added first.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, getSelectedDrawable());
        drawable.addState(new int[]{}, getDrawable());
        setBackgroundDrawable(drawable);
    }

    /**
     * Inflates with this tab as parent; the arrow is made visible only for group tabs and
     * otherwise keeps its layout visibility.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.td_widget_stock_line_type, this);
        titleView = (TextView) findViewById(R.id.tv_text);
        arrowView = (ImageView) findViewById(R.id.iv_down);
        titleView.setText(displayText);
        if (isGroup) {
            arrowView.setVisibility(View.VISIBLE);
        }
        refreshState();
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Clearing the cached selected drawable forces updateBackground to rebuild it from current
     * theme values. Called from initView, so titleView already exists for updateTextColor.
     */
    public void refreshState(){
        if (selectedDrawable != null) {
            selectedDrawable = null;
        }
        updateBackground();
        updateTextColor();
    }

    public String getCurrentIndex() {
        return TextUtils.isEmpty(index) ? "MA" : index;
    }

    /**
     * Converts the stored code through KLinePeriod.fromCode on every call.
     */
    public KLinePeriod getLineType() {
        return KLinePeriod.fromCode(lineType);
    }

    public final void updateTextColor() {
        if (isSelected()) {
            setTextColor(ChartTheme.light.lineType.selectedTextColor);
        } else {
            setTextColor(ChartTheme.light.lineType.normalTextColor);
        }
    }

    /**
     * Restores the default label only on a deselected group tab; the null checks cover calls
     * before the views exist or when no default text was given.
     */
    public final void updateText() {
        if (isGroup && !isSelected() && titleView != null && defaultText != null) {
            titleView.setText(defaultText);
        }
    }

    /**
     * Rebuilds the state-list background after a resize; the cached shapes are reused.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    /**
     * Draws a bar along the bottom of the tab, bottomOffset dp tall and at most maxWidth wide,
     * centered horizontally.
     */
    public class UnderlineShape extends Shape {

        public int startColor;
        public int lineColor;
        public float lineWidth;
        public int underlineColor;
        public float bottomOffset;
        /**
         * 14 dp converted with the outer tab's resources when the shape is created.
         */
        public float maxWidth = DisplayUtil.dpToPx(getResources(), 14);

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

        public void setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(startColor);
            paint.setColor(lineColor);
            float bottom = getHeight();
            paint.setColor(underlineColor);
            // bottomOffset is in dp and converted here, so the bar spans that many dp up from the
            // bottom edge.
            float top = bottom - DisplayUtil.dpToPx(getResources(), bottomOffset);
            // Width and height come from the outer tab, not the shape's bounds. Example: a 60 px
            // tab with maxWidth 42 px gives off 9, so the bar spans 9 to 51; a tab narrower than
            // maxWidth gets a full-width bar.
            if (maxWidth < getWidth()) {
                float off = (getWidth() - maxWidth) / 2;
                canvas.drawRect(off, top, getWidth() - off, bottom, paint);
            } else {
                canvas.drawRect(0, top, getWidth(), bottom, paint);
            }
        }

        public void setUnderlineColor(int underlineColor) {
            this.underlineColor = underlineColor;
        }

        public void setBottomOffset(float bottomOffset) {
            this.bottomOffset = bottomOffset;
        }

        public void setHighlighted(boolean hightlighted) {
        }
    }

    /**
     * Only a selected group tab changes its label; other tabs ignore the call.
     */
    public void setContentText(KLinePeriod period) {
        if (isGroup && isSelected()) {
            String text = contentTextMap.get(period);
            setLineTypeText(text == null ? "分钟" : text);
        }
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    /**
     * The text is stored even before titleView exists, so initView can show it later.
     */
    public void setLineTypeText(String text) {
        this.displayText = text;
        if (titleView != null) {
            titleView.setText(displayText);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTextColor();
        updateText();
    }
}
