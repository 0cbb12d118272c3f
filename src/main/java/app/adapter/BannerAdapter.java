/*
 * Shows a list of BannerData as image pages in a ViewPager and moves the pager forward on a
 * 4-second timer. Inflated page views are cached per position and reused once they have no parent.
 * setBanners swaps the data, ends the exposure of the old current banner, refreshes every page and
 * creates or updates the BannerExposureTracker. startAutoPlay and stopAutoPlay post and remove
 * autoScrollTask on the handler, and touching a page pauses play until the finger lifts.
 * setPageType has to be called before the first page is created, because createItemView calls
 * equals on pageType to pick the layout.
 */
package app.adapter;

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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.banner3.BannerExposureTracker;

import app.text.StringUtils;

import app.util.CollectionUtils;

import app.referer.RefererGlideUrlFactory;

import app.util.DensityUtils;

import app.analytics.welfare.WelfareEventTrackerKt;

/**
 * 支持缓存view复用
 */
public class BannerAdapter extends PagerAdapter {

    /**
     * Data behind the pages; getCount treats null as zero pages, and setBanners replaces it.
     */
    public List<BannerData> banners;
    /**
     * Views inflated for each adapter position, keyed by position; obtainItemView hands one back
     * only while it has no parent.
     */
    public SparseArray<LinkedList<View>> recycledViews;
    public OnBannerClickListener bannerClickListener;
    public Handler handler;
    /**
     * Exposure tracker, created lazily by ensureIndicator and given the same banner list on every
     * call.
     */
    public BannerExposureTracker indicator;
    /**
     * True while a post of autoScrollTask is pending. startAutoPlay sets it and returns early when
     * it is already set, so the task is never queued twice; stopAutoPlay clears it.
     */
    public boolean autoPlaying;
    /**
     * Picks the layout ("home", "ytkd" and "god_eye" get the home layout), the "ytkd" image
     * fallback and the "welfare_center" click tracking.
     */
    public String pageType;
    public String trackPage = "other";
    public boolean roundCorners = true;
    public ViewPager viewPager;

    /**
     * new Handler() binds to the Looper of the constructing thread, so autoScrollTask runs on that
     * thread.
     */
    public BannerAdapter(ViewPager viewPager, String trackPage) {
        recycledViews = new SparseArray<>();
        viewPositions = new HashMap<>();
        handler = new Handler();
        this.trackPage = trackPage;
        this.viewPager = viewPager;
    }

