/*
 * A FrameLayout tile that, once inflated from XML, inflates its own content and shows a name, a
 * code, a price, a change percent and accumulated earnings. onFinishInflate attaches
 * item_vip_grid_item and looks up the five text views. Every setter and update method checks its
 * view for null, so calls made before inflation have no effect. Price and earnings colors come
 * from NumberFormatUtil comparing two values.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;

import androidx.core.content.ContextCompat;

import format.NumberFormatUtil;

public class QuantificatRectangleLayout extends FrameLayout {
    public TextView titleText;
    public TextView codeText;
    public TextView priceText;
    public TextView percentText;
    public TextView accumulatedEarningsText;
    public String stockCode;

    public QuantificatRectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuantificatRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateAccumulatedEarnings(double preClose, double per) {
        if (accumulatedEarningsText != null) {
            // Both doubles are narrowed to float before formatting with two decimals, so any
            // precision beyond float is lost in the shown text.
            accumulatedEarningsText.setText(NumberFormatUtil.formatChangePercent((float) preClose, (float) per, 2));
            // getColorByPrice yields a color resource id from comparing preClose with per, which
            // ContextCompat resolves against the application context.
            accumulatedEarningsText.setTextColor(ContextCompat.getColor(NBApplication.getInstance(), NumberFormatUtil.getColorByPrice(NBApplication.getInstance(), (float) preClose, (float) per)));
        }
    }

    public void updatePrice(double last, double preClose) {
        if (priceText != null) {
            priceText.setText(NumberFormatUtil.formatNumber(last, true, 2));
            // The color is chosen by comparing the latest price with the previous close.
            priceText.setTextColor(ContextCompat.getColor(NBApplication.getInstance(), NumberFormatUtil.getColorByPrice(NBApplication.getInstance(), (float) last, (float) preClose)));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, the inflated views become children of this layout, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_vip_grid_item, this, true);
        titleText = findViewById(R.id.tv_tab_title);
        codeText = findViewById(R.id.tv_tab_code);
        priceText = findViewById(R.id.tv_tab_price);
        percentText = findViewById(R.id.tv_tab_percent);
        accumulatedEarningsText = findViewById(R.id.tv_tab_accumulated_earnings);
    }

    public void setName(String name) {
        if (this.titleText != null) {
            this.titleText.setText(name);
        }
    }

    public void setPercent(Quotation quotation) {
        if (this.percentText != null) {
            this.percentText.setTextColor(NumberFormatUtil.getQuotationColor(NBApplication.getInstance(), quotation));
            this.percentText.setText(NumberFormatUtil.formatUpDownPercent(quotation));
        }
    }

    public void setStockCode(String stockCode) {
        if (this.codeText != null) {
            // The code is stored only when codeText exists, so a call made before inflation leaves
            // stockCode unchanged.
            this.stockCode = stockCode;
            codeText.setText(stockCode);
        }
    }

}
