/*
 * Draws a single row of the seven weekday labels, each centred in an equal-width column, over a
 * fixed light-grey background. XML attributes can override the text colour, the text size in sp,
 * and the labels themselves. loadAttributes turns the size into pixels before initPaint builds the
 * paint that onDraw uses. onMeasure supplies default dimensions when the size is wrap_content.
 */
package com.ralrazo.calendarview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralrazo.calendarview.R;

import calendar.CalendarUtils;

/**
 * 用于显示星期的View
 */
public class WeekView extends View {
    public Context context;
    public Paint paint;
    /**
     * Sunday-first default labels; loadAttributes overwrites them in place when a valid custom set
     * is given.
     */
    public String[] weekDays = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    //单位：sp
    public int textSize = 12;
    /**
     * Used for text, not for the background, which the constructor sets separately.
     */
    public int textColor = Color.BLACK;

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
        // The order matters: initPaint reads textColor and textSize, so attributes must be loaded
        // first.
        initPaint();
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_f0f0f0));
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String weekStr = null;
        // Only attributes actually set in XML are visited, so unset ones keep the field defaults.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.WeekView_week_color) {
                textColor = typedArray.getColor(attr, textColor);
            } else if (attr == R.styleable.WeekView_week_size) {
                // Read as a plain integer in sp, for example 14, and converted to pixels further
                // down.
                textSize = typedArray.getInteger(attr, textSize);
            } else if (attr == R.styleable.WeekView_week_str) {
                weekStr = typedArray.getString(attr);
            }
        }
        typedArray.recycle();

        if (!TextUtils.isEmpty(weekStr)) {
            // Splits on a literal dot, so "Sun.Mon.Tue.Wed.Thu.Fri.Sat" gives seven labels that
            // replace the defaults. Any other count is ignored and the defaults stay.
            String[] weeks = weekStr.split("\\.");
            if (weeks.length == 7) {
                System.arraycopy(weeks, 0, weekDays, 0, 7);
            }
        }
        // After this, textSize holds pixels, not sp.
        textSize = CalendarUtils.spToPx(context, textSize);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Integer division leaves any remainder unused at the right edge: a width of 300 gives
        // columns of 42 pixels, with 6 pixels left over.
        int itemWidth = w / 7;
        for (int i = 0; i < weekDays.length; i++) {
            String day = weekDays[i];
            int textWidth = (int) paint.measureText(day);
            // x centres the label within column i. The ascent is negative, so subtracting half of
            // ascent plus descent from h/2 centres the glyphs vertically: with ascent -20 and
            // descent 5, the baseline is h/2 + 7.5, truncated to int.
            canvas.drawText(day, itemWidth * i + (itemWidth - textWidth) / 2,
                    (int) (h / 2 - (paint.ascent() + paint.descent()) / 2),
                    paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int height = heightSize;
        // wrap_content gives a default height of 35dp; exact and unspecified modes use the given
        // size.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = CalendarUtils.dpToPx(context, 35);
        }

        int width = widthSize;
        // wrap_content gives a default width of 300dp, which replaces the parent's limit rather
        // than being capped by it.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = CalendarUtils.dpToPx(context, 300);
        }
        setMeasuredDimension(width, height);
    }
}
