/*
 * Checks the "more videos" list on a video detail page against a local HTTP backend that answers
 * from the /g/videodetail test resources. setUp points the app at that backend through the
 * silver.server system property, and tearDown removes the property again. The test launches the
 * detail activity through the app's own starter and pumps the main looper until the recommend
 * fragment holds three items. It then checks the request the app sent and reads each row by laying
 * the RecyclerView out at a fixed size. Last, it taps a row and inspects the intent that was
 * started.
 */
package com.soltetec.newstar.module.headline.detail;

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
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The "more videos" list under a video news (VideoRecommendFragment, added by VideoDetailFragment once the detail has
 * loaded): it asks for the video subject's newest page, leaves out the video being watched, shows at most three, and a
 * tap opens the chosen video's own detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecommendListTest {
    /**
     * Started anew for each test, and it records every request it receives so the test can assert
     * on them.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(new File(getClass().getResource("/g/videodetail").toURI()), 0).start();
        // The property is set before HttpApiFactory.clear() below, so the clients rebuilt after
        // the clear see this test's address.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Removing the property keeps a later test from picking up the address of a backend that
        // has already been stopped.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Returns null until VideoDetailFragment has added the child and that child's view exists, so
     * callers poll this method rather than calling it once.
     */
    private static VideoRecommendFragment recommend(VideoDetailFragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoRecommendFragment && f.getView() != null) {
                return (VideoRecommendFragment) f;
            }
        }
        return null;
    }

    private static View rowAt(RecyclerView rows, int position) {
        // scrollToPosition only requests a layout; the explicit measure and layout at 1080x1920
        // make the RecyclerView bind the holder, so findViewHolderForAdapterPosition can find it.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    @Test
    public void theMoreVideosListLeavesOutTheWatchedVideoAndATapOpensTheChosenOne() throws Exception {
        // The shadow records the intent that startVideoDetail builds instead of launching it, so
        // the detail activity is built from exactly the extras the starter sets.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startVideoDetail(list, "news-7");
        Intent intent = shadowOf(list).getNextStartedActivity();
        // visible() attaches the window, so the fragment views are created and shown.
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().visible().get();
        VideoDetailFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDetailFragment) {
                page = (VideoDetailFragment) f;
            }
        }
        assertNotNull(page);
        // Polls for at most 200 rounds, each a 50 ms sleep for the background request plus 100 ms
        // of main-looper time for the posted callbacks. On a timeout it falls through, and the
        // assertions below report the failure.
        for (int i = 0; i < 200 && (recommend(page) == null || recommend(page).adapter == null
                || recommend(page).adapter.getData().size() < 3); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        VideoRecommendFragment more = recommend(page);
        assertNotNull("the recommend list was not added", more);
        // The request log is the failure message. The page asks for limit=4, while exactly three
        // rows are expected below.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r ->
                r.startsWith("GET /rjhy-news/api/1/android/news/list?") && r.contains("subject=zxg.video")
                        && r.contains("direction=DOWN") && r.contains("limit=4") && r.contains("dataType=4")));

        RecyclerView rows = more.getView().findViewById(R.id.rv);
        List<String> titles = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Exactly three, not at least three: this is the cap on the list.
        assertEquals(3, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // one row at a time, scrolled to the top of the list
            View row = rowAt(rows, i);
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Opening bell recap", "Reading the order book", "Three signals before a breakout"), titles);
        assertEquals(Arrays.asList("Teacher Wu", "Teacher Ma", "Teacher Wu"), names);

        // Row 1 is the second title, "Reading the order book"; its tap must carry news id v-2. The
        // looper is idled so that any work the click posts can run.
        rowAt(rows, 1).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The started intent is read from the detail activity, because that activity is what
        // launches the chosen video.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the chosen video was not opened", opened);
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v-2", opened.getStringExtra("video_detail_news_id"));
    }
}
