/*
 * Pager adapter for a carousel of recommended items, where each page shows an image, a title and a
 * formatted time. Page views are recycled from a per-position cache of inflated views. setData
 * rebinds every page, because getItemPosition always returns POSITION_NONE. Auto-scroll uses a
 * Handler that advances the ViewPager one page every four seconds while autoPlaying is set;
 * touching a page stops it and lifting the finger restarts it. Clicks reach the registered
 * OnItemClickListener and are also reported to the analytics helper.
 */
package headline;

import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.RecommendInfo;

import app.referer.RefererGlideUrlFactory;
import app.util.DisplayFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RecommendPagerAdapter extends PagerAdapter {
    /**
     * Maps each inflated view to the position it was created for; written in createItemView.
     */
    public Map<View, Integer> viewPositions = new HashMap<>();
    public ViewPager viewPager;
    /**
     * Per-position pool of inflated views. A pooled view is reused only when it has no parent,
     * which holds once destroyItem has removed it from the pager.
     */
    public SparseArray<LinkedList<View>> viewCache = new SparseArray<>();
    public List<RecommendInfo> recommendList;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so autoScrollTask runs on
     * that thread.
     */
    public Handler handler = new Handler();
    public OnItemClickListener listener;
    public boolean autoPlaying;
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // With no pager or fewer than two items the loop ends and clears autoPlaying.
            // Otherwise it moves to current+1 (page 2 becomes 3) and reposts only while
            // autoPlaying is still true, so a stopAutoScroll between ticks ends the loop.
            if (viewPager != null && recommendList != null && recommendList.size() > 1) {
                int curPage = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(curPage);
                if (isAutoPlaying()) {
                    handler.postDelayed(autoScrollTask, 4000);
                }
            } else {
                autoPlaying = false;
            }
        }
    };

    public RecommendPagerAdapter(ViewPager viewPager, String blockId) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return recommendList == null ? 0 : recommendList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so new
        // data is always rebound.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getOrCreateView(container, position);
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView tv_news_title = (MediumBoldTextView) view.findViewById(R.id.tv_news_title);
        TextView tv_time = view.findViewById(com.hyphenate.im.R.id.tv_time);
        RecommendInfo item = (RecommendInfo) getItem(position);
        // The tag lets onItemClick check that the view holds a RecommendInfo before notifying the
        // listener.
        view.setTag(item);
        tv_news_title.setText(item.title);
        tv_time.setText(DisplayFormatter.formatTime(item.showTime, true, false));

        // The image loads only when attribute is set. It uses a referer-carrying URL and shows the
        // default image as placeholder and on error.
        if (item.attribute != null) {
            GlideRequestManagers.getRequestManager(imageView.getContext()).load(RefererGlideUrlFactory.createRefererUrl(item.cusImageUrl))
                    .error(R.drawable.ic_default_image)
                    .placeholder(R.drawable.ic_default_image)
                    .into(imageView);
        }
        bindListeners(view, item);
        container.addView(view);
        return view;
    }

    public View getOrCreateView(ViewGroup parent, int position) {
        // A known position reuses the first pooled view with no parent; if all are still attached,
        // a new view is inflated and added to that pool. A new position gets an empty pool first.
        if (viewCache.get(position) != null) {
            LinkedList<View> viewList = viewCache.get(position);
            if (viewList == null) {
                viewList = new LinkedList<>();
                viewCache.put(position, viewList);
            }
            View reuseView = null;
            for (Iterator<View> iter = viewList.iterator(); iter.hasNext(); ) {
                View view = iter.next();
                if (view.getParent() == null) {//缓存池对象已经脱离viewPager才能使用
                    reuseView = view;
                    break;
                }
            }
            if (reuseView == null) {
                reuseView = createItemView(parent, position, viewList);
            }
            return reuseView;
        } else {
            LinkedList<View> viewList = new LinkedList<>();
            viewCache.put(position, viewList);
            return createItemView(parent, position, viewList);
        }
    }

    public final View createItemView(ViewGroup parent, int position, LinkedList<View> viewList) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching; instantiateItem adds the view to the container itself.
        View view = layoutInflater.inflate(R.layout.item_main_news_top, parent, false);
        viewList.add(view);
        viewPositions.put(view, position);
        return view;
    }

    public Object getItem(int position) {
        if (recommendList != null && recommendList.size() > position) {
            return recommendList.get(position);
        }
        return null;
    }

    public void bindListeners(View view, final Object item) {
        // The touch handler returns false, so the click listener still receives the gesture.
        view.setOnTouchListener((v, event) -> RecommendPagerAdapter.this.handleTouch(v, event));
        view.setOnClickListener(v -> onItemClick(item, v));
    }

    private boolean handleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Down pauses auto-scroll; up or cancel restarts it, and move is ignored.
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return false;
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    @SensorsDataInstrumented
    private void onItemClick(Object item, View view) {
        // The listener is called only when the tag is a RecommendInfo and a listener is set; the
        // analytics click is tracked in every case.
        if (view.getTag() != null && view.getTag() instanceof RecommendInfo && listener != null) {
            listener.onItemClick(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching the view here is what makes it reusable by getOrCreateView.
        container.removeView((View) object);
    }

    public void setData(List<RecommendInfo> recommends) {
        // The current item is read before the new list is applied; if it was 0, the pager is set
        // back to page 0 after the refresh.
        int curPos = viewPager.getCurrentItem();
        this.recommendList = recommends;
        notifyDataSetChanged();
        if (curPos == 0) {
            viewPager.setCurrentItem(0);
        }
        // Swiping is enabled only when there is more than one item.
        if (viewPager instanceof SwipeLoopViewPager) {
            ((SwipeLoopViewPager) viewPager).setSwipeEnable(recommends != null && recommends.size() > 1);
        }
    }

    public void startAutoScroll() {
        // The guard prevents a second pending task: calling it while already playing does nothing.
        if (!autoPlaying) {
            autoPlaying = true;
            handler.postDelayed(autoScrollTask, 4000L);
        }
    }

    public void stopAutoScroll() {
        // Clearing the flag and removing the callback together end the loop, even if a tick is
        // already running, because run checks isAutoPlaying before reposting.
        autoPlaying = false;
        handler.removeCallbacks(autoScrollTask);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

}
