/*
 * Pages a list of icon groups: each page is a three-column grid RecyclerView that shows one inner
 * list of formData. Page views are cached per position in recycledViews and reused once they are
 * detached. viewPositions records the position each view was inflated for. Because getItemPosition
 * returns POSITION_NONE, setData's notifyDataSetChanged makes the pager rebuild every page. A
 * click in any grid is passed to itemClickListener with the clicked IconListInfo.
 */
package formcard;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.column.NewsItemDecoration;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltetec.newstar.module.quote.quatalia.technicalform.FormCardAdapter;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import com.sina.ggt.httpprovider.data.IconListInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;

public class FormCardPagerAdapter extends PagerAdapter {
    public SparseArray<LinkedList<View>> recycledViews;
    public Map<View, Integer> viewPositions;
    public List<List<IconListInfo>> formData;
    public ViewPager viewPager;


    public FormCardPagerAdapter(ViewPager viewPager, String ssbkId) {
        recycledViews = new SparseArray<>();
        viewPositions = new HashMap<>();
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Before setData is called, or after it is given null, the pager has no pages.
        if (formData == null)
            return 0;
        return formData.size();
    }

    public List<IconListInfo> getColumn(int position) {
        // A null list or an out-of-range position gives null, which is passed straight to the grid
        // adapter's setNewData.
        if (formData !=null&&formData.size()>position){
            return formData.get(position);

        }else {
            return null;
        }
    }

    public void setData(List<List<IconListInfo>> data) {
        // The current page is read before the data is swapped, so the rebuild does not change
        // which index is tested.
        int currentItem = viewPager.getCurrentItem();
        this.formData = data;
        notifyDataSetChanged();
        if (currentItem == 0) {
            viewPager.setCurrentItem(0);
        }
        // Swiping is enabled only when there are at least two pages. Null, empty or single-page
        // data disables it.
        if (viewPager instanceof SwipeLoopViewPager) {
            ((SwipeLoopViewPager) viewPager).setSwipeEnable(data != null && data.size() > 1);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainColumnView(container, position);
        RecyclerView rvColumn = view.findViewById(R.id.rv_column);
        // Only a freshly inflated view lacks an adapter. A reused view keeps its adapter, layout
        // manager and decoration, so the decoration is not added a second time.
        if (rvColumn.getAdapter() == null) {
            FormCardAdapter cardAdapter = new FormCardAdapter();
            cardAdapter.setOnItemClickListener((baseQuickAdapter, itemView, itemPosition) -> onItemClick(cardAdapter, baseQuickAdapter, itemView, itemPosition));
            rvColumn.setAdapter(cardAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
            rvColumn.setLayoutManager(layoutManager);
            rvColumn.addItemDecoration(new NewsItemDecoration());
        }
        // On both fresh and reused views the grid's data is replaced with this position's list.
        FormCardAdapter cardAdapter = (FormCardAdapter)rvColumn.getAdapter();
        cardAdapter.setNewData(getColumn(position));
        // The view itself is the page key, which matches the identity check in isViewFromObject.
        container.addView(view);
        return view;

    }

    public View obtainColumnView(ViewGroup container, int position) {
        if (recycledViews.get(position) != null) {
            LinkedList<View> viewList = recycledViews.get(position);
            if (viewList == null) {
                viewList = new LinkedList<>();
                recycledViews.put(position, viewList);
            }
            // Returns the first cached view for this position that has no parent, meaning it is
            // not attached to a container. If every cached view is still attached, another view is
            // inflated and added to the same list. For example, a position whose only view is
            // still attached ends up with two cached views.
            for (View view : viewList) {
                if (view.getParent() == null) {
                    return view;
                }
            }
            return createColumnView(container, position, viewList);
        } else {
            LinkedList<View> viewList = new LinkedList<>();
            recycledViews.put(position, viewList);
            return createColumnView(container, position, viewList);
        }
    }

    public final View createColumnView(ViewGroup container, int position, LinkedList<View> viewList) {
        // The view is inflated without being attached, because instantiateItem attaches it after
        // binding its data.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_form_column_view, container, false);
        viewList.add(view);
        viewPositions.put(view, position);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view stays in recycledViews and now has no parent, so obtainColumnView can
        // hand it out again.
        container.removeView((View) object);
    }
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(FormCardAdapter shareTopicAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            // position indexes the data of the grid that was clicked, so the listener receives the
            // IconListInfo shown in that cell.
            itemClickListener.onItemClick(shareTopicAdapter.getData().get(position),adapter);
        }

    }

    public interface ItemClickListener {
        void onItemClick(IconListInfo info,BaseQuickAdapter adapter);

    }
}
