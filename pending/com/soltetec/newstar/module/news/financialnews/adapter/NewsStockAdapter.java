package com.soltetec.newstar.module.news.financialnews.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sina.ggt.httpprovider.data.NewsStock;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the stock-picking news list (独家解盘): cover, title and time; a tap goes to the listener.
 */
public class NewsStockAdapter extends RecyclerView.Adapter<TitleTimeRows.Row> {

    public interface NewsStockClickListener {
        void onNewsStockClick(NewsStock newsStock);
    }

    private final List<NewsStock> data = new ArrayList<>();
    private NewsStockClickListener listener;

    public void setListener(NewsStockClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NewsStock> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NewsStock> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<NewsStock> getData() {
        return data;
    }

    @NonNull
    @Override
    public TitleTimeRows.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TitleTimeRows.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleTimeRows.Row holder, int position) {
        final NewsStock item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());
        if (TextUtils.isEmpty(item.getImageCover())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(holder.cover).load(item.getImageCover()).into(holder.cover);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNewsStockClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
