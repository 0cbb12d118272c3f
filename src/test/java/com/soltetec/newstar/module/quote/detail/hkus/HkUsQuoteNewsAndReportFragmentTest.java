/*
 * Hosts HkUsQuoteNewsAndReportFragment directly for a Hong Kong stock and moves its pager to the
 * second page. It checks that HkUsQuoteNewsFragment requests the stock's news, binds the one
 * served item, and opens a web view activity when the row receives a tap as raw touch events.
 * Per-test setup writes the news JSON, starts LocalBackend and sets silver.server; tearDown undoes
 * both.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The HK/US stock's news-and-announcement tab: its second page (新闻) asks the server for the stock's news by market and
 * symbol, lists them, and tapping a row opens the news article in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class HkUsQuoteNewsAndReportFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The served path carries the svc-gmg-quote prefix, the same prefix the asserted request
        // uses.
        File news = new File(data, "GET/svc-gmg-quote/api/1/stock/news/list.json");
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":0,\"data\":[{\"news_id\":\"n1\",\"type\":1,\"title\":\"腾讯发布季度业绩\","
                + "\"media\":\"港股日报\",\"ctime_str\":\"2026-12-15 09:30:00\",\"url\":\"https://news.example/n1\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theNewsPageListsTheStocksNewsAndOpensOneOnTap() {
        Stock stock = new Stock();
        stock.name = "腾讯控股";
        stock.symbol = "00700";
        stock.market = "hk";
        Bundle args = new Bundle();
        // The fragment is given its stock in the arguments under stock_data.
        args.putParcelable("stock_data", stock);
        HkUsQuoteNewsAndReportFragment fragment = new HkUsQuoteNewsAndReportFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        // Item 1 is the news page. Idling the looper afterwards lets the pager create that page's
        // fragment before the child fragments are searched.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        HkUsQuoteNewsFragment newsPage = null;
        // Only direct children of the host fragment's child manager are searched, and the last
        // match wins.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof HkUsQuoteNewsFragment) {
                newsPage = (HkUsQuoteNewsFragment) child;
            }
        }
        assertNotNull(newsPage);
        RecyclerView list = newsPage.getView().findViewById(R.id.recycler_view);
        // Waits up to 100 rounds of 100 ms looper time, with no real sleep, for the adapter to
        // receive items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /svc-gmg-quote/api/1/stock/news/list?market=hk&symbol=00700&page=0&pageSize=20&type=1"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Manual measure and layout make the list create its row views, so getChildAt(0) is
        // non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("腾讯发布季度业绩", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("港股日报", ((TextView) row.findViewById(R.id.tv_from)).getText().toString());

        long now = SystemClock.uptimeMillis();
        // At x=10 and one pixel below the row's top edge, the touch lands inside the first row.
        float y = row.getTop() + 1;
        // A down and an up at the same point, 50 ms apart, form a tap delivered through the list's
        // touch handling rather than through performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().contains("WebViewActivity"));
    }
}
