package app.banner;

import androidx.viewpager.widget.ViewPager;

import com.sina.ggt.httpprovider.data.BannerData;

import java.util.List;

import app.adapter.BannerAdapter;

/**
 * The banner pager of the simulated-trade screens: a BannerAdapter whose click listener also gets
 * the clicked banner's position in the list, with start/stop of the automatic scrolling and a
 * release for when the screen goes away.
 */
public class BannerViewAdapter extends BannerAdapter {

    private BannerListener bannerListener;

    public BannerViewAdapter(ViewPager viewPager, String trackPage) {
        super(viewPager, trackPage);
    }

    public List<BannerData> getData() {
        return banners;
    }

    public void setData(List<BannerData> data) {
        setBanners(data);
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    /**
     * position is the banner's index in the list (0 for the first).
     */
    public void setBannerListener(final BannerListener listener) {
        bannerListener = listener;
        if (listener == null) {
            setOnBannerClickListener(null);
            return;
        }
        setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerData banner) {
                int position = banners == null ? -1 : banners.indexOf(banner);
                listener.onBannerClick(position, banner);
            }
        });
    }

    public void startLoop() {
        startAutoPlay();
    }

    public void stopLoop() {
        stopAutoPlay();
    }

    /**
     * Stops the scrolling and drops every pending scroll step.
     */
    public void release() {
        stopAutoPlay();
        handler.removeCallbacksAndMessages(null);
    }
}
