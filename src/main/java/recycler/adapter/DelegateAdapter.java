/*
 * Wraps another RecyclerView adapter and relays its change notifications to this outer adapter, so
 * views bound to the wrapper refresh when the wrapped data changes. Subclasses decide how outer
 * positions map to inner ones; the relay passes the inner positions on unchanged.
 */
package recycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DelegateAdapter extends RecyclerView.Adapter {
    /**
     * As an inner class, each callback's notify call goes to the enclosing wrapper, not to the
     * delegate that raised it.
     */
    public class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);

        }
    }

    public RecyclerView.Adapter delegate;

    public RecyclerView.Adapter getDelegate() {
        return delegate;
    }

    public DelegateAdapter(RecyclerView.Adapter delegate) {
        this.delegate = delegate;
        // Registration happens once in the constructor, so the delegate must be non-null and a
        // later change to the public delegate field is not observed.
        delegate.registerAdapterDataObserver(new DataObserver());
    }
}
