/*
 * Shows a list of TopNewsInfo items as pages in a ViewPager and can flip through them on a timer.
 * instantiateItem takes a cached view for the position or inflates a new one, then binds the
 * title, the formatted show time, the image and the listeners. setData swaps the list and rebuilds
 * every page, because getItemPosition always reports POSITION_NONE. Auto-scroll is a
 * self-reposting Runnable on a Handler, switched by startAutoScroll and stopAutoScroll. Touching a
 * page pauses it on finger down and resumes it on release or cancel.
 */
package app.home.topnews;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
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
import com.sina.ggt.httpprovider.data.TopNewsInfo;

import app.referer.RefererGlideUrlFactory;
import app.util.DateFormatter;
import app.util.DisplayFormatter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopNewsPagerAdapter extends PagerAdapter {

    /**
     * The pager that setData and the auto-scroll runnable read and move; it is set once in the
     * constructor.
     */
    private ViewPager viewPager;
    /**
     * Views inflated for each adapter position. A view is reused only while it has no parent,
     * which is after destroyItem has removed it; the lists only grow.
     */
    private SparseArray<LinkedList<View>> viewCache = new SparseArray<>();
    /**
     * Records the position each view was first inflated for; it is written in createView.
     */
    private Map<View, Integer> positionMap = new HashMap<>();
    private OnNewsClickListener clickListener;

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * adapter, and the runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Guards against stacking posts: it is set by startAutoScroll and cleared by stopAutoScroll,
     * or by the runnable when there are too few items.
     */
    private boolean autoPlaying;
    private int lastPosition = -1;
    private List<TopNewsInfo> topNewsList;
    /**
     * Each run moves one page forward, for example from item 3 to item 4, and posts itself again 4
     * seconds later while auto-play is still on. With no pager, no list or a single item, it
     * clears the flag instead and the chain ends.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && topNewsList != null && topNewsList.size() > 1) {
                int nextPosition = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(nextPosition);
                //4秒切换一次
                if (isAutoPlaying()) {
                    handler.postDelayed(autoScrollRunnable, 4 * 1000);
                }
            } else {
                // Clearing the flag here lets a later startAutoScroll post again once there is
                // enough data.
                autoPlaying = false;
            }
        }
    };

    /**
     * The list starts null, so getCount is 0 until setData is called.
     */
    public TopNewsPagerAdapter(ViewPager viewPager, String mode) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return topNewsList == null ? 0 : topNewsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getOrCreateView(container, position);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        MediumBoldTextView tv_news_title = view.findViewById(R.id.tv_news_title);
        TextView tv_time = view.findViewById(com.hyphenate.im.R.id.tv_time);

        //设置资讯列表展示字段
        TopNewsInfo item = getItem(position);
        // The tag carries the bound item, and handleItemClick reads it back.
        view.setTag(item);
        tv_news_title.setText(item.getTitle());
        // showTime is parsed to milliseconds and then formatted. The two flags are passed straight
        // to DisplayFormatter.
        tv_time.setText(DisplayFormatter.formatTime(DateFormatter.parseDateTimeToMillis(item.getShowTime()), true, false));
        // With no attributes, no image request is made and the ImageView is left as it was.
        if (item.getAttributes() != null) {
            GlideRequestManagers.getRequestManager(iv_image.getContext())
                    .load(RefererGlideUrlFactory.createRefererUrl(item.getAttributes().getImageUrl()))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(iv_image);
        }

        // Listeners are bound again on every use, so the click lambda captures the item now shown
        // rather than one from an earlier use of a cached view.
        bindListeners(view, item);
        // PagerAdapter requires the returned view to already be in the container.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every existing page counts as removed, notifyDataSetChanged destroys and
        // re-instantiates all pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removing the view clears its parent, and that makes it reusable by getOrCreateView.
        container.removeView(view);
    }

    /**
     * 获取一个view
     *
     * @param position viewPager 中adapter的位置
     */
    public View getOrCreateView(ViewGroup parent, int position) {
        // The first parentless view in the position's list is reused; otherwise a new view is
        // inflated and appended. For example, if position 2 has one cached view that is still
        // attached, a second view is inflated and the list grows to 2.
        View resultView = null;
        if (viewCache.get(position) != null) {
            LinkedList<View> cache = viewCache.get(position);
            if (cache == null) {
                cache = new LinkedList<>();
                viewCache.put(position, cache);
            }

            for (View view : cache) {
                if (view.getParent() == null) {
                    resultView = view;
                    break;
                }
            }

            if (resultView == null) {
                resultView = createView(parent, position, cache);
            }
        } else {
            LinkedList<View> cache = new LinkedList<>();
            viewCache.put(position, cache);
            resultView = createView(parent, position, cache);
        }

        return resultView;
    }

    public TopNewsInfo getItem(int position) {
        // Returns null when there is no list or the position is past the end.
        if (topNewsList != null && topNewsList.size() > position) {
            return topNewsList.get(position);
        }
        return null;
    }

    public final View createView(ViewGroup container, int position, LinkedList<View> cacheList) {
        // Inflated with attachToRoot false; instantiateItem adds the view to the container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_news_top, container, false);
        cacheList.add(view);
        positionMap.put(view, position);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindListeners(View view, TopNewsInfo info) {
        // The touch handler returns false, so the click listener still receives the tap.
        view.setOnTouchListener((v, event) -> onTouch(v, event));
        view.setOnClickListener(v -> {
            handleItemClick(info, v);
        });
    }

    /**
     * A finger down stops auto-scroll; up or cancel restarts it, and the restart does nothing if
     * auto-play is already running.
     */
    private boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void handleItemClick(TopNewsInfo item, View view) {
        // The listener fires only if the tag holds a TopNewsInfo and
        // component4().getAppImageUrlList() is non-empty. It receives the captured item. The
        // analytics call runs on every click either way.
        Object object = view.getTag();
        if (object != null && object instanceof TopNewsInfo) {
            if (clickListener != null && !TextUtils.isEmpty(((TopNewsInfo) object).component4().getAppImageUrlList())) {
                clickListener.onNewsClick(item);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public void setClickListener(OnNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<TopNewsInfo> topNewsList) {
        // The current item is read before the list is swapped. If it was 0, the pager is set back
        // to page 0 after the rebuild, and swiping is allowed only when there are at least two
        // items.
        int currentPosition = viewPager.getCurrentItem();
        this.topNewsList = topNewsList;
        notifyDataSetChanged();
        if (currentPosition == 0) {
            viewPager.setCurrentItem(0);
        }
        if (viewPager instanceof SwipeLoopViewPager) {
            ((SwipeLoopViewPager) viewPager).setSwipeEnable(topNewsList != null && topNewsList.size() > 1);
        }
    }

    public void startAutoScroll() {
        // The first advance comes 4 seconds after the start; repeated calls while running add no
        // more posts.
        if (!autoPlaying) {
            autoPlaying = true;
            handler.postDelayed(autoScrollRunnable, 4 * 1000);
        }
    }

    public void stopAutoScroll() {
        autoPlaying = false;
        // Removes the pending post. A run already in progress sees the cleared flag and does not
        // post again.
        handler.removeCallbacks(autoScrollRunnable);
    }

    public interface OnNewsClickListener {
        void onNewsClick(TopNewsInfo article);
    }
}
