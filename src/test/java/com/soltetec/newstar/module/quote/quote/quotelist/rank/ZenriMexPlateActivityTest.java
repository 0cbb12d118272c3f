/*
 * Opens the hot Hong Kong plates ranking with the extras its caller uses. It then checks the
 * request, title and rows, and checks that tapping a plate starts the plate list with that plate's
 * position. The JSON for each plate comes from small helpers, with a fresh folder and backend for
 * each test. The shared waiting, row and text helpers come from ZenriMexActivityTest.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank;

import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.row;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.findTitle;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.text;
import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/**
 * The hot Hong Kong plates ranking, opened as the Hong Kong quotes list opens it from its "热门板块" header: the plates
 * are asked for by type 2 and ranked by change, largest first, each with its leading stock; a tapped plate opens its
 * stock list with every listed plate as a slide model.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenriMexPlateActivityTest {
    /**
     * An instance rule, so each test gets its own folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Served order is Banks 0.51, Games 3.42, Autos -1.20, which differs from the expected
        // Games, Banks, Autos, so the check proves the activity sorts by change.
        write(data, "GET/svc-gmg-quote/api/1/hotplate/list.json", "{\"code\":0,\"data\":{\"list\":["
                + plate("Banks", "HK0001", 0.0051, 0.51, "HSBC")
                + "," + plate("Games", "HK0002", 0.0342, 3.42, "NetEase")
                + "," + plate("Autos", "HK0003", -0.0120, -1.20, "BYD")
                + "]}}");
        backend = new LocalBackend(data, 0).start();
        // Cleared in tearDown so the property does not outlive this backend.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void hotPlatesAreRankedByChangeAndATapOpensThePlateList() {
        ZenriMexPlateActivity activity = openPlateRanking();
        RecyclerView list = waitForRows(activity);
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/hotplate/list?type=2"));
        // The title comes from the title extra passed in openPlateRanking.
        assertEquals("热门板块", findTitle(activity));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String[] names = {"Games", "Banks", "Autos"};
        String[] percents = {"+3.42%", "+0.51%", "-1.20%"};
        String[] leaders = {"NetEase", "HSBC", "BYD"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            assertEquals(names[i], text(holder, R.id.tv_name));
            assertEquals(percents[i], text(holder, R.id.tv_percent));
            // Each leader is the maxUpInstruName nested under maxUp in the served plate.
            assertEquals(leaders[i], text(holder, R.id.tv_top_name));
        }

        // Position 1 after sorting is Banks. The position extra must carry that sorted index, 1,
        // and -1 would mean the extra is missing.
        Intent next = tapPlate(activity, list, 1);
        assertEquals(QuotePlateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("plate_cur_position", -1));
    }

    private ZenriMexPlateActivity openPlateRanking() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the started intent, which carries the title, the GG_HOT rank page
        // and the item_icon_show flag.
        AnkoInternals.internalStartActivity(host, ZenriMexPlateActivity.class, new Pair[] {
                new Pair<>("title", "热门板块"),
                new Pair<>("rankPage", QuoteListType.GG_HOT),
                new Pair<>("item_icon_show", false)});
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZenriMexPlateActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands those extras to the activity; visible() attaches
        // its window so rows can be laid out and clicked.
        return Robolectric.buildActivity(ZenriMexPlateActivity.class, intent).setup().visible().get();
    }

    private static Intent tapPlate(Activity activity, RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        // The started intent is read from the ranking activity, not from the host that started it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started by the tap", next);
        return next;
    }

    private static String plate(String name, String symbol, double profit, double formatProfit, String leader) {
        // profit is the fraction and formatProfit the percent that the rows show, as with 0.0051
        // and 0.51 for Banks. Names go into the JSON unescaped, so callers pass plain text.
        return "{\"name\":\"" + name + "\",\"symbol\":\"" + symbol + "\",\"market\":\"HK\",\"exchange\":\"HKEX\","
                + "\"profit\":" + profit + ",\"formatProfit\":" + formatProfit
                + ",\"maxUp\":{\"maxUpInstruName\":\"" + leader + "\"}}";
    }

    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        // Creates any missing parent folders so a path with several levels can be written in one
        // call.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
