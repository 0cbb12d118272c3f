package com.soltetec.newstar.module.quote.detail.finance.detail;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The report dates over the columns of a financial detail table (profit, debt, cash flow), one
 * centred label per column.
 */
public class DateTitleAdapter extends RecyclerView.Adapter<DateTitleAdapter.TitleHolder> {

    private final List<String> titles = new ArrayList<>();

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        return new TitleHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        holder.textView.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TitleHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
