/*
 * Serves sector detail JSON from a temporary folder through one backend shared by the class,
 * starts the sector screen through its companion starter, and polls the main looper until the
 * served values show. The first case checks the header fields and that the stock pool page inside
 * view_pager lists the sector's stock. The second adds a detail file for another sector, then
 * posts a tag set on EventBus and checks that the pool drops the stock without that tag. findText
 * walks the view tree to find rows by their text.
 */
package com.soltetec.newstar.module.setctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.model.names.StringSetHolder;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sector detail, opened with SectorMainActivity.start(context, sectorId) as the stock picking pages open it: it
 * asks the quote-list server for that sector's detail and shows the sector's name, change, rise/fall counts, its
 * introduction and today's description, and lists the sector's stocks in the stock pool page.
 */
@RunWith(RobolectricTestRunner.class)
public class SectorMainActivityTest {
    /**
     * Path only; the recorded request carries the query the screen adds, ?sectorId= followed by
     * the id.
     */
    private static final String DETAIL_PATH = "/svc-gmg-quote/api/1/sector/detail";

    // one server for the class: the app keeps its quote-list API, and so the first server's address, across cases
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Named without a query, this file answers the BK0978 request checked below, while the
        // second case writes a file whose name carries its own sector's query.
        File detail = new File(data, "GET" + DETAIL_PATH + ".json");
        detail.getParentFile().mkdirs();
        // rise 6, fall 3 and flat 1 feed the rise, fall and flat labels and counts asserted below,
        // and up_down 1.25 shows as +1.25%.
        Files.write(detail.toPath(), ("{\"code\":0,\"data\":{\"name\":\"光伏概念\",\"code\":\"BK0978\",\"market\":\"sh\","
                + "\"up_down\":1.25,\"rise\":6,\"fall\":3,\"flat\":1,\"introduction\":\"太阳能发电产业链\","
                + "\"description\":\"板块资金净流入居前\",\"elementStocks\":[{\"stock_id\":\"601012\",\"stock_name\":\"隆基绿能\","
                + "\"market\":\"sh\",\"last_price\":20.5,\"up_down_val\":\"+2.10%\",\"cir_val\":1.0E11,\"flow_val\":2.0E8}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theSectorTheServerDescribesIsShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SectorMainActivity.Companion.start(host, "BK0978");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SectorMainActivity.class.getName(), intent.getComponent().getClassName());
        SectorMainActivity activity = Robolectric.buildActivity(SectorMainActivity.class, intent).setup().visible().get();

        TextView name = activity.findViewById(R.id.tv_sector_name);
        // The name stays empty until the detail reply is handled, so its length is the wait
        // condition: up to 100 rounds of 50 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + DETAIL_PATH + "?sectorId=BK0978"));
        assertEquals("光伏概念", name.getText().toString());
        assertEquals("+1.25%", text(activity, R.id.tv_change_percent));
        assertEquals("涨6", text(activity, R.id.tv_up));
        assertEquals("跌3", text(activity, R.id.tv_die));
        assertEquals("平1", text(activity, R.id.tv_ping));
        assertEquals("涨6家", text(activity, R.id.tv_up_count));
        assertEquals("跌3家", text(activity, R.id.tv_down_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_intro).getVisibility());
        // The introduction follows two em spaces (U+2003) and one plain space.
        assertEquals("\u2003\u2003 太阳能发电产业链", text(activity, R.id.tv_intro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_rate).getVisibility());
        assertEquals("板块资金净流入居前", text(activity, R.id.tv_today_advantage));

        // the stock pool page lists the sector's stock
        TextView stockName = null;
        // The pool page inside view_pager loads on its own, so it gets a separate wait that
        // advances looper time only.
        for (int i = 0; i < 50 && stockName == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            stockName = findText(activity.findViewById(R.id.view_pager), "隆基绿能");
        }
        assertNotNull("stock pool row", stockName);
        // The match must be the row's tv_name, not some other text with the same characters.
        assertEquals(R.id.tv_name, stockName.getId());
    }

    @Test
    public void aTagFilterKeepsOnlyTheStocksWithAShortMatchingTag() throws Exception {
        // a sector of two stocks, each with one two-character tag
        Files.write(new File(folder.getRoot(), "data/GET" + DETAIL_PATH + "?sectorId=BK1031.json").toPath(),
                ("{\"code\":0,\"data\":{\"name\":\"光伏设备\",\"code\":\"BK1031\",\"market\":\"sh\",\"up_down\":0.8,"
                + "\"rise\":1,\"fall\":1,\"flat\":0,\"elementStocks\":[{\"stock_id\":\"601012\",\"stock_name\":\"隆基绿能\","
                + "\"market\":\"sh\",\"last_price\":20.5,\"up_down_val\":\"+2.10%\",\"tags\":[{\"name\":\"龙头\"}]},"
                + "{\"stock_id\":\"600438\",\"stock_name\":\"通威股份\",\"market\":\"sh\",\"last_price\":30.1,"
                + "\"up_down_val\":\"-0.50%\",\"tags\":[{\"name\":\"破位\"}]}]}}").getBytes(StandardCharsets.UTF_8));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SectorMainActivity.Companion.start(host, "BK1031");
        SectorMainActivity activity = Robolectric.buildActivity(SectorMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View pager = activity.findViewById(R.id.view_pager);
        // Waits for both stocks so that a later absence comes from the filter and not from a page
        // that has not loaded yet.
        for (int i = 0; i < 100 && (findText(pager, "隆基绿能") == null || findText(pager, "通威股份") == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("unfiltered row", findText(pager, "通威股份"));

        // the filter popup posts the set of checked tag names
        HashSet<String> names = new HashSet<>();
        names.add("龙头");
        // The screen's subscriber receives the set of checked names, and this one-name set should
        // keep only the stock that carries that tag.
        EventBus.getDefault().post(new StringSetHolder(names));
        // Runs looper time while the untagged stock can still be found, up to 50 rounds.
        for (int i = 0; i < 50 && findText(pager, "通威股份") != null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNull("stock without the tag", findText(pager, "通威股份"));
        assertNotNull("stock with the tag", findText(pager, "隆基绿能"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against the CharSequence the view holds, so styled text matches
        // as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order, returning the first match, or null when nothing in the
        // subtree matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
