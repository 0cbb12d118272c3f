package fundflow.type;

import android.widget.TextView;

import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder;

/**
 * A sortable header of the watchlist fund-flow list: its TextView, the current sort order and the
 * column it sorts. Tapping cycles DEFAULT/ASC -> DES -> ASC; reset() clears it to DEFAULT.
 */
public class FundFlowSortTextView {
    private final TextView textView;
    private SortOrder rankType;
    private final FundFlowSortKey sortKey;

    public FundFlowSortTextView(TextView textView, SortOrder rankType, FundFlowSortKey sortKey) {
        this.textView = textView;
        this.rankType = rankType;
        this.sortKey = sortKey;
    }

    public TextView getTextView() {
        return textView;
    }

    public SortOrder getRankType() {
        return rankType;
    }

    public void setRankType(SortOrder rankType) {
        this.rankType = rankType;
    }

    public FundFlowSortKey getSortKey() {
        return sortKey;
    }

    /** Descending first; then flips between descending and ascending. */
    public void cycleSort() {
        rankType = rankType == SortOrder.DES ? SortOrder.ASC : SortOrder.DES;
    }

    public void reset() {
        rankType = SortOrder.DEFAULT;
    }
}
