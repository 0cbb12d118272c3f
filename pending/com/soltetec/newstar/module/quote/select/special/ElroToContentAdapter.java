/*
 * Shows stocks as RecyclerView rows grouped under sticky date headers, and lets the user open a
 * stock or add it to the optional list from each row. Rows read stocks by position, while header
 * ids and header text read specialStocks at the same position. The two lists must therefore be
 * filled in matching order, with specialStocks at least as long as stocks. Taps go out through
 * StockActionListener and are also reported to SensorsData. Adding a stock rebinds every row so
 * each follow button shows the new optional state.
 */
package com.soltetec.newstar.module.quote.select.special;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.logutil.LogUtil;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.lorneza.StockFormatUtils;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.utils.DateFormatHolder;
import com.soltetec.newstar.support.utils.ToastUtils;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.optional.utils.OptionalStockUtils;
import com.soltetec.newstar.support.utils.StockMarketUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.ElroTo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.joda.time.DateTime;

public class ElroToContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * These are the rows to show, and they must be set before the adapter is used, since
     * getItemCount reads the size with no null check.
     */
    List<Stock> stocks;
    /**
     * Index-aligned with stocks, this list supplies only the in-time used for header ids and
     * header dates.
     */
    List<ElroTo> specialStocks;
    /**
     * The listener is optional: if it is left null, taps and adds are still tracked but nobody is
     * told.
     */
    StockActionListener listener;

    /**
     * Rows on the same calendar day share an id, which is how the sticky header library decides
     * where a new header starts.
     */
    @Override
    public long getHeaderId(int position) {
        return getDateId(position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeadViewHolder((ContentHeadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeadViewHolder(viewGroup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_stock_content_detail, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // The position equal to the list size shows the empty placeholder instead of a stock,
            // and INVISIBLE keeps the space of the hidden part.
            if (position == stocks.size()) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.empty.setVisibility(View.VISIBLE);
                viewHolder.content.setVisibility(View.INVISIBLE);
            } else {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.empty.setVisibility(View.INVISIBLE);
                viewHolder.content.setVisibility(View.VISIBLE);
                Stock stock = getStock(position);

                Resources res = holder.itemView.getContext().getResources();
                int uparColor = res.getColor(R.color.common_quote_red);
                int dowParColor = res.getColor(R.color.common_quote_green);
                int flatColor = res.getColor(R.color.common_quote_gray);
                // Clears the icon left by a recycled row, since a stock on none of the four
                // markets sets no image below.
                viewHolder.stockMarket.setImageDrawable(null);
                if (stock != null) {
                    DynaQuotation dynaQuotation = stock.dynaQuotation;
                    Stock.Static aStatic = stock.astatic;
                    Stock.Statistics statistics = stock.statistics;
                    // Missing quote parts fall back to 0 and "--", which the color rule below
                    // treats as having no quote.
                    double lastestPrice = 0d;
                    String stockName = "--";
                    double preClosePrice = 0d;
                    if (dynaQuotation != null) {
                        lastestPrice = dynaQuotation.lastPrice;
                    }
                    if (aStatic != null && !TextUtils.isEmpty(aStatic.name)) {
                        stockName = aStatic.name;
                    }
                    if (statistics != null) {
                        preClosePrice = statistics.preClosePrice;
                    }
                    viewHolder.stockId.setText(stock.symbol);
                    viewHolder.stockName.setText(stockName);
                    viewHolder.currentPrice.setText(QuotationFormatUtils.formatPrice(lastestPrice, false, 2));
                    viewHolder.upDownPercent.setText(StockFormatUtils.formatUpDownPercent(stock));
                    LogUtil.log("lastestPrice = " + lastestPrice + "   preClosePrice=" + preClosePrice);
                    // A zero on either side means there is no usable quote, so the row shows gray.
                    // Red is used only for a strict rise and green only for a strict fall. An
                    // equal price shows gray.
                    if (lastestPrice != 0d && preClosePrice != 0d) {
                        if (lastestPrice > preClosePrice) {
                            viewHolder.currentPrice.setTextColor(uparColor);
                            viewHolder.upDownPercent.setTextColor(uparColor);
                        } else if (lastestPrice < preClosePrice) {
                            viewHolder.currentPrice.setTextColor(dowParColor);
                            viewHolder.upDownPercent.setTextColor(dowParColor);
                        } else {
                            viewHolder.currentPrice.setTextColor(flatColor);
                            viewHolder.upDownPercent.setTextColor(flatColor);
                        }
                    } else {
                        viewHolder.currentPrice.setTextColor(flatColor);
                        viewHolder.upDownPercent.setTextColor(flatColor);
                    }

                    // The four market checks are independent, so if more than one matches, the
                    // last one to set an image wins, with the sz label applied last.
                    if (stock.isUsExchange()) {
                        // 设置图片标签
                        viewHolder.stockMarket.setImageResource(R.mipmap.ggt_item_label_us);
                    }

                    if (stock.isHkExchange()) {
                        // 设置图片标签
                        viewHolder.stockMarket.setImageResource(R.mipmap.ggt_item_label_hk);
                    }

                    // 上交所
                    if (StockMarketUtils.isShStock(stock)) {
                        // 设置图片标签
                        viewHolder.stockMarket.setImageResource(R.mipmap.ggt_item_label_sh);
                    }

                    // 深交所
                    if (StockMarketUtils.isSzStock(stock)) {
                        // 设置图片标签
                        viewHolder.stockMarket.setImageResource(R.mipmap.ggt_item_label_sz);
                    }

                } else {
                    // Without a stock, all text becomes "--" in gray, and the item and follow
                    // button listeners are cleared by the two calls below.
                    viewHolder.stockId.setText("--");
                    viewHolder.stockName.setText("--");
                    viewHolder.currentPrice.setText("--");
                    viewHolder.currentPrice.setTextColor(flatColor);
                    viewHolder.upDownPercent.setText("--");
                    viewHolder.upDownPercent.setTextColor(flatColor);
                }

                // Both calls run for every bound row, including rows with a null stock, so a
                // recycled holder never keeps the listeners of a previous stock.
                bindItemClick(viewHolder, stock);
                bindStateButton(viewHolder, stock);
            }
        }
    }

    /**
     * Returns null for any index outside stocks, such as the placeholder position equal to its
     * size, instead of throwing.
     */
    private Stock getStock(int position) {
        if (position >= stocks.size() || position < 0) {
            return null;
        }
        return stocks.get(position);
    }

    private void bindItemClick(ContentViewHolder viewHolder, Stock stock) {
        if (stock != null) {
            // The listener captures this stock, so it must be reset on every bind or a recycled
            // row would open the wrong stock.
            viewHolder.itemView.setOnClickListener(view -> notifyStockClicked(stock, view));
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    private void notifyStockClicked(Stock stock, View view) {
        if (listener != null) {
            listener.onStockClick(stock);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 关注按钮
    private void bindStateButton(ContentViewHolder viewHolder, Stock stock) {
        AppCompatCheckedTextView checkedTextView = viewHolder.state;
        // A null stock gets an unselected, unclickable button showing "--" in place of the add
        // label.
        if (stock == null) {
            updateStateView(checkedTextView, false);
            checkedTextView.setText("--");
            checkedTextView.setOnClickListener(null);
        } else {
            // The lookup uses the lower-cased market code, the same form that handleStateClick
            // checks at tap time.
            if (OptionalStockUtils.isOptional(stock.getMarketCode().toLowerCase())) { // 已经是自选了
                updateStateView(checkedTextView, true);
            } else {
                updateStateView(checkedTextView, false);
            }
            checkedTextView.setOnClickListener(view -> handleStateClick(stock, viewHolder, view));
        }
    }

    private void handleStateClick(Stock stock, ContentViewHolder viewHolder, View view) {
        // The state is read again at tap time rather than taken from bind time, so a change made
        // after the row was bound is honored. An already-optional stock acts like a tap on the
        // row, which goes through the item listener set by bindItemClick.
        if (OptionalStockUtils.isOptional(stock.getMarketCode().toLowerCase())) { // 已经是自选了,跳转到个股详情
            viewHolder.itemView.performClick();
        } else {
            if (OptionalStockUtils.canAddOptional()) {
                // The order is: track, add, tell the listener, then rebind. When canAddOptional
                // returns false, nothing is added and a failure toast is shown.
                trackAddOptional(stock);
                // 添加自选
                OptionalStockUtils.addOptional(stock);

                if (listener != null) {
                    listener.onStockAdd(stock);
                }

                // Rebinds all rows, not just this one, so bindStateButton flips this button to the
                // followed text and any other row of the same stock updates too.
                notifyDataSetChanged();
            } else {
                ToastUtils.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            }
        }

        // Every branch, including the failed add, reports the tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void trackAddOptional(Stock stock) {
        // Sends one NativeAppClick event whose params name this list as the source and describe
        // the stock by type, market, name and code.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("select_source",
                        "special_gold_stock_list")
                .withParam("source", "other")
                .withParam("type",
                        StockMarketUtils.getStockType(stock))
                .withParam("market",
                        StockMarketUtils.getMarket(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }


    private void updateStateView(AppCompatCheckedTextView checkedTextView, boolean checked) {
        // The selection state and the text change together: selected shows the fixed followed
        // label, and unselected shows the text_add string.
        final String addLabel = checkedTextView.getResources().getString(R.string.text_add);

        checkedTextView.setSelected(checked);
        checkedTextView.setText(checked ? "已关注" : addLabel);
    }

    @Override
    public int getItemCount() {
        // Counts only stocks, so header lookups in specialStocks never go past index stocks.size()
        // - 1.
        return stocks.size();
    }

    private long getDateId(int pos) {
        // The in-time is written as yyyyMMdd in the default time zone and parsed back, giving a
        // number that is the same for all times on one day and grows with the date. For example, a
        // time late in a day and one early on the same day both give the same eight-digit id.
        long timestamp = specialStocks.get(pos).getInTime();
        return Long.parseLong(new DateTime(timestamp).toString("yyyyMMdd"));
    }

    /**
     * 创建HeaderViewHolder
     *
     * @param parent 父View
     * @return ContentHeadViewHolder
     */
    public ContentHeadViewHolder createHeadViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_header, parent, false);
        return new ContentHeadViewHolder(view);
    }

    /**
     * 绑定HeaderViewHolder
     *
     * @param holder   ContentHeadViewHolder
     * @param position 数据Id
     */
    public void bindHeadViewHolder(ContentHeadViewHolder holder, int position) {
        // Formats the same in-time used for the header id, so the text matches the day that
        // grouped the rows.
        holder.headDate.setText(DateFormatHolder.DATE_FORMAT.format(specialStocks.get(position).getInTime()));
    }

    /**
     * ButterKnife.bind fills these fields through
     * ElroToContentAdapter$ContentViewHolder_ViewBinding. One row holds both the content layout
     * and the empty placeholder, and onBindViewHolder toggles between them.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_stock_market)
        ImageView stockMarket;
        @BindView(com.nortevio.silver.R.id.tv_stock_id)
        TextView stockId;
        @BindView(com.nortevio.silver.R.id.tv_stock_name)
        TextView stockName;
        @BindView(com.nortevio.silver.R.id.tv_current_price)
        TextView currentPrice;
        @BindView(com.nortevio.silver.R.id.tv_up_down_percent)
        TextView upDownPercent;
        @BindView(R.id.tv_state)
        AppCompatCheckedTextView state;
        @BindView(com.nortevio.silver.R.id.ll_content)
        LinearLayout content;
        @BindView(R.id.fl_empty)
        FrameLayout empty;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the date text of a sticky header.
     */
    static class ContentHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head_date)
        TextView headDate;

        public ContentHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row taps and successful adds; onStockAdd runs after the stock is already added
     * and before the list rebinds.
     */
    public interface StockActionListener {
        void onStockClick(Stock stock);

        void onStockAdd(Stock stock);
    }

}
