/*
 * Shows a list of stocks in a RecyclerView, one row per Stock, with name, code tags, last price
 * and change colored by trend. setStocks replaces the backing list and rebinds everything.
 * onBindViewHolder fills a row from the stock at that position and checks the lastPrices map, kept
 * across binds, to flash a row whose price changed since its previous bind. Each row's holder
 * forwards clicks and long clicks, with their adapter position, to the listener set through
 * setListener. Rows are inflated from one layout, and every holder is an
 * OpticalStockItemViewHolder, which onBindViewHolder casts to.
 */
package com.soltetec.newstar.module.quote.optional.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneza.data.Stock;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.core.app.base.theme.ThemeResolver;
import shared.core.app.feature.market.stock.list.wave.style.WaveBackgroundHelper;
import shared.core.app.quote.helper.StockColorHelper;
import shared.core.app.quote.helper.StockPrecisionHelper;
import shared.core.app.quote.helper.AnimationUtils;
import shared.core.app.quote.holder.BaseStockViewHolder;
import shared.format.QuoteFormatter;
import shared.format.StockTypeHelper;

public class OpticalStockListAdapter extends RecyclerView.Adapter<BaseStockViewHolder> {
    public final ThemeResolver themeResolver;
    /**
     * Backing list owned by the adapter; setStocks copies into it and getStocks hands out this
     * same list.
     */
    public final List<Stock> stocks = new ArrayList<>();
    // Last price seen per stock code, used to flash the row when the price changes
    public final HashMap<String, Double> lastPrices = new HashMap<>();

    /**
     * May be null; the holder's click handlers check it before calling.
     */
    public OnStockItemActionListener listener;

    public OpticalStockListAdapter(ThemeResolver themeResolver) {
        this.themeResolver = themeResolver;
    }

    public void setListener(OnStockItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Touch handler placed on each row container. Whatever the action, it returns false, so the
     * event is never consumed and the container's own touch handling still runs.
     */
    private boolean onContainerTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return false;
    }
    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /**
     * Hides the divider only on the last row. With 5 stocks, positions 0 to 3 show it and position
     * 4 gets INVISIBLE, which keeps the line's space in the layout.
     */
    public final void updateCutLine(OpticalStockItemViewHolder holder, int position) {
        if (position != stocks.size() - 1) {
            holder.cutLine.setVisibility(View.VISIBLE);
        } else {
            holder.cutLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null instead of throwing for any position outside 0 to size minus 1.
     */
    public Stock getStock(int position) {
        if (position >= stocks.size() || position < 0) {
            return null;
        }
        return stocks.get(position);
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    @Override
    public void onBindViewHolder(BaseStockViewHolder viewHolder, int position) {
        OpticalStockItemViewHolder holder = (OpticalStockItemViewHolder) viewHolder;
        Stock stock = getStock(position);
        // Resource id of the price color; it is compared further down against the red and green
        // resources to pick the wave background.
        int color = QuoteFormatter.getPriceColorRes(NBApplication.getApp(), stock);
        // A position with no stock returns early, so the row keeps whatever its reused views last
        // showed.
        if (stock == null) {
            return;
        }
        holder.container.setSelected(stock.isTop);
        Context context = viewHolder.itemView.getContext();

        holder.stockId.setStock(themeResolver, stock);

        holder.stockName.setText(stock.name);

        // Size and gravity are reapplied on every bind, so each row gets 18 dip text whichever
        // view is reused.
        holder.lastedQuotedPriced.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // A stock without a dynamic quotation shows a price of 0, formatted with the decimal
        // places StockPrecisionHelper gives for that stock.
        holder.lastedQuotedPriced.setText(QuoteFormatter.formatPrice(stock.dynaQuotation == null ? 0 : stock.dynaQuotation.lastPrice, false, StockPrecisionHelper.getPrecision(stock)));


        holder.raiseDownsData.setGravity(Gravity.CENTER);
        holder.raiseDownsData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        // The listed status codes share one branch: the change cell shows a fixed string resource
        // in white on the stop background, and the price turns gray. Any other status is colored
        // by the stock's trend.
        switch (stock.status) {
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 6:
                holder.raiseDownsData.setText(holder.raiseDownsData.getContext().getResources().getString(R.string.text_optional_stock_delist));
                holder.raiseDownsData.setTextColor(themeResolver.getThemeColor(R.color.white));
                holder.raiseDownsData.setBackground(themeResolver.getThemeDrawable(R.drawable.ggt_bg_stop_percent));
                holder.lastedQuotedPriced.setTextColor(ContextCompat.getColor(context, R.color.ggt_stock_gray_stop_text_price_color));
                break;
            default:
                holder.lastedQuotedPriced.setTextColor(StockColorHelper.getPriceColor(themeResolver, StockTypeHelper.getTrend(stock)));
                holder.raiseDownsData.setTextColor(StockColorHelper.getChangeTextColor(themeResolver, StockTypeHelper.getTrend(stock)));
                holder.raiseDownsData.setBackground(StockColorHelper.getChangeBackground(themeResolver, StockTypeHelper.getTrend(stock)));
                // The change percent is computed from the last price and the previous close, both
                // as floats, to 2 decimals; a missing quotation or statistics object supplies 0
                // for that side.
                holder.raiseDownsData.setText(QuoteFormatter.formatChangePercent((float) (stock.dynaQuotation == null ? 0 : stock.dynaQuotation.lastPrice), stock.statistics == null ? 0 : (float) stock.statistics.preClosePrice, 2));
                break;
        }
        // Maps the price color to a direction for the wave background: red gives 1, green gives
        // -1, and any other color leaves 0.
        double flag = 0;

        if (color == R.color.fd_module_price_red) {
            flag = 1;
        } else if (color == R.color.fd_module_price_green) {
            flag = -1;
        }
        holder.waveView.setBackgroundResource(WaveBackgroundHelper.getBackgroundRes(flag));

        // A flash needs an earlier recorded price for the same code, so the first bind of a code
        // only records it. A later bind with a quotation present and a price different from the
        // stored one flashes the wave view with arguments 0 and 1000.
        if (lastPrices.containsKey(stock.getCode())) {
            Double lastPrice = lastPrices.get(stock.getCode());
            if (lastPrice != null && stock.dynaQuotation != null && lastPrice != stock.getLastPrice()) {
                AnimationUtils.instance.startFlash(holder.waveView, 0, 1000);
            }
        }
        // The current price is stored on every bind, including unchanged ones, and entries stay
        // even after setStocks drops that stock.
        lastPrices.put(stock.getCode(), stock.getLastPrice());
        // A new lambda is set on each bind and replaces the previous listener on the reused
        // container.
        holder.container.setOnTouchListener((v, event) -> onContainerTouch(v, event));

        updateCutLine(holder, position);
    }

    @Override
    public BaseStockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpticalStockItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_optional_quote_list, parent, false));
    }


