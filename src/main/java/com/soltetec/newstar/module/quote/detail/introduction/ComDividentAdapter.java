/*
 * Lists a company's dividend records below one fixed header row. Position 0 uses view type 1 and
 * the title layout. Each later position n binds dividends[n - 1], with alternating backgrounds and
 * one summary line built from the bonus, transfer and cash fields.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import app.theme.ThemeProvider;
import com.sina.ggt.httpprovider.data.ComDivident;

import java.util.List;

public class ComDividentAdapter extends RecyclerView.Adapter {
    private List<ComDivident> dividends;
    private ThemeProvider themeProvider;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        if (dividends == null || dividends.isEmpty()) {
            return 1;
        }
        return 1 + dividends.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ComDividentAdapter.ComDividentTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_title, parent, false));
        }
        return new ComDividentAdapter.ComDividentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divident_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ComDividentViewHolder) {
            ComDivident model = getDividend(position);
            if (model == null) {
                return;
            }
            ComDividentViewHolder viewHolder = (ComDividentAdapter.ComDividentViewHolder) holder;
            // Alternates the row colour by position: position 1 gets ggt_intro_bg_divident_1 and
            // position 2 gets ggt_intro_bg_divident_0.
            if (position % 2 != 0) {
                viewHolder.dividengContainerView.setBackgroundColor(themeProvider.getThemeColor(R.color.ggt_intro_bg_divident_1));
            } else {
                viewHolder.dividengContainerView.setBackgroundColor(themeProvider.getThemeColor(R.color.ggt_intro_bg_divident_0));
            }
            viewHolder.timeView.setText(model.getYear());
            StringBuffer buffer = new StringBuffer();
            // Each field is skipped when it is empty or "--"; any other text must parse as a
            // number. The value is multiplied by 10, so a per-share 0.35 becomes 3.5 before
            // formatting.
            if (model.probonus.isEmpty() == false && model.probonus.equals("--") == false) {
                buffer.append("送");
                buffer.append(QuotationFormatUtils.formatNumber(Double.valueOf(model.probonus).doubleValue() * 10, true, 1));
            }
            if (model.tranaddrt.isEmpty() == false && model.tranaddrt.equals("--") == false) {
                buffer.append("转");
                buffer.append(QuotationFormatUtils.formatNumber(Double.valueOf(model.tranaddrt).doubleValue() * 10, true, 1));
            }
            if (model.predv.isEmpty() == false && model.predv.equals("--") == false) {
                buffer.append("派");
                buffer.append(QuotationFormatUtils.formatNumber(Double.valueOf(model.predv).doubleValue() * 10, true, 1));
            }
            // When at least one part was added, "10" is put in front, so the text reads as an
            // amount per ten shares. With no parts the row shows "--".
            if (!TextUtils.isEmpty(buffer)) {
                buffer.insert(0, "10");
            } else {
                buffer.append("--");
            }
            viewHolder.contentView.setText(buffer);
            viewHolder.fqTimeView.setText(model.getFormatXdrdate());
        }
    }

    /**
     * Converts an adapter position to a list index by subtracting 1 for the header. Returns null
     * for position 0, a null list, or an index past the end.
     */
    public ComDivident getDividend(int idx) {
        if (idx - 1 < 0 || dividends == null || dividends.size() <= idx - 1) {
            return null;
        }
        return dividends.get(idx - 1);
    }

    static class ComDividentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_divident_container)
        LinearLayout dividengContainerView;
        @BindView(com.hyphenate.im.R.id.tv_time)
        TextView timeView;
        @BindView(com.hyphenate.im.R.id.tv_content)
        TextView contentView;
        @BindView(R.id.tv_fq_time)
        TextView fqTimeView;

        public ComDividentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ComDividentTitleViewHolder extends RecyclerView.ViewHolder {
        public ComDividentTitleViewHolder(View view) {
            super(view);
        }
    }

}
