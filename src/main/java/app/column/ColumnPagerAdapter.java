/*
 * Pages a list of column groups in a ViewPager, each page showing one group as a three-column grid
 * of cards. A card click is passed, with its item, to the registered ColumnClickListener.
 * setColumns swaps the data and forces every page to be rebuilt, because getItemPosition reports
 * POSITION_NONE. Page views are cached per position in recycledViews. instantiateItem reuses a
 * cached view that has no parent, keeps its grid adapter and replaces only that adapter's data.
 */
package app.column;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltetec.newstar.module.headline.vip.ColumnCardAdapter;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import com.sina.ggt.httpprovider.data.VipColumnInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ColumnPagerAdapter extends PagerAdapter {
    /**
     * One inner list per page; null means no pages.
     */
    public List<List<VipColumnInfo>> columns;
    /**
     * Views inflated for each position. Nothing here removes them, so later visits reuse a
     * detached one.
     */
    public SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();
    public Map<View, Integer> viewPositions = new HashMap<>();
    public ViewPager pager;
    public ColumnClickListener clickListener;

    public ColumnPagerAdapter(ViewPager pager, String source) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setColumnClickListener(ColumnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in recycledViews, and having no parent makes it
        // reusable.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = obtainItemView(container, position);
        RecyclerView rvColumn = itemView.findViewById(R.id.rv_column);
        // A reused view already has its adapter, grid and decoration, so these are set up once per
        // inflated view; running this again would stack another decoration.
        if (rvColumn.getAdapter() == null) {
            ColumnCardAdapter adapter = new ColumnCardAdapter();
            // Reads from this page's own adapter, so the clicked position maps into that page's
            // list.
            adapter.setOnItemClickListener((a, v, p) -> dispatchItemClick(adapter, a, v, p));
            rvColumn.setAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            rvColumn.setLayoutManager(layoutManager);
            rvColumn.addItemDecoration(new NewsItemDecoration(true));
        }
        ((ColumnCardAdapter) rvColumn.getAdapter()).setNewData(getColumns(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // recreate every page on notifyDataSetChanged
        return POSITION_NONE;
    }

    private void dispatchItemClick(ColumnCardAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            VipColumnInfo columnInfo = adapter.getData().get(position);
            clickListener.onColumnClick(columnInfo, baseQuickAdapter);
        }
    }

    public List<VipColumnInfo> getColumns(int position) {
        if (columns != null && columns.size() > position) {
            return columns.get(position);
        }
        return null;
    }

    public void setColumns(List<List<VipColumnInfo>> columns) {
        // Read before notifyDataSetChanged rebuilds the pages.
        int curPosition = pager.getCurrentItem();
        this.columns = columns;
        notifyDataSetChanged();
        // Only when the pager was on page 0 is it set to page 0 again after the refresh; other
        // positions are left to the pager.
        if (curPosition == 0) {
            pager.setCurrentItem(0);
        }
        // Swiping a looping pager is enabled only with two or more pages.
        if (pager instanceof SwipeLoopViewPager) {
            ((SwipeLoopViewPager) pager).setSwipeEnable(columns != null && columns.size() > 1);
        }
    }

    /**
     * Returns the first detached view cached for this position, or inflates a new view and caches
     * it.
     */
    public View obtainItemView(ViewGroup parent, int position) {
        LinkedList<View> recycledView = recycledViews.get(position);
        if (recycledViews.get(position) != null) {
            recycledView = recycledViews.get(position);
            if (recycledView == null) {
                recycledView = new LinkedList<View>();
                recycledViews.put(position, recycledView);
            }
            for (View view : recycledView) {
                if (view.getParent() == null) {
                    return view;
                }
            }
            return createItemView(parent, position, recycledView);
        } else {
            recycledView = new LinkedList<View>();
            recycledViews.put(position, recycledView);
            return createItemView(parent, position, recycledView);
        }
    }

    public final View createItemView(ViewGroup parent, int position, LinkedList<View> recycledView) {
        // Inflated with attachToRoot false because instantiateItem adds the view to the container
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_column_new, parent, false);
        recycledView.add(view);
        viewPositions.put(view, position);
        return view;
    }

    public interface ColumnClickListener {
        void onColumnClick(VipColumnInfo info, BaseQuickAdapter adapter);
    }
}
