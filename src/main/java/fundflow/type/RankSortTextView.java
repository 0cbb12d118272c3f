package fundflow.type;

import android.widget.TextView;

import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder;

/**
 * A sortable header of the plate fund-flow rank: its TextView, the current sort order and the
 * column it sorts. Tapping cycles DEFAULT/ASC -> DES -> ASC; reset() clears it to DEFAULT.
 */
public class RankSortTextView {
    private final TextView textView;
    private SortOrder rankType;
    private final RankKind rankKind;

    public RankSortTextView(TextView textView, SortOrder rankType, RankKind rankKind) {
        this.textView = textView;
        this.rankType = rankType;
        this.rankKind = rankKind;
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

    public RankKind getRankKind() {
        return rankKind;
    }

    /** Descending first; then flips between descending and ascending. */
    public void cycleSort() {
        rankType = rankType == SortOrder.DES ? SortOrder.ASC : SortOrder.DES;
    }

    public void reset() {
        rankType = SortOrder.DEFAULT;
    }
}
