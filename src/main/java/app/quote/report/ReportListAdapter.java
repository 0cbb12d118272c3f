/*
 * Each row is bound from the adapter's own list, data, which the constructor and setData fill and
 * onBindViewHolder reads by position. setData replaces every row at once and redraws the whole
 * list, while hasMore is only stored for callers to read back. The click listener is looked up at
 * tap time, so it may be set before or after rows are bound.
 */
package app.quote.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.quote.ResearchReportListInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.DateFormatter;

/**
 * Research reports of one stock: title, institute and publish day per row (the watchlist report
 * row layout; its stock fields stay empty). Read reports are shown selected (greyed). A tap goes to the
 * item click listener.
 */
public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ResearchReportListInfo info);
    }

    private final Context context;
    private final List<ResearchReportListInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean hasMore;

    /**
     * The reports are copied into data, so later changes to the caller's list don't reach the
     * adapter; null gives an empty list.
     */
    public ReportListAdapter(Context context, List<ResearchReportListInfo> reports) {
        this.context = context;
        if (reports != null) {
            data.addAll(reports);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Replaces the rows; hasMore tells whether more pages can follow. */
    public void setData(List<ResearchReportListInfo> reports, boolean hasMore) {
        // Clearing first makes this a full replace, not an append, so rows already shown are never
        // duplicated.
        data.clear();
        if (reports != null) {
            data.addAll(reports);
        }
        this.hasMore = hasMore;
        // A full refresh also rebinds the row that used to be last, so its separator line comes
        // back when more rows follow it.
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * This is the live backing list, not a copy: a caller that changes it must notify the adapter
     * itself.
     */
    public List<ResearchReportListInfo> getData() {
        return data;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no context given, the parent's context is used to inflate the row.
        Context ctx = context != null ? context : parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_optional_research_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ResearchReportListInfo info = data.get(position);
        holder.title.setText(info.title);
        holder.institute.setText(info.getOrgName());
        holder.time.setText(DateFormatter.formatTimestampDayOrDate(info.getPublishDate()));
        holder.title.setSelected(info.isRead());
        holder.institute.setSelected(info.isRead());
        holder.time.setSelected(info.isRead());
        // Only the final row hides the separator; with three reports, position 2 hides it and
        // positions 0 and 1 show it.
        holder.brokenLine.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // The lambda keeps this row's report, and the listener field is read only on tap, so a
        // listener set later still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView institute;
        final TextView time;
        final View brokenLine;

        ReportViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            institute = itemView.findViewById(R.id.tv_institute);
            time = itemView.findViewById(R.id.tv_time);
            brokenLine = itemView.findViewById(R.id.optional_broken_line);
        }
    }
}
