/*
 * Adapts a list of quotations to rows showing name, code, latest price and change, keeping an
 * ordered list of copies alongside the caller's list. setQuotations stores the list and indexes it
 * by market code; setSortType copies the entries and stores the comparator-driven result as
 * sortedQuotations, which getQuotation prefers when binding and clicking. updateQuotation writes a
 * live quote into the indexed original and schedules one delayed refresh that rebuilds the copies.
 * That refresh runs on the looper of the thread that created the adapter.
 */
package com.nortevio.silver.quote.list;

import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.SortType;
import com.nortevio.silver.quote.optional.OptionalSorts;
import com.nortevio.support.core.utils.DisplayUtils;
import com.google.common.collect.Ordering;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, stored as given; its size drives getItemCount and the last-row checks.
     */
    private List<Quotation> quotations;

    /**
     * Result of the last setSortType call; null until setSortType has run with a non-null list.
     */
    private List<Quotation> sortedQuotations;

    /**
     * Maps a market code to the object inside quotations, so updates land in the caller's list; if
     * a code repeats, the later entry wins.
     */
    private Map<String, Quotation> quotationsByMarketCode = new HashMap<>();
    /**
     * Copy buffer kept across calls, so lists of the same size reuse the same Quotation objects.
     */
    private List<Quotation> copiedQuotations;
    private SortType sortType = SortType.Normal;
    private OnItemClickListener listener;

    /**
     * True from posting refreshTask until it runs, which collapses bursts of updates into one
     * refresh.
     */
    private boolean refreshPending;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Re-running setSortType recopies the updated originals into the sorted list; clearing
            // the flag last lets the next update schedule a new refresh.
            setSortType(sortType);
            notifyDataSetChanged();
            refreshPending = false;
        }
    };

    /**
     * 如果说当前行是最后一行 则不展示截断线
     */
    private void updateCutLine(QuoteListViewHolder viewHolder, int position) {
        // For 5 rows, position 4 hides the line with INVISIBLE, which keeps its space, and
        // positions 0 to 3 show it.
        viewHolder.cutLine.setVisibility(position != quotations.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 拷贝一份行情数据
     */
    private List<Quotation> copyQuotations(List<Quotation> quotations) {

        // Fast path: with a buffer of equal size, each existing copy is overwritten in place. For
        // example, 5 quotes after 5 reuse the objects, while 6 after 5 fall through and allocate 6
        // new ones.
        if (quotations != null && copiedQuotations != null && copiedQuotations.size() == quotations.size()) {
            for (int i = 0; i < quotations.size(); i++) {
                copiedQuotations.get(i).copy(quotations.get(i));
            }
            return copiedQuotations;
        }


        // A null source yields a new empty list and leaves the buffer as it was.
        if (quotations == null) {
            return new ArrayList<>();
        }

        copiedQuotations = new ArrayList<>(quotations.size());
        for (int i = 0; i < quotations.size(); i++) {
            Quotation quotation = new Quotation();
            quotation.copy(quotations.get(i));
            copiedQuotations.add(quotation);
        }

        return copiedQuotations;
    }

    /**
     * 最后一行设置底部间距
     */
    private void updateBottomMargin(QuoteListViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (lp != null) {
            // Rows other than the last are set to 0 explicitly because a recycled view may still
            // carry the last-row margin from an earlier bind.
            lp.bottomMargin = (position == (quotations.size() - 1)) ? (int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.quote_last_bottom_margin) : 0;
            viewHolder.itemView.setLayoutParams(lp);
        }
    }

    private void indexQuotations() {
        for (Quotation quotation : quotations) {
            quotationsByMarketCode.put(quotation.getMarketCode(), quotation);
        }
    }

    public Quotation getQuotation(int position) {
        Quotation temp = null;
        // Returns null when position is past the caller's list. Otherwise it returns the sorted
        // entry at that position if one exists, else the raw entry; with 3 quotes and no sorting
        // yet, position 1 gives quotations.get(1).
        if (quotations != null && quotations.size() > position) {
            temp = quotations.get(position);
        }

        if (temp == null) {
            return null;
        }

        Quotation result = null;
        if (sortedQuotations != null && sortedQuotations.size() > position) {
            result = sortedQuotations.get(position);
        }

        if (result == null) {
            result = temp;
        }

        return result;
    }

    public void scheduleRefresh() {
        if (refreshPending) {
            return;
        }
        // Three updates within 250 ms post one task: the first sets the flag and the next two
        // return early.
        refreshPending = true;
        handler.postDelayed(refreshTask, 250);
    }

    public void updateQuotation(Quotation quotation) {

        // Copying into the shared original makes the raw list reflect the update at once; the
        // sorted copies catch up when the scheduled refresh runs.
        Quotation origin = quotationsByMarketCode.get(quotation.getMarketCode());
        if (origin != null && quotation != null) {
            origin.copy(quotation);
        }

        scheduleRefresh();

    }

    /**
     * 1) 我们先将quotations里面的数据  拷贝出来 作为一个新的集合使用 （防止操作排序处理 影响原有的集合处理）
     * 2) 针对我们选择的排序条件  去对新集合数据进行处理
     *
     * @param sortType 排序规则
     */
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
        if (quotations != null) {
            // The comparator chain receives copies from copyQuotations rather than the caller's
            // list; the comparator is built from the given sort type.
            sortedQuotations = Ordering.from(new OptionalSorts.SortComparator(sortType)).a(copyQuotations(quotations));

            notifyDataSetChanged();
        }
    }


    /**
     * 设置item点击监听
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setQuotations(List<Quotation> quotations) {
        this.quotations = quotations;
        indexQuotations();
        // Ordering is only reapplied once setSortType has produced a result; until then rows
        // follow the caller's order.
        if (sortedQuotations != null) {
            setSortType(sortType);
        }
        notifyDataSetChanged();
    }

    public List<Quotation> getQuotations() {
        return this.quotations;
    }

    @Override
    public int getItemCount() {
        // Counts the raw list; getQuotation falls back to the raw entry when the sorted list is
        // shorter.
        return (quotations != null) ? quotations.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        QuoteListViewHolder viewHolder = (QuoteListViewHolder) vh;

        Quotation quotation = getQuotation(position);
        viewHolder.stockName.setText(quotation.name);
        viewHolder.stockId.setText(quotation.code);

        Float lastedPrice = quotation.now;
        viewHolder.lastedQuotedPriced.setText(QuotationFormatUtils.formatPrice(lastedPrice, false, 2));
        // A null state is treated as normal; any other state shows the delisted text in gray
        // instead of the change value.
        if (quotation.state == null || quotation.state == Quotation.STATE.NORMAL) {
            viewHolder.raiseDownsData.setTextColor(QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(), quotation));
            viewHolder.raiseDownsData.setText(QuotationFormatUtils.formatChange(quotation));
        } else {
            viewHolder.raiseDownsData.setText(viewHolder.raiseDownsData.getContext().getResources().getString(R.string.text_optional_stock_delist));
            viewHolder.raiseDownsData.setTextColor(viewHolder.raiseDownsData.getContext().getResources().getColor(R.color.op_s_list_item_gray_text_color));
        }
        // Both row decorations depend on position, so they are reapplied on every bind of a
        // recycled holder.
        updateCutLine((QuoteListViewHolder) vh, position);
        updateBottomMargin((QuoteListViewHolder) vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuoteListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_list, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(Quotation quotation);
    }

    class QuoteListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stock_name)
        TextView stockName;
        @BindView(R.id.tv_stock_id)
        TextView stockId;
        @BindView(R.id.tv_lastest_quoted_price)
        TextView lastedQuotedPriced;// 最新报价
        @BindView(R.id.tv_quoted_price_change)
        TextView raiseDownsData;// 涨跌数据
        @BindView(R.id.v_bottom_cut_line)
        View cutLine;// 基线

        public QuoteListViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // The listener is read at click time, so setOnItemClickListener may be called after
            // rows already exist.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace enter and exit calls bracket the whole handler, including when no
                    // listener is set.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION occurs while a row is being removed or awaits layout, and
                        // such clicks are ignored. getQuotation resolves the position through the
                        // sorted list when present, which matches what the row displays.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(getQuotation(position));
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
