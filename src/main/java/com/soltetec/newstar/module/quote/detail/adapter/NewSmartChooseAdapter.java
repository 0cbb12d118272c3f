/*
 * Lists news items with a footer row at the end. A nonempty list gets one extra position for the
 * footer, which getItemViewType finds by matching news.size(). onCreateViewHolder builds a news or
 * footer holder from that type, and onBindViewHolder fills only news holders. A tap on a news row
 * goes to the OnNewsClickListener and is reported to the analytics tracker.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.util.TimeFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.LannoTro;

import java.util.ArrayList;
import java.util.List;

public class NewSmartChooseAdapter extends RecyclerView.Adapter {
    /**
     * Left at its default of 0, so it differs from footerViewType. getItemViewType relies on that
     * difference to tell the rows apart.
     */
    private int newsViewType;
    private int footerViewType = 1;
    private List<LannoTro> news = new ArrayList<>();
    private OnNewsClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == newsViewType) {
            return new NewsSmartChooseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_smart_choose, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_news_footer, parent, false));
        }
    }

    private LannoTro getNews(int position) {
        // Returns null for the footer position, which equals news.size().
        return position >= 0 && position < news.size() ? news.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsSmartChooseViewHolder) {
            NewsSmartChooseViewHolder viewHolder = (NewsSmartChooseViewHolder) holder;
            LannoTro lannoTro = getNews(position);
            if (lannoTro == null) return;
            viewHolder.nameView.setText(lannoTro.title);
            if (!TextUtils.isEmpty(lannoTro.mediaSource)) {
                viewHolder.fromView.setText(lannoTro.mediaSource);
                viewHolder.fromView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fromView.setText("");
                viewHolder.fromView.setVisibility(View.GONE);
            }
            // If createDate or createTime is null, concatenation writes the text "null". Removing
            // it and trimming leaves the other part, or an empty string when both are null.
            String date = (lannoTro.createDate + " " + lannoTro.createTime).replace("null", "").trim();
            // Any "00:00" in the formatted result is removed, then both ends are trimmed.
            viewHolder.timeView.setText(TimeFormatter.formatTime(date).replace("00:00", "").trim());
            updateLineVisibility(viewHolder, position);
            // Each bind replaces the listener and captures this row's item, so a recycled view
            // reports the item it now shows.
            holder.itemView.setOnClickListener(view -> notifyNewsClick(lannoTro, view));
        }
    }

    private void notifyNewsClick(LannoTro lannoTro, View view) {
        if (clickListener != null) {
            clickListener.onNewsClick(lannoTro);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 3 is the footer and positions 0 to 2 are news.
        return position == news.size() ? footerViewType : newsViewType;
    }

    @Override
    public int getItemCount() {
        // 3 items give 4 rows. An empty list gives 0, so the footer never shows on its own.
        return news.size() > 0 ? (news.size() + 1) : news.size();
    }

    private void updateLineVisibility(NewsSmartChooseViewHolder holder, int position) {
        // Only the last news row hides its divider, and the footer follows it.
        if (position == news.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }


    class NewsSmartChooseViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_from)
        TextView fromView;
        @BindView(com.hyphenate.im.R.id.tv_time)
        TextView timeView;
        @BindView(R.id.line)
        View lineView;

        public NewsSmartChooseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no views to bind, and onBindViewHolder skips it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnNewsClickListener {
        void onNewsClick(LannoTro news);
    }
}
