/*
 * Checks the second page of the stock radio screen against a backend whose answers come from the
 * /g/radiocolumn test resource folder. The test opens the radio activity from the intent that
 * openStockRadio starts and moves the ViewPager to page 1. It finds the column fragment by
 * searching the fragment tree with columns(), then waits until that fragment's list holds two
 * rows. rowAt() forces each row to be laid out before its texts are read. A tap on the first row
 * must start the publisher home with the teacher's id and the audio source type.
 */
package com.soltetec.newstar.module.home.list.stockradio.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.home.list.StockRadioDetailActivity;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stock radio (opened from a web page's action) → the second page, "专栏" (StockColumnFragment): it lists the radio's
 * teachers from the server with their introductions ("--" for a nameless one); a tap opens the teacher's home on the
 * audio tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StockColumnTabTest {
    private static final String AUTHORS = "/rjhy-news/api/1/business/android/hxg/voice/authors";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The answers are read from a folder on the test classpath, so the expected names and the
        // id t-1 come from those resource files.
        backend = new LocalBackend(new File(getClass().getResource("/g/radiocolumn").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Runs up to 200 rounds of a 50 ms sleep plus 100 ms of looper time, about 10 s in all. It
     * returns without failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Searches depth-first through each child fragment manager. It returns the first column
     * fragment that has a view, or null when none is found.
     */
    private static StockColumnFragment columns(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof StockColumnFragment && f.getView() != null) {
                return (StockColumnFragment) f;
            }
            StockColumnFragment inner = columns(f);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Starts the search at the activity's own fragments. A top-level match is returned directly;
     * otherwise that fragment's children are searched.
     */
    private static StockColumnFragment columns(StockRadioDetailActivity radio) {
        for (Fragment f : radio.getSupportFragmentManager().getFragments()) {
            StockColumnFragment found = f instanceof StockColumnFragment && f.getView() != null ? (StockColumnFragment) f : columns(f);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Scrolling alone is not enough. The explicit 1080 by 1920 measure and layout make the
     * RecyclerView attach a holder for the position, which findViewHolderForAdapterPosition needs.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theColumnPageListsTheRadiosTeachersAndATapOpensTheTeachersHome() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.openStockRadio(web);
        Intent started = shadowOf(web).getNextStartedActivity();
        StockRadioDetailActivity radio = Robolectric.buildActivity(StockRadioDetailActivity.class, started)
                .setup().visible().get();
        ViewPager pages = radio.getWindow().getDecorView().findViewById(R.id.view_page);
        assertNotNull(pages);
        // the user swipes from the station page to the column page
        pages.setCurrentItem(1);
        // columns() is called again on every round because the fragment and its adapter appear at
        // different times.
        await(() -> columns(radio) != null && ((RecyclerView) columns(radio).getView().findViewById(R.id.rv)).getAdapter() != null
                && ((RecyclerView) columns(radio).getView().findViewById(R.id.rv)).getAdapter().getItemCount() >= 2);
        StockColumnFragment page = columns(radio);
        assertNotNull("the column page is not shown", page);
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + AUTHORS + "?appCode=")));

        RecyclerView list = page.getView().findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Teacher Sun", text(rowAt(list, 0), R.id.tv_author_name));
        assertEquals("Twenty years on the trading floor", text(rowAt(list, 0), R.id.tv_title));
        // The second teacher has no name in the served data, and the row shows "--" in its place.
        assertEquals("--", text(rowAt(list, 1), R.id.tv_author_name));
        assertEquals("Reads the policy news every morning", text(rowAt(list, 1), R.id.tv_title));

        // Drops any intents recorded before the tap, so the next one read is the one the tap
        // starts.
        shadowOf(radio).clearNextStartedActivities();
        rowAt(list, 0).performClick();
        // Runs 300 ms of main-looper time after the click, before the started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(radio).getNextStartedActivity();
        assertNotNull("the teacher's home was not opened", opened);
        assertEquals(PublisherHomeActivity.class.getName(), opened.getComponent().getClassName());
        // The home is opened for the first row's teacher, t-1, and on the audio tab.
        assertEquals("t-1", opened.getStringExtra("author_id"));
        assertEquals("audio", opened.getStringExtra("source_type"));
    }
}
