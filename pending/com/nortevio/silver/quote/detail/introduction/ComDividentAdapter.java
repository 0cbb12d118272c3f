/*
 * Shows a dividend list with a fixed title row at position 0 and one data row per list item after
 * it. getItemCount and getItemViewType reserve that title slot. onCreateViewHolder inflates the
 * title or data layout by type. onBindViewHolder maps the position back to the list through
 * getItem, then fills the year, a summary text built from three ratio fields, and the text from
 * getFormatXdrdate.
 */
package com.nortevio.silver.quote.detail.introduction;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.ComDivident;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.R;

import java.util.List;

public class ComDividentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference. When it is null or empty, only the title row is shown.
     */
    private List<ComDivident> dividends;

    // Position 0 is the title row, so data items are shifted by one
    public ComDivident getItem(int position) {
        // Example: position 3 reads index 2. Position 0 becomes -1 and yields null, as does any
        // index past the end of the list.
        position--;
        if (position >= 0 && dividends != null && dividends.size() > position) {
            return dividends.get(position);
        } else {
            return null;
        }
    }

    public void setItems(List<ComDivident> dividends) {
        this.dividends = dividends;
        // Every row is redrawn because all data positions depend on the whole list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The title row is still counted, so the view is never empty.
        if (dividends == null || dividends.isEmpty()) {
            return 1;
        }
        return dividends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the title row and type 2 is a data row. onCreateViewHolder tests for these
        // same values.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title holder has no bound views and is skipped. A data row expects getItem to return
        // an item whose probonus, tranaddrt and predv are non-null strings. Any value other than
        // empty or "--" is parsed with Double.valueOf.
        if (holder instanceof ComDividentViewHolder) {
            ComDivident item = getItem(position);
            ComDividentViewHolder viewHolder = (ComDividentViewHolder) holder;
            // Odd positions get the lighter shade and even positions the darker one. Position 1,
            // the first data row, is therefore light.
            if (position % 2 != 0) {
                viewHolder.dividengContainerView.setBackgroundColor(Color.parseColor("#fafafa"));
            } else {
                viewHolder.dividengContainerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }
            viewHolder.timeView.setText(item.cashDivident.getYear());
            StringBuffer buffer = new StringBuffer();
            // Each of the three parts is skipped when it is empty or "--". Otherwise its prefix
            // character is appended, followed by the value times 10 with one decimal. Example:
            // probonus "0.3" gives 0.3 * 10 = 3.0, which is passed to formatDecimal with one
            // digit.
            if (!item.probonus.isEmpty() && !item.probonus.equals("--"))
                buffer.append("\u9001")
                        .append(QuotationFormatUtils.formatDecimal(Double.valueOf(item.probonus) * 10d, true, 1));
            if (!item.tranaddrt.isEmpty() && !item.tranaddrt.equals("--"))
                buffer.append("\u8f6c")
                        .append(QuotationFormatUtils.formatDecimal(Double.valueOf(item.tranaddrt) * 10d, true, 1));
            if (!item.predv.isEmpty() && !item.predv.equals("--"))
                buffer.append("\u6d3e")
                        .append(QuotationFormatUtils.formatDecimal(Double.valueOf(item.predv) * 10d, true, 1));
            // A non-empty summary gets "10" inserted at the front, which fits the times-ten
            // scaling above. When no part was written, the row shows "--".
            if (!TextUtils.isEmpty(buffer))
                buffer.insert(0, "10");
            else {
                buffer.append("--");
            }
            viewHolder.contentView.setText(buffer);
            viewHolder.fqTimeView.setText(item.getFormatXdrdate());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 comes only from position 0 in getItemViewType.
        if (viewType == 1) {
            return new ComDividentTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_title, parent, false));
        } else {
            return new ComDividentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_data, parent, false));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they can be used as soon as the
     * holder exists.
     */
    static class ComDividentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.ll_divident_container)
        LinearLayout dividengContainerView;
        @BindView(R.id.tv_content)
        TextView contentView;
        @BindView(R.id.tv_fq_time)
        TextView fqTimeView;

        public ComDividentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title layout is static, so this holder binds nothing and onBindViewHolder leaves it as
     * inflated.
     */
    static class ComDividentTitleViewHolder extends RecyclerView.ViewHolder {

        public ComDividentTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
