/*
 * Adapter for the risk tab's watch-list rows. Static fields (name, code, risk count) come from
 * each NordeBexHomeResult.Stock. Live price and change come from a separate List<Stock> that the
 * owning fragment pushes in through updateStocks. Each bind looks up the quote by code and colors
 * both numbers by the sign of the change. Without a matching quote, the row shows "--" in the
 * neutral color.
 */
package com.soltetec.newstar.module.nordebex.risk;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.nordebex.news.NordeBexNewsAdapter;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

import java.util.List;

import quote.StockColorUtils;

import app.util2.StockColorKt;

import format.NumberFormatUtil;

/**
 * Renders risk rows from NordeBexHomeResult.Stock. Price and rate come from the separately held
 * quote list, matched by code.
 */
public class NordeBexOptionalRiskAdapter extends BaseQuickAdapter<NordeBexHomeResult.Stock, BaseViewHolder> {
    /**
     * Null until the first updateStocks call; convert treats null the same as no matching quote.
     */
    public List<Stock> stocks;

    /**
     * The context argument is not kept; the layout comes from the super constructor.
     */
    public NordeBexOptionalRiskAdapter(Context context) {
        super(R.layout.item_nordebex_risk);
    }

    @Override
    public void convert(BaseViewHolder holder, NordeBexHomeResult.Stock item) {
        holder.setText(R.id.tv_company, item.name);
        holder.setText(R.id.tv_code, item.code);
        holder.setText(R.id.tv_risk, String.valueOf(item.riskCount));

        // Until a quote for this code arrives, the price and rate views show a placeholder in the
        // neutral color.
        holder.setText(com.hyphenate.im.R.id.tv_price, "--");
        holder.setText(R.id.tv_rate, "--");
        // colorForChange(0) gives the color for an unchanged quote, which is reused here as the
        // neutral color.
        int neutralColor = StockColorKt.colorForChange(0);
        holder.setTextColor(com.hyphenate.im.R.id.tv_price, neutralColor);
        holder.setTextColor(R.id.tv_rate, neutralColor);
        if (stocks != null) {
            // Matching is done by item.code against the quote list through
            // NordeBexNewsAdapter.findStock.
            Stock s = NordeBexNewsAdapter.findStock(item.code, stocks);
            if (s != null) {
                double lastPrice = NordeBexNewsAdapter.getLastPrice(s);
                float preClose = (float) StockColorUtils.getPreClose(s);
                // The percent is computed from the last price and the previous close, shown with 2
                // decimals. Both values are narrowed to float here first.
                String rate = NumberFormatUtil.formatPercent((float) lastPrice, preClose, 2);
                holder.setText(com.hyphenate.im.R.id.tv_price, NumberFormatUtil.formatPrice(lastPrice, false, 2));
                holder.setText(R.id.tv_rate, rate);
                // The price and the rate share one color, taken from StockColorUtils.getChange for
                // this quote.
                int color = StockColorKt.colorForChange(StockColorUtils.getChange(s));
                holder.setTextColor(com.hyphenate.im.R.id.tv_price, color);
                holder.setTextColor(R.id.tv_rate, color);
            }
        }
    }

    public void updateStocks(List<Stock> stocks) {
        // The list is stored first, so rows bound later use the new quotes even when the adapter
        // is not yet attached.
        this.stocks = stocks;

        if (getRecyclerView() == null) {
            return;
        }
        // Assumes the attached RecyclerView uses a LinearLayoutManager, which NordeBexRiskFrament
        // sets.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Only on-screen rows are rebound. Example: visible positions 3 to 8 give count 6, so rows
        // 3–8 are refreshed and off-screen rows pick up the quotes when they are next bound.
        int count = last - first + 1;
        notifyItemRangeChanged(first, count);
    }
}
