/*
 * Adapts a mixed list into three kinds of RecyclerView rows: collapsible group headers (type 1),
 * ranking rows (type 2) and a block of index tiles (type 3). convertItem first sets the bottom
 * margin and then dispatches on the view type. Index tiles are filled from an internal quotation
 * cache; addQuotation updates that cache and then rebinds the first row. Taps on tiles and ranking
 * rows go to listeners set from outside. Price-change colours come from the theme: red for a rise,
 * green for a fall and black for no change.
 */
package com.soltetec.newstar.module.quote.quote.adapter;

import android.annotation.SuppressLint;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import format.NumberFormatUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.quote.model.GroupItem;
import com.soltetec.newstar.module.quote.quote.model.RankItem;
import com.soltetec.newstar.support.utils.QuotationListUtils;
import com.soltetec.newstar.support.widget.QuoteRectangleLayout;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.skin.IThemeResource;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapter extends BaseMultiItemQuickAdapter {
    private final IThemeResource themeResource;
    private StockClickListener stockClickListener;
    private RankClickListener rankClickListener;
    /**
     * Cache of index quotations read by bindIndexContainer. addQuotation keeps one entry per match
     * found by QuotationListUtils.indexOf, with the most recent entry at the end.
     */
    private ArrayList<Quotation> quotations = new ArrayList<>();

    /**
     * Each type id passed to addItemType must equal the item type reported by the MultiItemEntity
     * items in data, or that row gets no layout from these registrations.
     */
    public QuoteAdapter(List data, IThemeResource themeResource) {
        super(data);
        this.themeResource = themeResource;
        addItemType(1, R.layout.item_group);
        addItemType(2, R.layout.item_quote_list);
        addItemType(3, R.layout.item_quote_top);
    }

    public void setStockClickListener(StockClickListener stockClickListener) {
        this.stockClickListener = stockClickListener;
    }

    public void setRankClickListener(RankClickListener rankClickListener) {
        this.rankClickListener = rankClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every element of the data list must be a MultiItemEntity, or this cast throws.
        convertItem(holder, (MultiItemEntity) item);
    }

    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        // The margin is set on every bind, not only on the last row, so a reused view that once
        // held the last row loses its extra margin.
        applyLastItemMargin(holder);
        // Any other view type gets only the margin step and no content binding.
        switch (holder.getItemViewType()) {
            case 1:
                bindGroupItem(holder, item);
                break;
            case 2:
                bindQuoteItem(holder, item);
                break;
            case 3:
                bindIndexContainer(holder);
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseViewHolder) holder);
    }

    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // A negative position means the holder is not tied to any adapter item, so there is no
        // item to read.
        if (position < 0) return;
        MultiItemEntity item = (MultiItemEntity) getData().get(position);
        // The null check lets rows whose layout has no divider view skip this step.
        View cutLine = holder.getView(com.nortevio.silver.R.id.v_bottom_cut_line);
        if (item instanceof RankItem && null != cutLine) {
            setCutLineVisible(cutLine, ((RankItem) item).isLast);
        }
    }

    private void bindGroupItem(BaseViewHolder holder, MultiItemEntity item) {
        TextView tvGroupTitle = holder.getView(R.id.tv_group_title);
        tvGroupTitle.setText(((GroupItem) item).title);
        ImageView ivState = holder.getView(R.id.iv_state);
        // The arrow image follows the group's current expansion state, so it is correct after
        // expand or collapse rebinds the header.
        ivState.setImageDrawable(((GroupItem) item).isExpanded() ? themeResource.getThemeMipmap(R.mipmap.ggt_quote_main_ic_group_state_open) :
                themeResource.getThemeMipmap(R.mipmap.ggt_quote_main_ic_group_state_close));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not at bind time, because expanding or
            // collapsing groups above this one moves it.
            int position = holder.getAdapterPosition();
            if (position < 0) return;
            String element;
            // Toggles the group through the base adapter's expand and collapse, then sends an
            // analytics event with a label for the action taken and the group title.
            if (((GroupItem) item).isExpanded()) {
                collapse(position);
                element = "排行榜收起";
            } else {
                expand(position);
                element = "排行榜展开";
            }
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withTitle("行情列表页")
                    .withElementContent(element)
                    .withParam("name", ((GroupItem) item).title)
                    .track();
        });
    }

    private void bindIndexContainer(BaseViewHolder holder) {
        ConstraintLayout indexContainer = holder.getView(R.id.index_container);
        // Every child of the container is cast to QuoteRectangleLayout, so any other view placed
        // there causes a ClassCastException.
        for (int i = 0; i < indexContainer.getChildCount(); i++) {
            //指数模块
            QuoteRectangleLayout layout = (QuoteRectangleLayout) indexContainer.getChildAt(i);
            Quotation quote = findQuotationByCode(layout.getStockCode());
            // A tile whose code has no cached quote keeps whatever text it already showed; its
            // click listener is still set below.
            if (quote != null) {
                bindIndexQuote(quote, layout);
            }

            layout.setOnClickListener(v -> {
                if (stockClickListener != null)
                    stockClickListener.onStockClick(layout.getStockCode());
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindIndexQuote(Quotation quote, QuoteRectangleLayout emptyIndex) {

        emptyIndex.getCurrentPriceText().setText(String.valueOf(NumberFormatUtils.format(quote.now, false, 2)));
        emptyIndex.getCurrentPriceText().setTextColor(colorForChange(quote.upDown));

        // Only a strictly positive change gets an explicit "+". A change of zero has no prefix,
        // and any sign on a negative value can only come from the formatted number.
        String prefix = quote.upDown > 0 ? "+" : "";
        String closePercentLabel = NumberFormatUtils.format(quote.upDown, true, 2);
        emptyIndex.getUpDownText().setText(new StringBuffer(prefix)
                .append(closePercentLabel));
        emptyIndex.getUpDownText().setTextColor(colorForChange(quote.upDown));

        prefix = quote.upDownPercent > 0 ? "+" : "";
        // The percent uses the same prefix rule with "%" appended, so 1.5 is shown as "+" plus the
        // formatted 1.5 and "%".
        closePercentLabel = NumberFormatUtils.format(quote.upDownPercent, true, 2) + "%";
        emptyIndex.getUpDownPercentText().setText(new StringBuffer(prefix)
                .append(closePercentLabel));
        emptyIndex.getUpDownPercentText().setTextColor(colorForChange(quote.upDownPercent));
    }

    private Quotation findQuotationByCode(String code) {
        // Returns null when the cache is empty or the code is empty, without searching.
        if (quotations == null || quotations.isEmpty() || TextUtils.isEmpty(code)) {
            return null;
        }

        // Linear scan that returns the first quotation whose market code matches exactly.
        for (Quotation quotation : quotations) {
            if (quotation.getMarketCode().equals(code)) {
                return quotation;
            }
        }

        return null;
    }

    private void bindQuoteItem(BaseViewHolder holder, MultiItemEntity item) {
        TextView tvStockName = holder.getView(com.nortevio.silver.R.id.tv_stock_name);
        TextView tvStockId = holder.getView(com.nortevio.silver.R.id.tv_stock_id);
        TextView tvLastestQuotedPrice = holder.getView(com.nortevio.silver.R.id.tv_lastest_quoted_price);
        TextView tvQuotedPriceChange = holder.getView(com.nortevio.silver.R.id.tv_quoted_price_change);
        ImageView iv = holder.getView(com.nortevio.silver.R.id.iv);
        // Only the exact market "sh" gets the sh label. Every other value, null included, gets the
        // sz label.
        bindMarketLabel(iv, ((RankItem) item).rankResult);
        RankItem rankItem = (RankItem) item;
        tvStockName.setText(rankItem.rankResult.name);
        tvStockId.setText(rankItem.rankResult.code);
        tvLastestQuotedPrice.setText(String.valueOf(NumberFormatUtils.format(rankItem.rankResult.price, false, 2)));
        // The change column depends on which ranking the row belongs to. bindRankText makes that
        // choice from rankName.
        bindRankText(tvQuotedPriceChange, rankItem);
        bindRankClick(holder.itemView, rankItem.rankResult);
    }

    private void bindMarketLabel(ImageView imageView, RankResult rankResult) {
        if ("sh".equals(rankResult.market)) {
            imageView.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_sh));
        } else {
            imageView.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_sz));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions, List payloads) {
        bindPayloads((BaseViewHolder) holder, positions, payloads);
    }

    public void bindPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // Binding is left to the base adapter. The rank name and last-row flag are only logged,
        // for debugging.
        super.onBindViewHolder(holder, position, payloads);
        MultiItemEntity item = (MultiItemEntity) getData().get(position);
        if (item instanceof RankItem) {
            Log.d(TAG, ((RankItem) item).rankResult.name + " " + ((RankItem) item).isLast);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions) {
        onBindViewHolder((BaseViewHolder) holder, positions);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    private void applyLastItemMargin(BaseViewHolder holder) {
        int marginBottom = 0;
        // Compares the holder's position with the final index. For example, with 10 items only
        // position 9 gets the dimension margin and all others get 0.
        if (holder.getAdapterPosition() == getItemCount() - 1) { //最后一条Item
            marginBottom = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.quote_last_bottom_margin);
        }
        // Assumes the row's layout params are RecyclerView.LayoutParams, as RecyclerView assigns
        // to its children.
        RecyclerView.LayoutParams margin = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        margin.setMargins(0, 0, 0, marginBottom);
        holder.itemView.setLayoutParams(margin);
    }

    //排行列表中，最后一项不显示item下面的分割线
    private void setCutLineVisible(View view, boolean visible) {
        // The flag is inverted, so true hides the line. INVISIBLE keeps the line's space, so row
        // height does not change.
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindRankClick(View itemView, RankResult rankResult) {
        // The RankResult is captured at bind time, so each tap reports the row's data from its
        // latest bind.
        itemView.setOnClickListener(v -> {
            if (rankClickListener != null) {
                rankClickListener.onRankClick(rankResult);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindRankText(TextView textView, RankItem rankItem) {
        // The ranking kind is found by comparing rankName with localized string resources.
        // Turnover and amplitude rankings show a plain ratio. All other names go to the up/down
        // path.
        if (textView.getContext().getResources().getString(R.string.text_turn_over_rank).equals(rankItem.rankName)
                || textView.getContext().getResources().getString(R.string.text_amplitude_rank).equals(rankItem.rankName)) {
            bindTurnoverRank(textView, rankItem);
        } else {
            bindUpDownRank(textView, rankItem);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindUpDownRank(TextView tvQuotedPriceChange, RankItem rankItem) {
        double lastPrice = 0;
        String sign = "";
        int color = 0;
        // The rise and fall rankings read the same upDownPercent field. If rankName matches
        // neither, the defaults stay: 0 is formatted as the value and colour int 0 is applied.
        if (tvQuotedPriceChange.getContext().getResources().getString(R.string.text_up_rank).equals(rankItem.rankName)) {
            lastPrice = ((UpDownRank) rankItem.rankResult).upDownPercent;
            color = colorForChange(((UpDownRank) rankItem.rankResult).upDownPercent);
            sign = signFor(((UpDownRank) rankItem.rankResult).upDownPercent);
        }
        if (tvQuotedPriceChange.getContext().getResources().getString(R.string.text_down_rank).equals(rankItem.rankName)) {
            lastPrice = ((UpDownRank) rankItem.rankResult).upDownPercent;
            color = colorForChange(((UpDownRank) rankItem.rankResult).upDownPercent);
            sign = signFor(((UpDownRank) rankItem.rankResult).upDownPercent);
        }
        // For example, an upDownPercent of 3.2 in the rise ranking gives "+", the formatted 3.2
        // and "%" in red.
        tvQuotedPriceChange.setText(sign + NumberFormatUtils.format(lastPrice, true, 2) + "%");
        tvQuotedPriceChange.setTextColor(color);
    }

    private void bindTurnoverRank(TextView textView, RankItem rankItem) {
        double raitoPercent = 0;
        // rankResult is cast to the subtype that fits the ranking name, so the item's RankResult
        // must really be that subtype.
        if (textView.getContext().getResources().getString(R.string.text_turn_over_rank).equals(rankItem.rankName)) {
            raitoPercent = ((TurnoverRateRank) rankItem.rankResult).turnoverRatio;
        }
        if (textView.getContext().getResources().getString(R.string.text_amplitude_rank).equals(rankItem.rankName)) {
            raitoPercent = ((AmplitudeRank) rankItem.rankResult).amplitude;
        }

        String prefix = "";
        // Ratios always have no sign prefix and always use the theme's neutral black colour,
        // whatever their value.
        String closePercentLabel = NumberFormatUtils.format(raitoPercent, true, 2) + "%";
        textView.setText(new StringBuffer(prefix)
                .append(closePercentLabel));
        textView.setTextColor(themeResource.getThemeColor(R.color.ggt_stock_black_color));
    }

    private int colorForChange(double change) {
        // Three-way choice: 0.5 gives red, -0.5 gives green, and exactly 0 gives black.
        return change > 0 ? themeResource.getThemeColor(R.color.ggt_stock_red_color) : change < 0
                ? themeResource.getThemeColor(R.color.ggt_stock_green_color) : themeResource.getThemeColor(R.color.ggt_stock_black_color);
    }

    public void addQuotation(Quotation quotation) {
        // Any existing entry found by QuotationListUtils.indexOf is removed before the new one is
        // appended. This prevents duplicates and moves the updated quote to the end of the list.
        int index = QuotationListUtils.indexOf(quotations, quotation);
        if (index >= 0)
            quotations.remove(index);
        quotations.add(quotation);
        // Only position 0 is rebound. Tiles in a row at any other position are not refreshed by
        // this call.
        notifyItemChanged(0);
    }

    private String signFor(double value) {
        // Zero and negative values get no prefix from this method.
        return value > 0 ? "+" : "";
    }

    /**
     * Receives the stock code of a tapped index tile. Taps are ignored while no listener is set.
     */
    public interface StockClickListener {
        void onStockClick(String code);
    }

    /**
     * Receives the full RankResult of a tapped ranking row, not just its code.
     */
    public interface RankClickListener {
        void onRankClick(RankResult rankResult);
    }
}
