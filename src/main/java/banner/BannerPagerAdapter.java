/*
 * Drives a banner carousel by supplying one image page per BannerData to a ViewPager, reusing
 * inflated page views per position and loading each image through Glide with rounded corners. A
 * Handler-posted task advances the pager every 4000 ms while autoPlaying is true. Touching a page
 * pauses the rotation and lifting the finger resumes it. setBanners swaps the data and rebuilds
 * every page. Exposure goes to a BannerExposureTracker and clicks go to BannerTrackEventKt, both
 * tagged with source.
 */
package banner;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;

import app.banner3.BannerExposureTracker;
import app.util.DensityUtils;
import app.referer.RefererGlideUrlFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图管理
 * 内部负责初始化、监听事件、处理选中等
 */
public class BannerPagerAdapter extends PagerAdapter {

    //数据缓存
    public List<BannerData> banners;

    //子View缓存
    public SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();
    /**
     * Records the position each inflated view was first created for; entries are added in
     * createItemView.
     */
    public Map<View, Integer> viewPositions = new HashMap<>();

    /**
     * Tag passed to exposure and click tracking; the constructor replaces this default.
     */
    public String source = "other";
    public OnBannerClickListener clickListener;
    /**
     * Created lazily by updateIndicator, on the first non-empty setBanners or the first
     * startAutoScroll.
     */
    public BannerExposureTracker indicator;

    /**
     * True while an auto-scroll chain is scheduled; clearing it stops the running task from
     * reposting itself.
     */
    public boolean autoPlaying;
    //自动轮播任务
    public Handler handler = new Handler();
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // With no pager, no data or a single banner there is nothing to rotate, so the flag is
            // cleared and the chain ends here.
            if (viewPager == null || banners == null || banners.size() <= 1) {
                //不满足条件时直接返回
                autoPlaying = false;
                return;
            }
            int currentIndex = viewPager.getCurrentItem();
            // Moves one page forward on each tick, for example from item 2 to item 3.
            int autoScrollTo = currentIndex + 1;
            viewPager.setCurrentItem(autoScrollTo);

