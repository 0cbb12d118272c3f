/*
 * Binds the name, code, latest price and price change text views and the bottom cut line of a
 * quote row into its view holder, and nulls them on unbind.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PelrovanHotStocksPondAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private PelrovanHotStocksPondAdapter.NormalViewHolder target;

    public PelrovanHotStocksPondAdapter$NormalViewHolder_ViewBinding(PelrovanHotStocksPondAdapter.NormalViewHolder target, View source) {
        this.target = target;

        // Each typed lookup fails with an exception naming the field if the id is absent from
        // source or holds another view type.
        target.stockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'stockName'", TextView.class);
        target.stockCode = Utils.findRequiredViewAsType(source, R.id.tv_stock_id, "field 'stockCode'", TextView.class);
        target.lastestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lastest_quoted_price, "field 'lastestPrice'", TextView.class);
        target.priceChange = Utils.findRequiredViewAsType(source, R.id.tv_quoted_price_change, "field 'priceChange'", TextView.class);
        // The cut line is looked up without a type check because its field is a plain View.
        target.cutLine = Utils.findRequiredView(source, com.soltetec.newstar.R.id.v_bottom_cut_line, "field 'cutLine'");
    }

    @Override
    public void unbind() {
        PelrovanHotStocksPondAdapter.NormalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind throw rather than run twice.
        this.target = null;

        target.stockName = null;
        target.stockCode = null;
        target.lastestPrice = null;
        target.priceChange = null;
        target.cutLine = null;
    }
}
