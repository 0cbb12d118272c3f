/*
 * Connects the header's four bound fields, including the left title, to views in the inflated
 * layout and clears them on unbind. Each lookup throws if the id is missing, and the TextView
 * lookups also throw on a wrong view type. A second unbind throws.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpticalStockListHeadWrap_ViewBinding implements Unbinder {
    public OpticalStockListHeadWrap target;

    public OpticalStockListHeadWrap_ViewBinding(OpticalStockListHeadWrap target, View source) {
        this.target = target;

        target.tvHeadQuotedPriceChange = Utils
                .findRequiredViewAsType(source, R.id.tv_head_quoted_price_change, "field 'tvHeadQuotedPriceChange'", TextView.class);
        target.tvHeadQuotedPrice = Utils
                .findRequiredViewAsType(source, R.id.tv_head_lastest_quoted_price, "field 'tvHeadQuotedPrice'", TextView.class);
        target.cutLine = Utils.findRequiredView(source, R.id.v_cut_line, "field 'cutLine'");
        // The left title is required as well, so a layout without tv_head_all_stock_type makes
        // binding fail.
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_head_all_stock_type, "field 'tvLeftName'", TextView.class);
    }

    @Override
    public void unbind() {
        OpticalStockListHeadWrap target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind stop at the null check above.
        this.target = null;

        target.tvHeadQuotedPriceChange = null;
        target.tvHeadQuotedPrice = null;
        target.cutLine = null;
        target.tvLeftName = null;
    }
}
