/*
 * Fills the view fields of ElroToContentAdapter.ContentViewHolder from an inflated row and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by name and calls its
 * constructor. The constructor looks up each id in the row and casts it to the field's type, and
 * unbind later nulls the same fields.
 */
package com.soltetec.newstar.module.quote.select.special;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class ElroToContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ElroToContentAdapter.ContentViewHolder target;

    public ElroToContentAdapter$ContentViewHolder_ViewBinding(ElroToContentAdapter.ContentViewHolder target, View source) {
        this.target = target;

        target.stockMarket = Utils.findRequiredViewAsType(source, R.id.iv_stock_market, "field 'stockMarket'", ImageView.class);
        target.stockId = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_stock_id, "field 'stockId'", TextView.class);
        target.stockName = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_stock_name, "field 'stockName'", TextView.class);
        target.currentPrice = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_current_price, "field 'currentPrice'", TextView.class);
        target.upDownPercent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_up_down_percent, "field 'upDownPercent'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'state'", AppCompatCheckedTextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.ll_content, "field 'content'", LinearLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'empty'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ElroToContentAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stockMarket = null;
        target.stockId = null;
        target.stockName = null;
        target.currentPrice = null;
        target.upDownPercent = null;
        target.state = null;
        target.content = null;
        target.empty = null;
    }
}