            // Reposts only while autoPlaying is still true, so clearing the flag ends the loop
            // after the current tick.
            if (isAutoPlaying()) {
                //非暂停状态，递归发送延迟消息
                handler.postDelayed(autoScrollTask, 4000L);
            }
        }
    };

    public ViewPager viewPager;

    public BannerPagerAdapter(@NonNull ViewPager pager, @NonNull String source) {
        this.source = source;
        this.viewPager = pager;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    public BannerData getBanner(int position) {
        // Returns null when there is no data or position is past the end of the list.
        if (banners != null && banners.size() > position) {
            return banners.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so setBanners
        // redraws all pages with the new data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in recycledViews and becomes reusable because its
        // parent is now null.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //复用机制
        View itemView = getItemView(container, position);

        ImageView imageView = itemView.findViewById(R.id.banner_item_image);
        // When the position has no banner, the image load is skipped.
        BannerData banner = getBanner(position);
        if (banner != null) {
            GlideRequestManagers.getRequestManager(imageView.getContext())
                    .load(RefererGlideUrlFactory.createRefererUrl(banner.getImageUrl()))
                    .transform(new RoundedCorners(DensityUtils.dpToPx(10)))
                    .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .into(imageView);
        }
        //触发事件
        itemView.setOnTouchListener((v, event) -> this.onTouch(v, event));
        // banner and position are captured per instantiation, so a reused view gets listeners
        // bound to the current page's values.
        itemView.setOnClickListener(v -> this.onItemClick(banner, position, v));
        //为ViewPager加上内容View
        container.addView(itemView);
        // The view itself serves as the page key, matching the identity check in isViewFromObject.
        return itemView;
    }

    /**
     * 获取子View  使用复用机制
     * @param parent parent
     * @param position 位置
     * @return 子View
     */

    public View getItemView(ViewGroup parent, int position) {
        // The cache is keyed by adapter position, so a view is reused only for the position it was
        // made for.
        LinkedList<View> holders = recycledViews.get(position);
        if (holders == null) {
            //该位置无缓存时新建
            holders = new LinkedList<>();
            recycledViews.put(position, holders);
        }
        //寻找未被添加的View
        for (View holder : holders) {
            // A null parent means destroyItem has already removed the view from the pager, so it
            // is free to reuse.
            if (holder.getParent() == null) {
                return holder;
            }
        }

        return createItemView(parent, position, holders);
    }

    /**
     * 创建新的内容View 只在缓存区无可用时调用
     * @param parent parent
     * @param position 位置
     * @param holders 缓存
     * @return View
     */

    public final View createItemView(ViewGroup parent, int position, LinkedList<View> holders) {
        // attachToRoot is false because instantiateItem adds the view to the container itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fund_banner_viewpager_item_view, parent, false);
        //保存至缓存
        holders.add(itemView);
        //缓存新的 -> 位置关系
        viewPositions.put(itemView, position);
        return itemView;
    }

    public final void updateIndicator() {
        if (indicator == null) {
            indicator = new BannerExposureTracker(viewPager, banners, source);
        }
        // Runs on every call and pushes the current list into the existing tracker.
        indicator.updateBanners(banners);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public void refreshIndicator() {
        if (indicator != null) {
            int select = viewPager.getCurrentItem();
            // Ends exposure for the visible page only when its index lies within the list.
            if (select >= 0 && select < banners.size()) {
                indicator.reportExposureEnd(select, banners.get(select));
            }
        }
    }

    public final void selectIndicator() {
        if (indicator != null) {
            indicator.reportExposureStart(viewPager.getCurrentItem());
        }
    }

    public void setBanners(List<BannerData> banners) {
        //return to start set
        int current = viewPager.getCurrentItem();
        this.banners = banners;
        notifyDataSetChanged();
        if (current == 0) {
            viewPager.setCurrentItem(0);
        }

        if (viewPager instanceof SwipeLoopViewPager) {
            // Swiping is enabled only when there are two or more banners.
            boolean swipeEnable = banners != null && banners.size() > 1;
            ((SwipeLoopViewPager) viewPager).setSwipeEnable(swipeEnable);
        }

        //init indicator
        if (banners != null && !banners.isEmpty()) {
            updateIndicator();
        }
    }

    public void setClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void startAutoScroll() {
        // The autoPlaying guard keeps repeated calls, such as one on every ACTION_UP, from
        // scheduling a second parallel chain.
        if (autoPlaying || viewPager == null || banners == null) {
            return;
        }
        if (indicator == null) {
            updateIndicator();
        }
        if (banners.size() > 1) {
            autoPlaying = true;
            //发送定时轮播
            handler.postDelayed(autoScrollTask, 4000L);
            //init indicator
            selectIndicator();
        } else if (banners.size() == 1 && banners.get(0).hasImage()) {
            // A single banner does not rotate, but it still reports exposure start when it has an
            // image.
            selectIndicator();
        }
    }

    public void stopAutoScroll() {
        // Clearing the flag and removing pending callbacks together halt the loop whether or not a
        // tick is queued.
        autoPlaying = false;
        //清除未执行的消息
        handler.removeCallbacks(autoScrollTask);
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //停止轮播
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //轮播开始
                startAutoScroll();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager can still swipe and the click
        // listener still fires.
        return false;
    }

    @SensorsDataInstrumented
    private void onItemClick(BannerData banner, int position, View v) {
        // The listener and click tracking run only for banners with an image, while the view click
        // is passed to Sensors Data in every case.
        if (clickListener != null && banner.hasImage()) {
            clickListener.onBannerClick(banner);
            trackClick(position, banner);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackClick(int position, BannerData banner) {
        BannerTrackEventKt.trackBannerClick(banner, source, position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerData banner);
    }
}
