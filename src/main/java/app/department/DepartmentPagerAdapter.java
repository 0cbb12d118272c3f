/*
 * Pages a list of department groups through a ViewPager, with one RecyclerView column per page,
 * each bound to a DedicatedSaleDepartmentAdapter. instantiateItem gets a view from a per-position
 * cache via obtainView, creates the inner adapter once, and then binds that position's group.
 * destroyItem only detaches the view, so it stays cached for reuse. setDepartments replaces the
 * data and forces every page to rebuild, and row taps go to the registered
 * DepartmentClickListener.
 */
package app.department;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltetec.newstar.base.support.widget.SwipeLoopViewPager;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.DedicatedSaleDepartmentAdapter;
import com.sina.ggt.httpprovider.data.dragon.GangSale;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DepartmentPagerAdapter extends PagerAdapter {

    /**
     * Inflated views for each page position; a view whose parent is null is detached and can be
     * reused, but only for the same position.
     */
    public SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();
    public Map<View, Integer> viewPositions = new HashMap<>();
    public DepartmentClickListener clickListener;
    public List<List<GangSale>> departments;
    public ViewPager viewPager;

    public DepartmentPagerAdapter(ViewPager viewPager, String lhbDate) {
        this.viewPager = viewPager;
    }

    /**
     * Looks up the tapped row's GangSale in the inner adapter's own data, so the item matches what
     * that column currently shows.
     */
    private void dispatchItemClick(DedicatedSaleDepartmentAdapter adapter, BaseQuickAdapter baseQuickAdapter,View view, int position) {
        if (clickListener != null) {
            clickListener.onDepartmentClick(adapter.getData().get(position),baseQuickAdapter);
        }
    }

    public final View createView(ViewGroup container, int position, LinkedList<View> views) {
        // Inflated with attachToRoot false because instantiateItem adds the view to the container
        // itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_department_column_view, container, false);
        views.add(view);
        viewPositions.put(view, position);
        return view;
    }

    public List<GangSale> getDepartment(int position) {
        // Returns null when there is no list or the position is past the end, e.g. three groups
        // and position 3.
        if (departments != null && departments.size() > position) {
            return departments.get(position);
        }
        return null;
    }

    public View obtainView(ViewGroup container, int position) {
        if (recycledViews.get(position) != null) {// 缓存存在，
            LinkedList<View> views = recycledViews.get(position);
            if (views == null) {
                views = new LinkedList<>();
                recycledViews.put(position, views);
            }
            for (View v : views) {
                // 缓存中的view无用，则使用缓存中的view
                if (v.getParent() == null) {
                    return v;
                }
            }
            // 缓存中的view全部有用，返回一个新的view
            return createView(container, position, views);
        } else {// 缓存不存在
            LinkedList<View> views = new LinkedList<>();
            recycledViews.put(position, views);
            return createView(container, position, views);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new
        // department data reaches pages already on screen.
        return POSITION_NONE;
    }

    public void setDepartments(List<List<GangSale>> departments) {
        int oldIndex = viewPager.getCurrentItem();
        this.departments = departments;
        notifyDataSetChanged();
        // The current index is read before notifyDataSetChanged; when it was 0, the pager is
        // explicitly set back to the first page.
        if (oldIndex == 0) {
            viewPager.setCurrentItem(0);
        }

        // Swiping is allowed only when there are at least two groups to page between.
        if (viewPager instanceof SwipeLoopViewPager) {
            ((SwipeLoopViewPager) viewPager).setSwipeEnable(departments != null && departments.size() > 1);
        }
    }

    public void setOnDepartmentClickListener(DepartmentClickListener l) {
        clickListener = l;
    }

    @Override
    public int getCount() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position);
        RecyclerView rv = view.findViewById(R.id.rv_department_column);
        // A reused view keeps its adapter, so the adapter and its click listener are created once
        // per column view, while the data is rebound on every instantiation.
        if (rv.getAdapter() == null) {
            DedicatedSaleDepartmentAdapter adapter = new DedicatedSaleDepartmentAdapter();
            adapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> dispatchItemClick(adapter, baseQuickAdapter, itemView, i));
            rv.setAdapter(adapter);
        }
        ((DedicatedSaleDepartmentAdapter) rv.getAdapter()).setNewData(getDepartment(position));

        container.addView(view);
        return view;
    }

    public interface DepartmentClickListener {
        void onDepartmentClick(GangSale department, BaseQuickAdapter baseQuickAdapter);
    }


}
