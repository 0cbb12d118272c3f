package com.soltetec.newstar.module.fund.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.BannerData;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The fund page's banner strip: it pages on its own while the page is shown and holds still while hidden. */
@RunWith(RobolectricTestRunner.class)
public class DorvaDexViewTest {

    private static BannerData banner(String image) {
        BannerData data = new BannerData();
        data.image = image;
        return data;
    }

    @Test
    public void theBannersPageOnlyWhileThePageIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DorvaDexView view = new DorvaDexView(activity);
        view.setBannerData(Arrays.asList(banner("http://127.0.0.1/a.png"), banner("http://127.0.0.1/b.png")));
        ViewPager pager = view.findViewById(R.id.fund_banner_view_pager);

        // the page is hidden: the strip holds still
        view.stopAutoPlay();
        int shown = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown, pager.getCurrentItem());

        // the page is shown again: the strip moves on to the next banner
        view.startAutoPlay();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals((shown + 1) % 2, pager.getCurrentItem());
    }
}