    /**
     * Each run advances one page, for example from item 2 to item 3, then reposts itself after
     * 4000 ms while autoPlaying holds. With no pager or fewer than two banners it clears
     * autoPlaying and stops reposting.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || banners == null || banners.size() <= 1) {
                autoPlaying = false;
                return;
            }
            int val = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(val);
            if (isAutoPlaying()) {
                handler.postDelayed(autoScrollTask, 4 * 1000);
            }
        }
    };

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so pages built
     * from the old list do not survive setBanners.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
        return v == o;
    }

    /**
     * The view is only detached from the container. It stays in recycledViews, and with its parent
     * gone obtainItemView can return it again for the same position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds a page from a cached or new view. The banner is stored as the view's tag, which
     * onBannerItemClick reads back before forwarding the click.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int pos) {
        View itemView = obtainItemView(container, pos);
        final ImageView iv = itemView.findViewById(R.id.iv_image);
        final BannerData banner = getBanner(pos);
        itemView.setTag(banner);
        String banner_img_url = banner.getImageUrl();
        // On "ytkd" pages an empty image URL falls back to the first entry of appImageUrlList.
        if ("ytkd".equals(pageType) && StringUtils.isEmpty(banner_img_url) && !CollectionUtils.isEmpty(banner.appImageUrlList)) {
            banner_img_url = banner.appImageUrlList.get(0);
        }
        // The corner radius is 8 dp converted to pixels; the same gray drawable serves as
        // placeholder and error image in both branches.
        if (roundCorners) {
            GlideRequestManagers.getRequestManager(iv.getContext())
                    .load(RefererGlideUrlFactory.createRefererUrl(banner_img_url))
                    .transform(new RoundedCorners(DensityUtils.dp2px(8)))
                    .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .into(iv);
        } else {
            GlideRequestManagers.getRequestManager(iv.getContext())
                    .load(RefererGlideUrlFactory.createRefererUrl(banner_img_url))
                    .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_eight)
                    .into(iv);
        }

        itemView.setOnTouchListener((v, event) -> onPageTouch(v, event));
        itemView.setOnClickListener(v -> onBannerItemClick(banner, pos, v));
        container.addView(itemView);
        return itemView;
    }

    // 按下时暂停自动轮播，抬起或取消后恢复
    private boolean onPageTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still gets the tap
        // after play resumes.
        return false;
    }

    /**
     * The listener is called only when a listener is set and the view's tag is a BannerData with
     * an image. It gets the banner captured at bind time, not the tag. The SensorsData view-click
     * call runs on every click, whether or not the banner was forwarded.
     */
    @SensorsDataInstrumented
    private void onBannerItemClick(BannerData banner, int pos, View v) {
        Object o = v.getTag();
        if (o != null && o instanceof BannerData &&
                bannerClickListener != null && ((BannerData) o).hasImage()) {
            bannerClickListener.onBannerClick(banner);
            if ("welfare_center".equals(pageType)) {
                //page_type 为welfare_center时，使用福利中心的banner点击埋点
                WelfareEventTrackerKt.trackWelfareBannerClick(pos);
            } else {
                trackBannerClick(pos, banner);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adapter position each inflated view was created for, written in createItemView.
     */
    public Map<View, Integer> viewPositions;

    /**
     * Returns the first view cached for this position that has no parent. Otherwise it inflates a
     * new view, adding a list for the position first if none exists.
     */
    public View obtainItemView(ViewGroup container, int pos) {
        if (recycledViews.get(pos) != null) {
            LinkedList<View> cached = recycledViews.get(pos);
            if (cached == null) {
                cached = new LinkedList<>();
                recycledViews.put(pos, cached);
            }
            for (View v : cached) {
                if (v.getParent() == null) {
                    return v;
                }
            }
            return createItemView(container, pos, cached);
        } else {
            LinkedList<View> cached = new LinkedList<>();
            recycledViews.put(pos, cached);
            return createItemView(container, pos, cached);
        }
    }

    /**
     * The new view is added to the position's cache and to viewPositions. It is inflated with
     * attachToRoot false because instantiateItem adds it to the container.
     */
    public final View createItemView(ViewGroup container, int position, LinkedList<View> cached) {
        int image_layout_id;
        if (pageType.equals("home") || pageType.equals("ytkd") || pageType.equals("god_eye")) {
            image_layout_id = R.layout.item_home_banner;
        } else {
            image_layout_id = R.layout.item_me_banner;
        }
        View v = LayoutInflater.from(container.getContext()).inflate(image_layout_id, container, false);
        cached.add(v);
        viewPositions.put(v, position);
        return v;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    /**
     * Returns null when there is no list or pos is at or past its end.
     */
    public BannerData getBanner(int pos) {
        if (banners!=null&&banners.size() > pos) {
            return banners.get(pos);
        } else {
            return null;
        }
    }

    /**
     * The tracker is built once, but updateBanners runs on every call so it follows list
     * replacements.
     */
    public final void ensureIndicator() {
        if (indicator == null) {
            indicator = new BannerExposureTracker(viewPager, banners, trackPage);
        }
        indicator.updateBanners(banners);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /**
     * true starts auto play and false stops it.
     */
    public void setPaused(boolean play) {
        if (play) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Ends the exposure of the current item only when the pager is shown, a tracker exists and the
     * index lies inside the list.
     */
    public void reportCurrentBanner() {
        if (viewPager != null && viewPager.isShown() && indicator != null && getCount() > 0) {
            int pos = viewPager.getCurrentItem();
            if (pos >= 0 && pos < banners.size()) {
                indicator.reportExposureEnd(pos, banners.get(pos));
            }
        }
    }

    public final void reportBannerShown() {
        if (viewPager != null && viewPager.isShown() &&
                indicator != null && getCount() > 0) {
            int pos = viewPager.getCurrentItem();
            indicator.reportExposureStart(pos);
        }
    }

    /**
     * The current item is read and the old banner's exposure ended before the list is swapped, so
     * the report uses the old list and index. Swiping is enabled only for two or more banners. The
     * tracker is touched only for a non-empty list.
     */
    public void setBanners(List<BannerData> banners) {
        int currentItem = viewPager.getCurrentItem();
        if (this.banners != null && !this.banners.isEmpty()) {
            reportCurrentBanner();
        }
        this.banners = banners;
        notifyDataSetChanged();
        if (currentItem == 0) {
            viewPager.setCurrentItem(0);
        }
        if(viewPager instanceof SwipeLoopViewPager){
            SwipeLoopViewPager loopViewPager = (SwipeLoopViewPager)viewPager;
            loopViewPager.setSwipeEnable(banners != null && banners.size() > 1);
        }
        // Setup indicator
        if (banners != null && !banners.isEmpty()) {
            ensureIndicator();
        }
    }

    public void setPageType(String type) {
        pageType = type;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    public void setRoundCorners(boolean enable) {
        roundCorners = enable;
    }

    /**
     * With two or more banners it schedules the first advance in 4 s and reports exposure. A
     * single banner with an image only reports exposure, and an empty list does nothing beyond
     * creating the tracker.
     */
    public void startAutoPlay() {
        if (autoPlaying || viewPager == null ||
                banners == null) {
            return;
        }
        if (indicator == null) {
            ensureIndicator();
        }
        if (banners.size() > 1) {
            autoPlaying = true;
            handler.postDelayed(autoScrollTask, 4 * 1000);
            reportBannerShown();
        } else if (banners.size() == 1 && banners.get(0).hasImage()) {
            reportBannerShown();
        }
    }

    /**
     * Removing the callback cancels a pending advance; when nothing is pending it has no effect.
     */
    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoScrollTask);
    }

    public final void trackBannerClick(int position, BannerData banner) {
        BannerTrackEventKt.trackBannerClick(banner, trackPage, position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerData banner);
    }

}
