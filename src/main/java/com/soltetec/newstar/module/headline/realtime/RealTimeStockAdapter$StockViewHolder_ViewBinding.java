/*
 * Binds the four view fields of a stock row holder from an inflated item view, and clears them
 * again. The constructor looks up each view by id on the source view and stores the holder. unbind
 * nulls every field. Each instance can be unbound once, because unbind clears its stored target
 * before releasing the fields.
 */
package com.soltetec.newstar.module.headline.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class RealTimeStockAdapter$StockViewHolder_ViewBinding implements Unbinder {
    public RealTimeStockAdapter.StockViewHolder target;

    @UiThread
    public RealTimeStockAdapter$StockViewHolder_ViewBinding(RealTimeStockAdapter.StockViewHolder target,
            View source) {
        this.target = target;

        // Each lookup requires the id to be present under source with the given view class; the
        // quoted field name is used to describe a failed lookup.
        target.llStock = Utils.findRequiredViewAsType(source, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
        target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
        target.tvStockRange = Utils.findRequiredViewAsType(source, R.id.tv_stock_range, "field 'tvStockRange'", TextView.class);
        target.ivStockRange = Utils.findRequiredViewAsType(source, R.id.iv_stock_range, "field 'ivStockRange'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealTimeStockAdapter.StockViewHolder target = this.target;
        // Because target is nulled right after this check, a second unbind call on the same
        // instance fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llStock = null;
        target.tvStockName = null;
        target.tvStockRange = null;
        target.ivStockRange = null;
    }
}
