/*
 * Shows a quote tile whose stock name and code come from XML attributes. The constructor reads
 * them, and onFinishInflate inflates the child layout and writes the name. The price and change
 * views are exposed through getters so callers can fill them in.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.silver.R;

public class QuoteRectangleLayout extends FrameLayout{
    private TextView stockNameView;
    private TextView currentPriceView;
    private TextView upDownView;
    private TextView upDownPercentView;

    private String stockName;
    private String stockCode;


    /**
     * This constructor skips attribute reading, so stockName and stockCode stay null.
     */
    public QuoteRectangleLayout(Context context) {
        super(context);
    }

    public QuoteRectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 读取属性
     * @param attrs 属性
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values are read by index into the styleable array, code at 0 and name at 1. The array is
        // recycled once both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuoteRectangleLayout);
        stockName = typedArray.getString(1);
        stockCode = typedArray.getString(0);
        typedArray.recycle();
    }

    /**
     * These getters return null until onFinishInflate has run.
     */
    public TextView getCurrentPriceText() {
        return currentPriceView;
    }


    public String getStockCode() {
        return stockCode;
    }

    public TextView getUpDownPercentText() {
        return upDownPercentView;
    }

    public TextView getUpDownText() {
        return upDownView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_quote_rectangle, this, true);
        stockNameView = (TextView) findViewById(R.id.tv_stock_name);
        currentPriceView = (TextView) findViewById(R.id.tv_current_price);
        upDownView = (TextView) findViewById(R.id.tv_up_down);
        upDownPercentView = (TextView) findViewById(R.id.tv_up_down_percent);
        stockNameView.setText(stockName);
    }
}
