/*
 * Shows a fixed table of 20 tick rows. The constructor inflates the container and its 20 row views
 * once. setTicks later fills them on the UI thread from a list of KeyedValue items, coloring each
 * price against a reference value through setPriceText. Rows past the end of the list are blanked,
 * so the row count stays at 20.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.chart.R;

import java.util.List;

import chart.model.KeyedValue;

import chart.theme2.ChartTheme;

public class TickDetailView extends LinearLayout {


    public LinearLayout rootView;

    public TickDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TickDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.td_widget_tick_detail, this, true);
        rootView = (LinearLayout) findViewById(R.id.ll_root_view);
        // setTicks finds rows by child position 0 to 19, so this count of 20 must stay equal to
        // the limit used there.
        for (int i = 0; i < 20; i++) {
            View tickDetailView = LayoutInflater.from(context).inflate(R.layout.td_item_widget_tick_detail, rootView, false);
            rootView.addView(tickDetailView);
        }
    }

    /**
     * A price of 0 means no value and shows "--" in the default grey. Otherwise the color compares
     * price with before: for example, before 10.0 and price 10.5 give the rise color and the text
     * "10.50". A NaN price fails every comparison and keeps the grey.
     */
    public final void setPriceText(TextView view, double price, double before) {
        int defaultColor = Color.parseColor("#aaaaaa");
        if (price == 0) {
            view.setText("--");
            view.setTextColor(defaultColor);
        } else {
            int color = defaultColor;
            if (before == price) {
                color = ChartTheme.light.base.neutralColor;
            } else if (price > before) {
                color = ChartTheme.light.base.riseColor;
            } else if (price < before) {
                color = ChartTheme.light.base.fallColor;
            }
            view.setText(String.format("%.2f", price));
            view.setTextColor(color);
        }
    }

    public void setTicks(final List<KeyedValue> ticks, final double before) {
        // The work is posted to the view's message queue, so it runs later on the UI thread and
        // reads the list as it is at that time.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < ticks.size(); i++) {
                    // only 20 rows are inflated in the constructor
                    if (i >= 20) {
                        break;
                    }
                    // The time cell shows prefix up to its last colon, so "09:30:15" shows as
                    // "09:30"; prefix must contain a colon.
                    String time = ticks.get(i).prefix;
                    ((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_time))
                            .setText(time.substring(0, time.lastIndexOf(":")));
                    ((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_new_hand))
                            .setText(String.valueOf(ticks.get(i).timestamp));
                    setPriceText(((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_price_position)), ticks.get(i).value, before);
                }
                // Blanks the leftover rows. For example, with 5 ticks, rows 5 to 19 get empty text
                // and a price of 0, which setPriceText renders as "--".
                for (int i = Math.min(ticks.size(), 20); i < 20; i++) {
                    ((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_time)).setText("");
                    ((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_new_hand)).setText("");
                    setPriceText(((TextView) rootView.getChildAt(i).findViewById(R.id.tick_detail_price_position)), 0, before);
                }
            }
        });
    }
}
