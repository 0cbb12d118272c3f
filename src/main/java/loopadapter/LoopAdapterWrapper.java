package loopadapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a PagerAdapter for an endless pager: the inner pages are [last, 0, 1, ..., last, 0], so
 * inner position p shows real page (p - 1) mod count. With boundary caching on, the pages the
 * pager destroys at the two real ends are kept and handed back when it asks for them again (the
 * jump from a duplicate page to its real twin then needs no new page).
 */
public class LoopAdapterWrapper extends PagerAdapter {

    private final PagerAdapter adapter;
    private final SparseArray<Object> boundaryCache = new SparseArray<>();
    private boolean boundaryCaching;

    public LoopAdapterWrapper(PagerAdapter adapter) {
        this.adapter = adapter;
        // The pager observes this wrapper only: a change of the wrapped adapter is passed on.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setBoundaryCaching(boolean flag) {
        this.boundaryCaching = flag;
    }

    public PagerAdapter getWrappedAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * Example with 3 pages: inner 0 gives 2, inner 1 gives 0, inner 4 gives 0.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int real = (position - 1) % realCount;
        if (real < 0) {
            real += realCount;
        }
        return real;
    }

    public int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        boundaryCache.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Two more than the real count; an empty adapter stays empty.
     */
    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : realCount + 2;
    }

    /**
     * Follows the wrapped adapter, so its POSITION_NONE (pages redrawn after a data change) reaches
     * the pager; a real position it keeps is given back as its inner position.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = adapter.getItemPosition(object);
        return position >= 0 ? toInnerPosition(position) : position;
    }

    private boolean isRealEnd(int position) {
        return position == 1 || position == getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        if (boundaryCaching && isRealEnd(position)) {
            Object cached = boundaryCache.get(position);
            if (cached != null) {
                boundaryCache.remove(position);
                return cached;
            }
        }
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = toRealPosition(position);
        if (boundaryCaching && isRealEnd(position)) {
            boundaryCache.put(position, object);
        } else {
            adapter.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
