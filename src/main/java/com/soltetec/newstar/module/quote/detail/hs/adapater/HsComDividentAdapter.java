/*
 * Lists dividend distributions under a fixed title row. Position 0 is always the title (view type
 * 1). Every later position is a data row (type 2) that shows dividends[position - 1], so the row
 * count is the list size plus one, and a null or empty list leaves only the title. setDividends
 * replaces the shared list and refreshes all rows.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;

import java.util.List;

import app.theme.ThemeProvider;

public class HsComDividentAdapter extends RecyclerView.Adapter {

    public ThemeProvider listener;
    public List<HsIntroduceResult.HsIntroduce.DividendsDistribution> dividends;

    public HsComDividentAdapter(ThemeProvider listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, three dividends give four rows: the title plus three data rows.
        return 1 + ((dividends == null || dividends.isEmpty()) ? 0 : dividends.size());
    }

    public HsIntroduceResult.HsIntroduce.DividendsDistribution getDividend(int position) {
        // Steps past the title row, so position 1 maps to index 0. Position 0 becomes -1 and
        // returns null, as does any index past the end of the list.
        position -= 1;
        if (position >= 0 && dividends != null && dividends.size() > position) {
            return dividends.get(position);
        } else {
            return null;
        }
    }

    public void setDividends(List<HsIntroduceResult.HsIntroduce.DividendsDistribution> dividends) {
        this.dividends = dividends;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type numbers returned here must match the viewType check in onCreateViewHolder.
        switch (position) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A title holder has nothing to bind, so it keeps its layout as inflated.
        if (!(holder instanceof ComDividentViewHolder)) {
            return;
        }
        HsIntroduceResult.HsIntroduce.DividendsDistribution dividend = getDividend(position);
        if (dividend == null) {
            return;
        }

        ComDividentViewHolder divientViewHolder = (ComDividentViewHolder) holder;

        // placeYear, actTotalLotrt and exRightDate are shown exactly as the data gives them, with
        // no formatting.
        divientViewHolder.timeView.setText(dividend.placeYear);
        divientViewHolder.contentView.setText(dividend.actTotalLotrt);
        divientViewHolder.fqTimeView.setText(dividend.exRightDate);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 builds a data row holder.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_title, parent, false));
        } else {
            return new ComDividentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_data, parent, false));
        }
    }

    /**
     * Header row holder with no bound fields.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class ComDividentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_divident_container)
        public LinearLayout dividengContainerView;
        @BindView(com.hyphenate.im.R.id.tv_time)
        public TextView timeView;
        @BindView(com.hyphenate.im.R.id.tv_content)
        public TextView contentView;
        @BindView(R.id.tv_fq_time)
        public TextView fqTimeView;

        public ComDividentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
