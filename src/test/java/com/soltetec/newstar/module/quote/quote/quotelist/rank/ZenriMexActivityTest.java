/*
 * Opens the hot Hong Kong ranking with a single slide model, waits for its list, and checks the
 * title, the request and three rows. It also holds the static helpers that the other rank tests
 * import: waitForRows polls for a filled list, row lays the list out so a row exists, and text and
 * findTitle read text views. Row order is asserted against a served order that differs, so the
 * test proves the activity sorts. A fresh folder and backend are made for each test.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * The hot Hong Kong stocks ranking, opened as the Hong Kong quotes list opens it from its "热门港股" header (one slide
 * model, slider hidden): the title names the list, the server's hot stocks are asked for by type 2 and listed by
 * change, largest first, with HK prices at three places; a tapped row opens that stock's quote detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenriMexActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // GET /svc-gmg-quote/api/1/hotstock/rank is answered from this file whatever its query.
        File hot = new File(data, "GET/svc-gmg-quote/api/1/hotstock/rank.json");
        hot.getParentFile().mkdirs();
        // Served order is Tencent 1.23, Meituan 4.56, Lenovo -0.78. Listed largest change first,
        // the rows become Meituan, Tencent, Lenovo.
        Files.write(hot.toPath(), ("{\"code\":0,\"data\":{\"list\":["
                + "{\"name\":\"Tencent\",\"symbol\":\"00700\",\"market\":\"HK\",\"exchange\":\"HKEX\",\"price\":380.4,"
                + "\"profit\":0.0123,\"formatProfit\":1.23,\"diff\":4.6},"
                + "{\"name\":\"Meituan\",\"symbol\":\"03690\",\"market\":\"HK\",\"exchange\":\"HKEX\",\"price\":120.5,"
                + "\"profit\":0.0456,\"formatProfit\":4.56,\"diff\":5.3},"
                + "{\"name\":\"Lenovo\",\"symbol\":\"00992\",\"market\":\"HK\",\"exchange\":\"HKEX\",\"price\":8.12,"
                + "\"profit\":-0.0078,\"formatProfit\":-0.78,\"diff\":-0.06}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void hotHongKongStocksAreListedByChange() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<QuoteListSlideModel> models = new ArrayList<>();
        // The GG_HOT type and the title are what the assertions rely on; the other constructor
        // arguments are passed as the caller passes them.
        models.add(new QuoteListSlideModel("热门港股", PlateComponentType.GG_HOT, "", "", "other", "", 0, null, ""));
        // plate_cur_position 0 selects the only model in the list.
        AnkoInternals.internalStartActivity(host, ZenriMexActivity.class, new Pair[] {
                new Pair<>("plate_slide_show", false),
                new Pair<>("plate_cur_position", 0),
                new Pair<>("quote_list_slide_model", models)});
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZenriMexActivity.class.getName(), intent.getComponent().getClassName());
        ZenriMexActivity activity = Robolectric.buildActivity(ZenriMexActivity.class, intent).setup().visible().get();

        RecyclerView list = waitForRows(activity);
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/hotstock/rank?type=2"));
        assertEquals("热门港股", findTitle(activity));

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(3, adapter.getData().size());
        String[] names = {"Meituan", "Tencent", "Lenovo"};
        // HK prices show three places: 120.5 becomes "120.500" and 8.12 becomes "8.120".
        String[] prices = {"120.500", "380.400", "8.120"};
        String[] percents = {"+4.56%", "+1.23%", "-0.78%"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            assertEquals(names[i], text(holder, R.id.tv_name));
            assertEquals(prices[i], text(holder, R.id.tv_price));
            assertEquals(percents[i], text(holder, R.id.tv_percent));
        }

        // The first row after sorting is Meituan, the stock the tap opens.
        row(list, 0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    public static RecyclerView waitForRows(Activity activity) {
        RecyclerView list = null;
        // Each of up to 100 rounds advances the looper by 100 ms and sleeps 20 ms of real time. It
        // returns as soon as the list has a BaseQuickAdapter holding at least one item.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The view is looked up again each round because the list may be inflated late.
            list = activity.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof BaseQuickAdapter
                    && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                return list;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the last round, whatever was found last is returned, which may be null or empty;
        // the caller's asserts then fail.
        return list;
    }

    /** The row at position, laid out in the list (rows fill the list's height, so the list is scrolled to it). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The scroll takes effect only on the next layout, which is why measure and layout follow
        // it.
        list.scrollToPosition(position);
        // Measuring and laying out by hand at a fixed 1080 by 1920 binds the rows in view. Without
        // it, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    public static String text(RecyclerView.ViewHolder holder, int id) {
        // The id must name a TextView in the row, or the cast throws.
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    public static String findTitle(Activity activity) {
        TextView title = activity.findViewById(R.id.tv_title_center);
        // Returns null when the activity has no title view.
        return title == null ? null : title.getText().toString();
    }
}
