/*
 * Renders a market-quote list with three row kinds: expandable group headers (type 1), ranking
 * rows (type 2) and a grid of quote tiles (type 3). RecyclerView binding calls go through the base
 * quick-adapter, which calls convert, then convertItem, then the binder for the holder's view
 * type. The adapter keeps a private list of Quotation objects that updateQuotation refreshes and
 * bindQuoteGrid reads by market code. Clicks on ranking rows and tiles go to the registered
 * listeners, and a click does nothing while its listener is null.
 */
package com.nortevio.silver.quote.quote.adapter;

import android.content.Context;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.ngt.quotation.data.AmplitudeRank;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.RankResult;
import com.nortevio.ngt.quotation.data.TurnoverRateRank;
import com.nortevio.ngt.quotation.data.UpDownRank;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.quote.model.QuoteGroupItem;
import com.nortevio.silver.quote.quote.model.QuoteItem;
import com.nortevio.silver.util.QuotationConverter;
import com.nortevio.silver.widget.QuoteRectangleLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw-typed multi-item adapter, so every element of the data list is cast to MultiItemEntity when
 * it is bound or attached.
 */
public class QuoteAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Receives ranking-row clicks; while null, a click on a ranking row only records the trace
     * enter and exit.
     */
    private OnRankClickListener rankClickListener;

    /**
     * Receives tile clicks from the grid row with the tile's stock code; while null, tile clicks
     * are ignored.
     */
    private OnStockClickListener stockClickListener;

    /**
     * Latest quotes for the grid tiles. updateQuotation keeps at most one entry per quote as
     * matched by QuotationConverter.indexOf, and moves a refreshed entry to the end of the list.
     */
    private ArrayList<Quotation> quotations = new ArrayList<>();

    public interface OnRankClickListener {
        void onRankClick(RankResult rankResult);
    }

    public interface OnStockClickListener {
        void onStockClick(String marketCode);
    }

    /**
     * Maps view types 1, 2 and 3 to their layouts. These numbers must match the item types
     * reported by the entities, because convertItem switches on the same values.
     */
    public QuoteAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_group);
        addItemType(2, R.layout.item_quote_list);
        addItemType(3, R.layout.item_quote_top);
    }

    // Hides the view when the flag is set, otherwise shows it
    private void setViewInvisible(View view, boolean visible) {
        int visibility = visible == true ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(visibility);
    }

    // Binds with payloads and logs the bound rank item
    public void logBindItem(BaseViewHolder helper, int position, List<Object> payloads) {
        super.onBindViewHolder(helper, position, payloads);
        MultiItemEntity multiItemEntity = (MultiItemEntity) getData().get(position);
        if (multiItemEntity instanceof QuoteItem) {
            QuoteItem quoteItem = (QuoteItem) multiItemEntity;
            Log.d(TAG, quoteItem.rankResult.name + " " + quoteItem.hideBottomLine);
        }
    }

    /**
     * Reached from the RecyclerView.ViewHolder override of onViewRecycled and only forwards to the
     * base class.
     */
    public void recycleHolder(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Header text and arrow come from the group's current expanded state: the arrow is rotated 180
     * degrees when expanded and 0 when collapsed, and the state label uses the matching string
     * resource.
     */
    private void bindGroupItem(final BaseViewHolder holder, final MultiItemEntity item) {
        TextView groupTitleView = (TextView) holder.itemView.findViewById(R.id.tv_group_title);
        TextView stateTv = (TextView) holder.itemView.findViewById(R.id.tv_state);
        groupTitleView.setText(((QuoteGroupItem) item).title);
        ImageView ivState = (ImageView) holder.itemView.findViewById(R.id.iv_state);
        stateTv.setText(((QuoteGroupItem) item).isExpanded() ? holder.itemView.getContext().getResources().getString(R.string.text_close) : holder.itemView.getContext().getResources().getString(R.string.text_open));
        ivState.setRotation(((QuoteGroupItem) item).isExpanded() ? 180f : 0f);

        holder.itemView.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The position is read when the click happens, not when the row is bound, because
                // expanding or collapsing a group shifts the rows below it.
                int pos = holder.getAdapterPosition();
                String action = "";
                // Toggles with the base adapter's collapse or expand at that position, and stores
                // which of the two happened so the analytics event records it.
                if (((QuoteGroupItem) item).isExpanded()) {
                    collapse(pos);
                    action = "排行榜收起";
                } else {
                    action = "排行榜展开";
                    expand(pos);
                }
                // Sends one click event per toggle with the page title, the action label and the
                // group title as the name property.
                new SensorsDataHelper.SensorsEventBuilder("NativeAppClick").pageTitle("行情列表页").elementContent(action).property("name", ((QuoteGroupItem) item).title).track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Captures the row's RankResult in the listener, so a recycled row is rebound with its new
     * result each time bindQuoteItem runs.
     */
    private void bindRankClick(View itemView, final RankResult rankResult) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (rankClickListener != null) {
                    rankClickListener.onRankClick(rankResult);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Only strictly positive values get "+": 1.5 gives "+", while 0 and -2 both give an empty
     * prefix.
     */
    private String getSignPrefix(double value) {
        if (value > 0) {
            return "+";
        } else {
            return "";
        }
    }

    /**
     * Three-way colour choice by sign: positive uses the raise colour, negative the down colour,
     * and exactly zero the equal colour.
     */
    private int getUpDownColor(double upDown, Context context) {
        int upDownColor;
        if (upDown > 0) {
            upDownColor = context.getResources().getColor(R.color.op_s_list_item_raise_color);
        } else if (upDown < 0) {
            upDownColor = context.getResources().getColor(R.color.op_s_list_item_down_color);
        } else {
            upDownColor = context.getResources().getColor(R.color.color_equal);
        }

        return upDownColor;
    }

    /**
     * Picks the up or down ranking by comparing rankTitle with the localized title strings. When
     * the title matches neither, the value stays 0, the prefix stays empty and the colour stays
     * the int 0.
     */
    private void setUpDownRankText(TextView changeView, QuoteItem item) {
        String preffix = "";
        double upDown = 0;
        int upDownColor = 0;
        Context context = changeView.getContext();
        if (context.getResources().getString(R.string.text_up_rank).equals(item.rankTitle)) {
            // The cast assumes that rows titled as up or down rankings always carry an UpDownRank.
            UpDownRank upRank = (UpDownRank) item.rankResult;
            upDown = upRank.upDownPercent;
            upDownColor = getUpDownColor(upRank.upDownPercent, context);
            preffix = getSignPrefix(upRank.upDownPercent);
        }

        if (context.getResources().getString(R.string.text_down_rank).equals(item.rankTitle)) {
            UpDownRank downRank = (UpDownRank) item.rankResult;
            upDown = downRank.upDownPercent;
            upDownColor = getUpDownColor(downRank.upDownPercent, context);
            preffix = getSignPrefix(downRank.upDownPercent);
        }

        // For example, an upDownPercent of 2.5 gets the "+" prefix, then the value from
        // processPercent, then "%", and the raise colour.
        changeView.setText(preffix + processPercent(upDown) + "%");
        changeView.setTextColor(upDownColor);

    }

    /**
     * processPercent and processPrice differ only in the boolean passed to
     * QuotationFormatUtils.format. Both pass 2.
     */
    private String processPercent(double v) {
        return QuotationFormatUtils.format(v, true, 2);
    }

    private String processPrice(double v) {
        return QuotationFormatUtils.format(v, false, 2);
    }

    /**
     * Turnover and amplitude values are shown without a sign prefix and always in the neutral
     * equal colour. A title that matches neither string leaves the value at 0.
     */
    private void setTurnoverOrAmplitudeText(TextView changeView, QuoteItem item) {
        Context context = changeView.getContext();
        double percent = 0d;
        if (context.getResources().getString(R.string.text_turn_over_rank).equals(item.rankTitle)) {
            TurnoverRateRank rateRank = (TurnoverRateRank) item.rankResult;
            percent = rateRank.turnoverRatio;
        }

        if (context.getResources().getString(R.string.text_amplitude_rank).equals(item.rankTitle)) {
            AmplitudeRank rank = (AmplitudeRank) item.rankResult;
            percent = rank.amplitude;
        }

        changeView.setText(processPercent(percent) + "%");
        changeView.setTextColor(context.getResources().getColor(R.color.color_equal));
    }

    private void setRankValue(TextView changeView, QuoteItem item) {

        // Any title other than turnover or amplitude goes to the up/down path, so a new ranking
        // kind would be cast to UpDownRank there.
        if (changeView.getContext().getResources().getString(R.string.text_turn_over_rank).equals(item.rankTitle) ||
                changeView.getContext().getResources().getString(R.string.text_amplitude_rank).equals(item.rankTitle)) {
            setTurnoverOrAmplitudeText(changeView, item);
        } else {
            setUpDownRankText(changeView, item);
        }
    }

    /**
     * Fills name, code and formatted price from the row's RankResult, then the ranking-specific
     * change value, then attaches the click handler.
     */
    private void bindQuoteItem(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        TextView stockNameTv = (TextView) holder.itemView.findViewById(R.id.tv_stock_name);
        TextView stockIdTv = (TextView) holder.itemView.findViewById(R.id.tv_stock_id);
        TextView priceTv = (TextView) holder.itemView.findViewById(R.id.tv_lastest_quoted_price);
        TextView imgAndTv = (TextView) holder.itemView.findViewById(R.id.tv_quoted_price_change);

        QuoteItem item = ((QuoteItem) multiItemEntity);
        stockNameTv.setText(item.rankResult.name);
        stockIdTv.setText(item.rankResult.code);
        priceTv.setText(processPrice(item.rankResult.price));

        setRankValue(imgAndTv, item);

        bindRankClick(holder.itemView, item.rankResult);
    }

    /**
     * Every child of the grid is cast to QuoteRectangleLayout, and the stock code set on each tile
     * decides which quotation it shows.
     */
    private void bindQuoteGrid(final BaseViewHolder holder) {
        GridLayout grid = (GridLayout) holder.itemView.findViewById(R.id.grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            final QuoteRectangleLayout rectangleLayout = (QuoteRectangleLayout) grid.getChildAt(i);
            Quotation quotation = findQuotationByMarketCode(rectangleLayout.getStockCode());
            // The click listener is attached even when no quotation has arrived yet, so a tile can
            // be opened before it shows data.
            rectangleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (stockClickListener != null) {
                        stockClickListener.onStockClick(rectangleLayout.getStockCode());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // With no matching quotation the tile's texts are not touched and keep whatever they
            // showed before.
            if (quotation != null) {
                bindQuotation(quotation, rectangleLayout);
            }
        }
    }

    /**
     * Linear scan that returns the first entry whose market code equals the given one. It returns
     * null for an empty list or an empty code, and a quotation with a null market code would fail
     * on equals.
     */
    private Quotation findQuotationByMarketCode(String marketCode) {
        if (quotations == null || quotations.isEmpty() || TextUtils.isEmpty(marketCode)) {
            return null;
        }

        for (Quotation quotation : quotations) {
            if (quotation.getMarketCode().equals(marketCode)) {
                return quotation;
            }
        }

        return null;
    }

    /**
     * The price and the absolute change are coloured by the sign of upDown, while the percentage
     * is coloured by the sign of upDownPercent.
     */
    private void bindQuotation(Quotation quotation, QuoteRectangleLayout rectangleLayout) {
        //绑定现价
        rectangleLayout.getCurrentPriceText().setText(String.valueOf(QuotationFormatUtils.format(quotation.now, false, 2)));
        rectangleLayout.getCurrentPriceText().setTextColor(getUpDownColor(quotation.upDown, rectangleLayout.getContext()));
        //绑定涨跌值
        String upDownSignPrefix = quotation.upDown > 0 ? "+" : "";
        String upDownValue = QuotationFormatUtils.format(quotation.upDown, true, 2);
        rectangleLayout.getUpDownText().setText(new StringBuffer(upDownSignPrefix).append(upDownValue));
        rectangleLayout.getUpDownText().setTextColor(getUpDownColor(quotation.upDown, rectangleLayout.getContext()));

        //绑定涨跌幅
        String upDownPercentSignPrefix = quotation.upDownPercent > 0 ? "+" : "";
        String upDownPercentValue = QuotationFormatUtils.format(quotation.upDownPercent, true, 2) + "%";
        rectangleLayout.getUpDownPercentText().setText(new StringBuffer(upDownPercentSignPrefix).append(upDownPercentValue));
        rectangleLayout.getUpDownPercentText().setTextColor(getUpDownColor(quotation.upDownPercent, rectangleLayout.getContext()));
    }

    /**
     * Replace-or-append: with [A, B], a new B gives [A, B'] and a new C gives [A, B, C]. Only row
     * 0 is then notified, so any grid bound at another position is not redrawn by this call.
     */
    public void updateQuotation(Quotation quotation) {
        int index = QuotationConverter.indexOf(quotations, quotation);
        if (index >= 0) {
            quotations.remove(index);
        }
        quotations.add(quotation);
        notifyItemChanged(0);
    }

    /**
     * Only the row at the last adapter position gets the dimension-resource bottom margin. All
     * other rows are reset to 0 because holders are reused, and a margin left over from the last
     * row would otherwise stay.
     */
    private void bindBotomMargin(BaseViewHolder holder) {
        int botoMargin = holder.getAdapterPosition() == getItemCount() - 1 ? holder.itemView.getContext()
                .getResources().getDimensionPixelSize(R.dimen.quote_last_bottom_margin) : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, botoMargin);
        holder.itemView.setLayoutParams(layoutParams);
    }

    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        // The margin is applied before the type switch, so rows of every type get it.
        bindBotomMargin(holder);
        switch (holder.getItemViewType()) {
            case 1:
                bindGroupItem(holder, item);
                break;
            case 2:
                bindQuoteItem(holder, item);
                break;
            case 3:
                bindQuoteGrid(holder);
            default:
                break;
        }
    }

    public void setOnRankClickListener(OnRankClickListener listener) {
        this.rankClickListener = listener;
    }

    public void setOnStockClickListener(OnStockClickListener listener) {
        this.stockClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemEntity) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        logBindItem((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // An unbound holder reports NO_POSITION, and indexing the data with it would throw, so the
        // method returns early.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MultiItemEntity multiItemEntity = (MultiItemEntity) getData().get(position);
        View bottomCutLine = holder.itemView.findViewById(R.id.v_bottom_cut_line);

        // Only ranking rows whose layout contains the cut-line view are changed. A true
        // hideBottomLine makes the line INVISIBLE, so it keeps its space, and false shows it.
        if (multiItemEntity instanceof QuoteItem && bottomCutLine != null) {
            QuoteItem quoteItem = (QuoteItem) multiItemEntity;
            setViewInvisible(bottomCutLine, quoteItem.hideBottomLine);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BaseViewHolder) holder);
    }

}
