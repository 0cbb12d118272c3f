/*
 * A FrameLayout that shows one stock quote. The constructor reads the stock name and code from XML
 * attributes. onFinishInflate then inflates layout_quote_rectangle into itself, looks up four text
 * views and shows the stored name. The remaining views are handed to callers through getters and
 * stay null until onFinishInflate has run.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.silver.R;

public class QuoteRectangleLayout extends FrameLayout {

    public String stockName;
    public String stockCode;
    public TextView stockNameView;
    public TextView currentPriceText;
    public TextView upDownText;
    public TextView upDownPercentText;

    public QuoteRectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the attribute set is read here. defStyleAttr is passed in but not used for
        // resolving styles.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.QuoteRectangleLayout);

        // Indices are positions in the styleable array: 1 holds the name and 0 the code. getString
        // returns null when an attribute is absent.
        stockName = typedArray.getString(1);
        stockCode = typedArray.getString(0);

        // The array is recycled once both values are copied, and it must not be read after this.
        typedArray.recycle();
    }

    public TextView getCurrentPriceText() {
        return currentPriceText;
    }

    public String getStockCode() {
        return stockCode;
    }

    public TextView getStockNameText() {
        return stockNameView;
    }

    public TextView getUpDownPercentText() {
        return upDownPercentText;
    }

    public TextView getUpDownText() {
        return upDownText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_quote_rectangle, this, true);
        stockNameView = findViewById(R.id.tv_stock_name);
        currentPriceText = findViewById(R.id.tv_current_price);
        upDownText = findViewById(R.id.tv_up_down);
        upDownPercentText = findViewById(R.id.tv_up_down_percent);

        // The name was captured in the constructor, which runs before onFinishInflate, so it is
        // ready to show here.
        stockNameView.setText(stockName);
    }

}
