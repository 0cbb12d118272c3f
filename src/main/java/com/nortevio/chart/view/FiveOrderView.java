/*
 * A compound view that inflates a fixed layout and shows five sell levels and five buy levels,
 * each level having a name, value and number text view. bindViews looks up all thirty text views
 * once, right after inflation. bindQuote posts one runnable to the view's message queue that
 * writes the ten values and the ten numbers from an OhlcSnapshot. Each value goes through
 * setValueText, which formats and colours it against the snapshot's price. The name views are
 * bound here but never written by this code.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.chart.R;

import chart.model.OhlcSnapshot;

import chart.theme2.ChartTheme;

import chart.util.ValueFormatter;

public class FiveOrderView extends LinearLayout {

    public TextView sellName5;
    public TextView sellName4;
    public TextView sellName3;
    public TextView sellName2;
    public TextView sellName1;
    public TextView sellValue5;
    public TextView sellValue4;
    public TextView sellValue3;
    public TextView sellValue2;
    public TextView sellValue1;
    public TextView sellNumber5;
    public TextView sellNumber4;
    public TextView sellNumber3;
    public TextView sellNumber2;
    public TextView sellNumber1;

    public TextView buyName5;
    public TextView buyName4;
    public TextView buyName3;
    public TextView buyName2;
    public TextView buyName1;
    public TextView buyValue5;
    public TextView buyValue4;
    public TextView buyValue3;
    public TextView buyValue2;
    public TextView buyValue1;
    public TextView buyNumber5;
    public TextView buyNumber4;
    public TextView buyNumber3;
    public TextView buyNumber2;
    public TextView buyNumber1;

    public FiveOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root and true for attachToRoot adds the layout's children under this
        // LinearLayout. bindViews depends on that, so it must run afterwards.
        inflater.inflate(R.layout.td_widget_five_order,this,true);
        bindViews();
    }

    /**
     * Each id has to exist in the inflated layout; a missing one leaves its field null and a later
     * setText on it fails.
     */
    public final void bindViews() {
        sellName5 = (TextView) findViewById(R.id.tv_sell5_name);
        sellName4 = (TextView) findViewById(R.id.tv_sell4_name);
        sellName3 = (TextView) findViewById(R.id.tv_sell3_name);
        sellName2 = (TextView) findViewById(R.id.tv_sell2_name);
        sellName1 = (TextView) findViewById(R.id.tv_sell1_name);
        sellValue5 = (TextView) findViewById(R.id.tv_sell5_value);
        sellValue4 = (TextView) findViewById(R.id.tv_sell4_value);
        sellValue3 = (TextView) findViewById(R.id.tv_sell3_value);
        sellValue2 = (TextView) findViewById(R.id.tv_sell2_value);
        sellValue1 = (TextView) findViewById(R.id.tv_sell1_value);
        sellNumber5 = (TextView) findViewById(R.id.tv_sell5_number);
        sellNumber4 = (TextView) findViewById(R.id.tv_sell4_number);
        sellNumber3 = (TextView) findViewById(R.id.tv_sell3_number);
        sellNumber2 = (TextView) findViewById(R.id.tv_sell2_number);
        sellNumber1 = (TextView) findViewById(R.id.tv_sell1_number);

        buyName5 = (TextView) findViewById(R.id.tv_buy5_name);
        buyName4 = (TextView) findViewById(R.id.tv_buy4_name);
        buyName3 = (TextView) findViewById(R.id.tv_buy3_name);
        buyName2 = (TextView) findViewById(R.id.tv_buy2_name);
        buyName1 = (TextView) findViewById(R.id.tv_buy1_name);
        buyValue5 = (TextView) findViewById(R.id.tv_buy5_value);
        buyValue4 = (TextView) findViewById(R.id.tv_buy4_value);
        buyValue3 = (TextView) findViewById(R.id.tv_buy3_value);
        buyValue2 = (TextView) findViewById(R.id.tv_buy2_value);
        buyValue1 = (TextView) findViewById(R.id.tv_buy1_value);
        buyNumber5 = (TextView) findViewById(R.id.tv_buy5_number);
        buyNumber4 = (TextView) findViewById(R.id.tv_buy4_number);
        buyNumber3 = (TextView) findViewById(R.id.tv_buy3_number);
        buyNumber2 = (TextView) findViewById(R.id.tv_buy2_number);
        buyNumber1 = (TextView) findViewById(R.id.tv_buy1_number);

    }

    /**
     * A current value of zero or below shows "--" in the theme's fall colour. Any positive value
     * is formatted with 2 as the digit argument and coloured by compareColor(current, basal).
     */
    public void setValueText(TextView textView, float current, float basal) {
        if(current <= 0) {
            textView.setText("--");
            textView.setTextColor(ChartTheme.light.base.fallColor);
        }
        else {
            textView.setText(ValueFormatter.formatValue(current, true, 2));
            textView.setTextColor(ValueFormatter.compareColor(current, basal));
        }
    }

    public void bindQuote(final OhlcSnapshot quote) {
        // post defers all the writes to the view's message queue, so bindQuote may be called from
        // any thread. The captured quote is read when the runnable runs, not when bindQuote is
        // called.
        post(new Runnable() {
            @Override
            public void run() {
                // Sell levels 5 to 1 read the average, close, low, high and open ratio fields in
                // that order, each compared against quote.price.
                setValueText(sellValue5, quote.averageRatio, quote.price);
                setValueText(sellValue4, quote.closeRatio, quote.price);
                setValueText(sellValue3, quote.lowRatio, quote.price);
                setValueText(sellValue2, quote.highRatio, quote.price);
                setValueText(sellValue1, quote.openRatio, quote.price);

                // Numbers are written with String.valueOf and no formatting, so a zero shows "0",
                // unlike the "--" used for values.
                sellNumber5.setText(String.valueOf(quote.averageVolume));
                sellNumber4.setText(String.valueOf(quote.closeVolume));
                sellNumber3.setText(String.valueOf(quote.lowVolume));
                sellNumber2.setText(String.valueOf(quote.highVolume));
                sellNumber1.setText(String.valueOf(quote.openVolume));

                // Buy levels use the same level order on the plain average, close, low, high and
                // open fields.
                setValueText(buyValue5, quote.average, quote.price);
                setValueText(buyValue4, quote.close, quote.price);
                setValueText(buyValue3, quote.low, quote.price);
                setValueText(buyValue2, quote.high, quote.price);
                setValueText(buyValue1, quote.open, quote.price);

                // The buy numbers come from the *Time fields, in the same level order as the
                // values.
                buyNumber5.setText(String.valueOf(quote.averageTime));
                buyNumber4.setText(String.valueOf(quote.closeTime));
                buyNumber3.setText(String.valueOf(quote.lowTime));
                buyNumber2.setText(String.valueOf(quote.highTime));
                buyNumber1.setText(String.valueOf(quote.openTime));
            }
        });
    }
}
