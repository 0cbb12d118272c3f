/*
 * Forwards rows to the wrapped adapter and appends one footer position, a progress bar, only while
 * hasMore is true, so getItemCount and getItemViewType both depend on that flag. loadMore is the
 * single path to the listener, reached from the scroll watcher or a footer tap. The loading flag
 * it sets is cleared only by addMoreData, so a caller whose request fails must still call
 * addMoreData before another request can start. setHasMore(false) removes the footer and stops
 * further requests.
 */
package com.lorneza.trade.view.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps a {@link BaseRecyclerAdapter} and adds a footer row while more pages may follow. In pull
 * mode the next page is asked for when the list is scrolled to its last row; otherwise a tap on the
 * footer asks for it. One request at a time: the next one waits until addMoreData delivers.
 */
public class LoadMoreRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * A wrapped adapter must not use this view type, or its rows would be built as footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final BaseRecyclerAdapter<T> source;
    private OnLoadMoreListener listener;
    private boolean pullMode;
    private boolean hasMore;
    private boolean loading;

    public LoadMoreRecyclerAdapter(BaseRecyclerAdapter<T> source) {
        this.source = source;
        source.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Range changes keep their positions because the footer sits after all source
                // rows; structural changes refresh the whole list.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setIsPullMode(boolean pullMode) {
        this.pullMode = pullMode;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Watches the list's scrolling, for pull mode.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!pullMode || dy <= 0) {
                    return;
                }
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    public void setHasMore(boolean hasMore) {
        // Refreshes only on a real change, since the footer row appears or disappears with the
        // flag.
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Appends a delivered page and ends the running request.
     */
    public void addMoreData(List<T> items) {
        // Cleared before addAll, so the refresh that addAll causes already sees loading as false.
        loading = false;
        source.addAll(items);
    }

    private void loadMore() {
        if (hasMore && !loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return source.getItemCount() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the index just past the source rows; for example, 20 rows put it at 20.
        if (hasMore && position == source.getItemCount()) {
            return TYPE_FOOTER;
        }
        return source.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            Context context = parent.getContext();
            ProgressBar progress = new ProgressBar(context);
            // Converts 40dp to pixels for the footer height.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            progress.setLayoutParams(params);
            progress.setForegroundGravity(Gravity.CENTER);
            progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            return new BaseViewHolder(progress);
        }
        return source.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            // Positions pass through unshifted because the footer is last.
            source.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The footer holder is made here, not by the source, so the source's attach hook never
        // sees it.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            source.onViewAttachedToWindow(holder);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
