/*
 * Lists news items, each showing a title and a formatted time, with one footer row after them once
 * the list is non-empty. addNews appends a batch and refreshes the whole list. getItemViewType
 * marks the row just past the last news item as the footer, and onCreateViewHolder inflates the
 * matching layout. Each bound news row routes its click to the OnNewsClickListener.
 */
package com.nortevio.silver.quote.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.silver.R;
import com.nortevio.silver.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class NewSmartChooseAdapter extends RecyclerView.Adapter {

    public interface OnNewsClickListener {
        void onNewsClick(LannoTro news);
    }

    private OnNewsClickListener listener;

    private List<LannoTro> newsList = new ArrayList<>();
    /**
     * Footer rows use -1 and news rows use 0; onCreateViewHolder branches on these two values.
     */
    private int newsViewType = 0;
    private int footerViewType = -1;

    private LannoTro getNews(int position) {
        // Returns null for any position outside the list, including the footer position.
        return position >= 0 && position < newsList.size() ? newsList.get(position) : null;
    }

    private void updateLineVisibility(NewsSmartChooseViewHolder viewHolder, int position) {
        // The last news row hides its divider even though the footer follows it.
        viewHolder.lineView.setVisibility(position == newsList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Has no bound views and gets no data in onBindViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class NewsSmartChooseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.line)
        View lineView;

        public NewsSmartChooseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public void addNews(List<LannoTro> news) {
        if (this.newsList != null) {
            // Appends after existing items, then refreshes every row.
            this.newsList.addAll(news);
            notifyDataSetChanged();
        }
    }

    // One extra row for the footer once there is any news.
    @Override
    public int getItemCount() {
        // Three news items give four rows, with position 3 as the footer. An empty list gives no
        // rows, not even a footer.
        return newsList.size() > 0 ? newsList.size() + 1 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index newsList.size(), which is past every news index.
        return position == newsList.size() ? footerViewType : newsViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsSmartChooseViewHolder) {
            NewsSmartChooseViewHolder viewHolder = (NewsSmartChooseViewHolder) holder;
            LannoTro news = getNews(position);
            if (news != null) {
                viewHolder.nameView.setText(news.title);
                // A null createTime becomes the text "null" when joined, so it is stripped before
                // formatting. Any "00:00" in the result is then removed.
                viewHolder.timeView.setText(DateFormatter.formatTime((news.createDate + " " + news.createTime).replace("null", "").trim()).replace("00:00", "").trim());

                updateLineVisibility(viewHolder, position);

                // The listener is set again on every bind, capturing this row's item, so a
                // recycled holder reports its current news.
                holder.itemView.setOnClickListener(v -> handleNewsClick(news, v));
            }
        }
    }

    final void handleNewsClick(LannoTro news, View v) {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onNewsClick(news);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the news type gets the footer layout.
        if (viewType == newsViewType) {
            return new NewsSmartChooseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_smart_choose, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_news_footer, parent, false));
        }
    }

}
