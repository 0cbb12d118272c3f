/*
 * Shows one quote tile with name, code, price, change percent and accumulated earnings, each
 * filled in by its own setter. The child layout is inflated in onFinishInflate, so the views exist
 * only after that has run. Until then every setter does nothing because of its null check.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;

public class QuantificatRectangleLayout extends FrameLayout {
    /**
     * Holds the last code shown. It is set only when the code view exists, so it stays null if
     * setStockCode runs before inflation.
     */
    public String stockCode;

    private TextView titleView;
    private TextView codeView;
    private TextView priceView;
    private TextView percentView;
    private TextView earningsView;

    public QuantificatRectangleLayout(Context context) {
        this(context, null);
    }

    public QuantificatRectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuantificatRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.item_vip_grid_item, this, true);
        titleView = findViewById(R.id.tv_tab_title);
        codeView = findViewById(R.id.tv_tab_code);
        priceView = findViewById(R.id.tv_tab_price);
        percentView = findViewById(R.id.tv_tab_percent);
        earningsView = findViewById(R.id.tv_tab_accumulated_earnings);
    }

    public void setName(String name) {
        if (titleView  != null) {
            titleView.setText(name);
        }
    }

    public void setStockCode(String code) {
        if (codeView != null) {
            this.stockCode = code;
            codeView.setText(code);
        }
    }

    /**
     * The text colour comes from getPriceColor comparing price with preSettlePrice, both narrowed
     * to float.
     */
    public void setPrice(double price, double preSettlePrice) {
        if (priceView != null) {
            priceView.setText(QuotationFormatUtils.formatPrice(price, true, 2));
            priceView.setTextColor(QuotationFormatUtils.getPriceColor(NuggetApplication.getInstance(), (float) price, (float) preSettlePrice));
        }
    }

    /**
     * Both the colour and the percent text are derived from the whole Quotation object.
     */
    public void setPercent(Quotation quote) {
        if (percentView != null) {
            percentView.setTextColor(QuotationFormatUtils.getQuotationColor(NuggetApplication.getInstance(), quote));
            percentView.setText(QuotationFormatUtils.formatPercent(quote));
        }
    }

    /**
     * Text and colour use the same earnings and profit pair, passed to getPriceColor just as price
     * and preSettlePrice are in setPrice.
     */
    public void setEarnings(double earnings, double profit) {
        if (earningsView != null) {
            earningsView.setText(QuotationFormatUtils.formatChange((float) earnings, (float) profit, 2));
            earningsView.setTextColor(QuotationFormatUtils.getPriceColor(NuggetApplication.getInstance(), (float) earnings, (float) profit));
        }
    }
}
