package delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialog8.ViewHolder;

/**
 * List adapter of the paged quote and report lists: one row layout ({@link #getLayoutId()}),
 * bound item by item in {@link #convert(ViewHolder, Object)}. Pages are appended with
 * {@link #addItems(List)}; the load-more listener hears when the last row is bound.
 */
public abstract class BaseQuoteDelegate<T> extends RecyclerView.Adapter<ViewHolder> {

    /** Told when the list's last row is shown, so the next page can be asked for. */
    public interface OnLoadMoreListener {
        default void onLoadMore() {
        }
    }

    private final List<T> data = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T item);

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the rows. */
    public void setNewData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends a page of rows. */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return ViewHolder.create(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.position = position;
        convert(holder, data.get(position));
        if (position == data.size() - 1 && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
