/*
 * Starts the plate ranking with the extras its caller uses, by capturing the intent that Anko
 * builds from a plain host activity. It then builds the real activity from that intent against a
 * backend serving three plates. The test waits for the concept page's list to fill, checks the
 * request and each row's name, change and leader, and taps a row. A fresh folder and backend are
 * made for each test and torn down after it. Row layout and text reading come from
 * ZenriMexActivityTest.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank;

import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.row;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import localbackend.LocalBackend;
import org.jetbrains.anko.internals.AnkoInternals;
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
 * The plate ranking, opened as the plates quote list opens it from its concept section's "more" header
 * (position 1, hq_bk): the concept tab is selected, its page lists the plates the sector server ranks with their
 * change and leading stock, and a tapped plate opens its quote detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BKPlateRankActivityTest {
    /**
     * An instance rule, so each test gets its own data folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // POST requests map to files in the same way as GET, so this file answers POST
        // /sector/api/1/plate/block/list.
        File plates = new File(data, "POST/sector/api/1/plate/block/list.json");
        plates.getParentFile().mkdirs();
        // The rows keep this served order. formatPlateRate 2.3 shows as "+2.30%": two places, with
        // a plus sign for rises. -0.45 keeps its own minus sign as "-0.45%".
        Files.write(plates.toPath(), ("{\"code\":0,\"data\":{\"datas\":["
                + "{\"plateName\":\"Robotics\",\"plateCode\":\"BK1001\",\"formatPlateRate\":5.12,\"topSecurityName\":\"Alpha Robot\"},"
                + "{\"plateName\":\"Lithium\",\"plateCode\":\"BK1002\",\"formatPlateRate\":2.3,\"topSecurityName\":\"Beta Power\"},"
                + "{\"plateName\":\"Liquor\",\"plateCode\":\"BK1003\",\"formatPlateRate\":-0.45,\"topSecurityName\":\"Gamma Wine\"}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Cleared in tearDown so the property set for this test's backend does not carry over.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theConceptTabListsTheRankedPlates() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only captures the started intent, so position 1 and hq_bk true reach
        // BKPlateRankActivity exactly as its caller would send them.
        AnkoInternals.internalStartActivity(host, BKPlateRankActivity.class, new Pair[] {
                new Pair<>("position", 1), new Pair<>("hq_bk", true)});
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BKPlateRankActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the extras to the activity; visible() attaches
        // its window so views can be laid out and clicked.
        BKPlateRankActivity activity = Robolectric.buildActivity(BKPlateRankActivity.class, intent).setup().visible().get();

        // Position 1 selects the concept tab; the extras chose it and no swipe was made.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = waitForConceptRows(activity);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /sector/api/1/plate/block/list"));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String[] names = {"Robotics", "Lithium", "Liquor"};
        String[] percents = {"+5.12%", "+2.30%", "-0.45%"};
        String[] leaders = {"Alpha Robot", "Beta Power", "Gamma Wine"};
        // The expected arrays are in served order, so any reordering by the page would fail here.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            assertEquals(names[i], text(holder, R.id.tv_name));
            assertEquals(percents[i], text(holder, R.id.tv_percent));
            assertEquals(leaders[i], text(holder, R.id.tv_top_name));
        }

        row(list, 0).itemView.performClick();
        // The click has to start an activity, or detail is null and the next assert fails.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    private static RecyclerView waitForConceptRows(BKPlateRankActivity activity) {
        // Each of up to 100 rounds advances the looper by 100 ms and sleeps 20 ms of real time,
        // about 12 seconds at most, before giving up.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Several plate pages can be alive at once, so the page is picked by its rankPage
                // argument being BK_GN rather than by position. It must also have a view before
                // its list can be read.
                if (fragment instanceof ZenriMexPlateFragment && fragment.getView() != null
                        && fragment.getArguments().getSerializable("rankPage") == QuoteListType.BK_GN) {
                    RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
                    // A page is ready only when its adapter holds data; an attached but still
                    // empty adapter keeps the wait going.
                    if (list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                        return list;
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Failing here, instead of returning null, gives the test a clear message when the rows
        // never load.
        throw new AssertionError("the concept tab lists no plates");
    }
}
