/*
 * Adds one extra item at position getHeaderCount() to the wrapped adapter's items and routes view
 * types, holder creation and binding either to the HeaderCallbacks methods or to the delegate.
 * Outer positions after the extra item are shifted down by one before they reach the delegate.
 */
package recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包装另一个adapter，并在 getHeaderCount() 的位置多加一项
 */
public abstract class HeaderAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter implements HeaderCallbacks<VH> {

    public HeaderAdapter(RecyclerView.Adapter delegate) {
        super(delegate);
    }

    public int getInnerItemCount() {
        return getDelegate().getItemCount();
    }

    /**
     * By default this equals the inner count, so the extra item follows the last inner item: with
     * 3 inner items, outer positions 0–2 are inner and 3 is the extra.
     */
    public int getHeaderCount() {
        return getInnerItemCount();
    }

    @Override
    public final int getItemCount() {
        return getInnerItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (getHeaderCount() == position) {
            return getHeaderViewType(position);
        }
        // Skips over the extra slot; e.g. with the extra at 1, outer position 2 maps to inner
        // position 1.
        if (position > getHeaderCount()) {
            position--;
        }
        return getDelegate().getItemViewType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches by view type alone, so the delegate must not return the extra item's view type
        // for its own items, or they would be built by createHeader.
        if (viewType == getItemViewType(getHeaderCount())) {
            return createHeader(parent, viewType);
        }
        return getDelegate().onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast to VH is unchecked and relies on createHeader having produced this holder.
        if (getItemViewType(position) == getHeaderViewType(position)) {
            bindHeader((VH) holder, position);
        } else {
            if (position > getHeaderCount()) {
                position--;
            }
            getDelegate().onBindViewHolder(holder, position);
        }
    }

    public abstract int getHeaderViewType(int position);

}
