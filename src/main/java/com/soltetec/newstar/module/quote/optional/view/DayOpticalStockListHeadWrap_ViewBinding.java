/*
 * Connects the header's three bound fields to views in the inflated layout and clears them on
 * unbind. ButterKnife.bind on the header reaches this constructor. Each required lookup throws if
 * the layout lacks the id, and the TextView lookups also throw if the view has the wrong type.
 * unbind may run only once.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class DayOpticalStockListHeadWrap_ViewBinding implements Unbinder {
    public DayOpticalStockListHeadWrap target;

    public DayOpticalStockListHeadWrap_ViewBinding(DayOpticalStockListHeadWrap target, View source) {
        this.target = target;

        target.tvHeadQuotedPriceChange = Utils
                .findRequiredViewAsType(source, R.id.tv_head_quoted_price_change, "field 'tvHeadQuotedPriceChange'", TextView.class);
        target.tvHeadQuotedPrice = Utils
                .findRequiredViewAsType(source, R.id.tv_head_lastest_quoted_price, "field 'tvHeadQuotedPrice'", TextView.class);
        target.cutLine = Utils.findRequiredView(source, R.id.v_cut_line, "field 'cutLine'");
    }

    @Override
    public void unbind() {
        DayOpticalStockListHeadWrap target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a second unbind fail at the check above
        // instead of passing silently.
        this.target = null;

        target.tvHeadQuotedPriceChange = null;
        target.tvHeadQuotedPrice = null;
        target.cutLine = null;
    }
}
