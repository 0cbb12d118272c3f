package com.soltetec.newstar.module.news.financialnews.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sina.ggt.httpprovider.data.ResearchReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the research report list: cover, title and publish time; a tap goes to the listener.
 */
public class ResearchReportAdapter extends RecyclerView.Adapter<TitleTimeRows.Row> {

    public interface ResearchReportClickListener {
        void onReportClick(ResearchReport researchReport);
    }

    private final List<ResearchReport> data = new ArrayList<>();
    private ResearchReportClickListener listener;

    public void setListener(ResearchReportClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ResearchReport> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<ResearchReport> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<ResearchReport> getData() {
        return data;
    }

    @NonNull
    @Override
    public TitleTimeRows.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TitleTimeRows.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleTimeRows.Row holder, int position) {
        final ResearchReport item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getDateTime());
        if (TextUtils.isEmpty(item.getCover())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(holder.cover).load(item.getCover()).into(holder.cover);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReportClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