    /**
     * Copies the given elements into the adapter's own list, so later additions or removals in the
     * caller's list are not seen here, then has every row rebound.
     */
    public void setStocks(List<Stock> stocks) {
        this.stocks.clear();
        this.stocks.addAll(stocks);
        notifyDataSetChanged();
    }

    public interface OnStockItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position, View itemView);
    }

    /**
     * Inner rather than static, so its click handlers can read the adapter's listener field.
     */
    public class OpticalStockItemViewHolder extends BaseStockViewHolder {
        @BindView(R.id.view_wave)
        public View waveView;
        @BindView(com.nortevio.silver.R.id.tv_stock_name)
        public AppCompatTextView stockName;
        @BindView(com.nortevio.silver.R.id.tv_stock_id)
        public StockCodeWithTagView stockId;
        @BindView(com.nortevio.silver.R.id.tv_lastest_quoted_price)
        public AppCompatTextView lastedQuotedPriced;
        @BindView(com.nortevio.silver.R.id.tv_quoted_price_change)
        public AppCompatTextView raiseDownsData;
        @BindView(R.id.cl_container)
        public RelativeLayout container;
        @BindView(R.id.v_bottom_cut_line)
        public View cutLine;

        public OpticalStockItemViewHolder(View itemView) {
            super(NBApplication.getApp(), itemView);
            // Fills the @BindView fields from itemView through the matching _ViewBinding class
            // before the listeners are set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onRowClick(v));
            itemView.setOnLongClickListener(v -> onRowLongClick(itemView, v));
        }

        /**
         * Always returns true, so the long press is consumed and no click follows. The row is
         * marked selected only when a listener is set and the holder still has a position.
         */
        private boolean onRowLongClick(View itemView, View v) {
            int adapterPosition = getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemLongClick(adapterPosition, itemView);
                itemView.setSelected(true);
            }
            return true;
        }

        @SensorsDataInstrumented
        private void onRowClick(View v) {
            // getAdapterPosition gives NO_POSITION while the item has no current place in the
            // adapter; the click is then not forwarded, though it is still tracked.
            int adapterPosition = getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
