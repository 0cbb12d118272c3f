/*
 * Shows a list of stocks as tappable tags in a RecyclerView, each with a name and a formatted
 * change rate. setData replaces the items and refreshes every row. For each row, onBindViewHolder
 * derives the rate from the latest price and the previous close, then picks a gray, red or green
 * style from the formatted text. It also wires a click that passes the row's stock to the optional
 * listener and reports the tap to the analytics helper. Holders get their view fields bound by
 * ButterKnife when they are constructed.
 */
package com.soltetec.newstar.module.headline.realtime;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import format.NumberFormatUtils;

public class RealTimeStockAdapter extends RecyclerView.Adapter<RealTimeStockAdapter.StockViewHolder> {
    /**
     * The adapter owns this list; setData copies the incoming items into it rather than keeping
     * the caller's list.
     */
    public List<Stock> stocks = new ArrayList<>();
    public OnStockClickListener stockClickListener;

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_real_time_stock, parent, false);
        return new StockViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        Stock stock = stocks.get(position);
        // The lambda captures this row's stock, so a recycled holder is rebound to whichever stock
        // now sits at its position.
        holder.llStock.setOnClickListener(view -> RealTimeStockAdapter.this.notifyStockClick(stock, view));
        // A missing quote or missing statistics becomes 0, and both prices are cast to float
        // before formatting.
        float prePrice = stock.dynaQuotation == null ? 0 : (float) stock.dynaQuotation.lastPrice;
        float clsPrice = stock.statistics != null ? (float) stock.statistics.preClosePrice : 0;
        // The style below is chosen only from the returned text, never from the prices themselves.
        String rangeText = NumberFormatUtils.formatChangeRate(prePrice, clsPrice, 2);
        // Order matters: the halt marker is checked first, then "+" for red, then "-" for green.
        // Null or any other text falls back to gray, so every row gets some style.
        if (rangeText != null && rangeText.contains("停牌")) {
            setGrayStyle(holder);
        } else if (rangeText != null && rangeText.contains("+")) {
            setRedStyle(holder);
        } else if (rangeText != null && rangeText.contains("-")) {
            setGreenStyle(holder);
        } else {
            setGrayStyle(holder);
        }
        holder.tvStockName.setText(stock.name);
        holder.tvStockRange.setText(rangeText);
    }

    /**
     * Each style method sets the row background and the range text color together, so a recycled
     * row never keeps the previous stock's colors.
     */
    public final void setGrayStyle(@NonNull RealTimeStockAdapter.StockViewHolder holder) {
        final Context context = holder.tvStockName.getContext();
        final Resources resources = context.getResources();
        holder.llStock.setBackgroundResource(R.drawable.bg_stock_tag_gray_round);
        holder.tvStockRange.setTextColor(resources.getColor(com.hyphenate.im.R.color.common_quote_gray));
    }

    public final void setRedStyle(@NonNull RealTimeStockAdapter.StockViewHolder holder) {
        final Context context = holder.tvStockName.getContext();
        final Resources resources = context.getResources();
        holder.llStock.setBackgroundResource(R.drawable.bg_stock_tag_rise_round);
        holder.tvStockRange.setTextColor(resources.getColor(com.hyphenate.im.R.color.common_quote_red));
    }

    public final void setGreenStyle(@NonNull RealTimeStockAdapter.StockViewHolder holder) {
        final Context context = holder.tvStockName.getContext();
        final Resources resources = context.getResources();
        holder.llStock.setBackgroundResource(R.drawable.bg_stock_tag_fall_round);
        holder.tvStockRange.setTextColor(resources.getColor(com.hyphenate.im.R.color.common_quote_green));
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    public void setOnStockClickListener(OnStockClickListener stockClickListener) {
        this.stockClickListener = stockClickListener;
    }

    /**
     * The listener is optional, but the tap is reported to the tracking helper either way.
     */
    @SensorsDataInstrumented
    private void notifyStockClick(Stock stock, View view) {
        if (stockClickListener != null) {
            stockClickListener.onStockClick(stock);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Replaces all items and redraws every row. data must not be null, since addAll dereferences
     * it.
     */
    public void setData(List<Stock> data) {
        stocks.clear();
        stocks.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnStockClickListener {
        void onStockClick(Stock stock);
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_stock)
        public LinearLayout llStock;
        @BindView(R.id.tv_stock_name)
        public TextView tvStockName;
        @BindView(R.id.tv_stock_range)
        public TextView tvStockRange;
        @BindView(R.id.iv_stock_range)
        public ImageView ivStockRange;

        /**
         * Binding here fills the annotated fields from itemView, so they are ready before
         * onBindViewHolder uses them.
         */
        public StockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
