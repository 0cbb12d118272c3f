/*
 * Drives the hot plates ranking into one plate's stock list, against a local HTTP backend that
 * answers from JSON files kept in a temporary folder. setUp writes the plate list and each plate's
 * stocks, starts the backend and points the app at it through the silver.server property; tearDown
 * undoes both. The test opens the ranking, taps a plate and builds the stock list from the intent
 * that tap started. It then polls the main looper until the tapped plate's page holds data, and
 * checks the rows, the header and the next-plate arrow. The remaining helpers build fixture JSON
 * and search view trees.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.plate;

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
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexPlateActivity;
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
 * A plate's stock list, opened as the hot plates ranking opens it for a tapped Hong Kong plate (QuotePlateListActivity
 * with every listed plate as a slide model and the tapped one current): titled with the plate, it lists the plate's
 * stocks by change with the three largest moved to the header, and the title bar's right arrow moves to the next plate.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotePlateListActivityTest {
    /**
     * A fresh folder per test, so fixture files written for one test never answer another's
     * requests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each fixture file is named after the request it answers: the method, then the path, with
        // the query included for the per-plate stock calls.
        File data = folder.newFolder("data");
        // The three plates have changes 0.51, 3.42 and -1.20; the assertions expect the ranking to
        // list Games, Banks, Autos, so row 1 is Banks and the plate after it is Autos.
        write(data, "GET/svc-gmg-quote/api/1/hotplate/list.json", "{\"code\":0,\"data\":{\"list\":["
                + plate("Banks", "HK0001", 0.0051, 0.51, "HSBC")
                + "," + plate("Games", "HK0002", 0.0342, 3.42, "NetEase")
                + "," + plate("Autos", "HK0003", -0.0120, -1.20, "BYD")
                + "]}}");
        // the tapped plate's stocks, six of them: the three largest changes go to the header, the rest stay listed
        write(data, "GET/svc-gmg-quote/api/1/hotplate/stocks?type=2&plate=HK0001.json", "{\"code\":0,\"data\":{\"list\":["
                + stock("BOC HK", "02388", 25.1, 0.011, 1.1)
                + "," + stock("HSBC", "00005", 62.3, 0.042, 4.2)
                + "," + stock("Hang Seng", "00011", 101.0, -0.005, -0.5)
                + "," + stock("StanChart", "02888", 70.2, 0.025, 2.5)
                + "," + stock("BEA", "00023", 10.4, 0.002, 0.2)
                + "," + stock("Dah Sing", "02356", 7.9, 0.031, 3.1)
                + "]}}");
        // The other two plates get one stock each, so sliding to them has a response to load.
        write(data, "GET/svc-gmg-quote/api/1/hotplate/stocks?type=2&plate=HK0002.json",
                "{\"code\":0,\"data\":{\"list\":[" + stock("NetEase", "09999", 150.0, 0.05, 5.0) + "]}}");
        write(data, "GET/svc-gmg-quote/api/1/hotplate/stocks?type=2&plate=HK0003.json",
                "{\"code\":0,\"data\":{\"list\":[" + stock("BYD", "01211", 230.0, -0.012, -1.2) + "]}}");
        // Started only after every fixture is written, since those files are what it serves.
        backend = new LocalBackend(data, 0).start();
        // Must be set before any activity is built, so the app's requests reach this backend and
        // show up in backend.requests().
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Cleared before the backend stops, so no later test inherits an address that no longer
        // answers.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aTappedPlateListsItsStocksBelowTheTopThreeAndTheArrowMovesOn() {
        ZenriMexPlateActivity ranking = openPlateRanking();
        // Position 1 is Banks in the ranking order above; the started intent is passed unchanged
        // to build the stock list.
        Intent next = tapPlate(ranking, waitForRows(ranking), 1);
        QuotePlateListActivity activity = Robolectric.buildActivity(QuotePlateListActivity.class, next)
                .setup().visible().get();

        assertEquals("Banks", findTitle(activity));
        // The page is a fragment whose stocks arrive from a network call, so the test waits for
        // the HK0001 fragment to hold data instead of reading its views at once.
        View page = waitForPage(activity, "HK0001");
        // The request log is the failure message, so a mismatch shows what was actually asked.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/hotplate/stocks?type=2&plate=HK0001"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(3, adapter.getData().size());
        // Of the changes 1.1, 4.2, -0.5, 2.5, 0.2 and 3.1, the header takes 4.2, 3.1 and 2.5; the
        // rest, sorted by change descending, are 1.1, 0.2 and -0.5, shown signed with two
        // decimals, e.g. 1.1 becomes +1.10%.
        String[] names = {"BOC HK", "BEA", "Hang Seng"};
        String[] percents = {"+1.10%", "+0.20%", "-0.50%"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            assertEquals(names[i], text(holder, R.id.tv_name));
            assertEquals(percents[i], text(holder, R.id.tv_percent));
        }
        // the header shows the three largest changes, the largest in the middle
        RecyclerView top = page.findViewById(R.id.rv_list);
        // The header list sits inside a container, and that container's visibility is what shows
        // or hides it.
        assertEquals(View.VISIBLE, ((View) top.getParent()).getVisibility());
        assertEquals(3, top.getAdapter().getItemCount());
        // Index 1 is the middle of the three, where the 4.2 stock belongs; findText returns null
        // when no text view matches, so a missing name fails as null.
        assertEquals("HSBC", findText(row(top, 1).itemView, "HSBC"));

        // The right arrow moves from Banks to the next plate in the ranking order.
        activity.findViewById(R.id.iv_sliding_right).performClick();
        // Lets the slide change post its title update before the title is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Autos", findTitle(activity));
    }

    /**
     * Opens the ranking as the app does, through Anko's start call with title, ranking type and
     * icon flag extras, then builds the activity from the intent that call recorded.
     */
    private ZenriMexPlateActivity openPlateRanking() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnkoInternals.internalStartActivity(host, ZenriMexPlateActivity.class, new Pair[] {
                new Pair<>("title", "热门板块"),
                new Pair<>("rankPage", QuoteListType.GG_HOT),
                new Pair<>("item_icon_show", false)});
        // Robolectric records started intents instead of launching them, so the intent is taken
        // from the host's shadow.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZenriMexPlateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZenriMexPlateActivity.class, intent).setup().visible().get();
    }

    /**
     * Clicks one row of the ranking and returns the intent the click started; it fails when the
     * click starts nothing.
     */
    private static Intent tapPlate(Activity activity, RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started by the tap", next);
        return next;
    }

    /**
     * Polls up to 100 rounds until the fragment whose "extra" argument equals the plate shows at
     * least one stock, then returns that fragment's root view. Each round runs the main looper for
     * 100 ms and then sleeps 20 ms, giving background network threads time to deliver.
     */
    private static View waitForPage(QuotePlateListActivity activity, String plate) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Several plate fragments can exist at once for the slides, so the match is on the
                // plate symbol, and on the fragment's view already being created.
                if (fragment instanceof QuotePlateListFragment && fragment.getView() != null
                        && plate.equals(fragment.getArguments().getString("extra"))) {
                    RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
                    if (list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                        return fragment.getView();
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the last round with no data, the plate counts as showing nothing.
        throw new AssertionError("plate " + plate + " shows no stocks");
    }

    /**
     * Searches a view tree depth first for a TextView whose text equals the given string, and
     * returns that string, or null when none matches.
     */
    private static String findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return text;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * In plate JSON, profit is the change as a fraction and formatProfit the same change as a
     * percent (0.0051 and 0.51); leader fills the maxUp name.
     */
    private static String plate(String name, String symbol, double profit, double formatProfit, String leader) {
        return "{\"name\":\"" + name + "\",\"symbol\":\"" + symbol + "\",\"market\":\"HK\",\"exchange\":\"HKEX\","
                + "\"profit\":" + profit + ",\"formatProfit\":" + formatProfit
                + ",\"maxUp\":{\"maxUpInstruName\":\"" + leader + "\"}}";
    }

    /**
     * Stock JSON has the same shape as plate's plus lastPrice; formatProfit is the value the
     * percent column shows.
     */
    private static String stock(String name, String symbol, double lastPrice, double profit, double formatProfit) {
        return "{\"name\":\"" + name + "\",\"symbol\":\"" + symbol + "\",\"market\":\"HK\",\"exchange\":\"HKEX\","
                + "\"lastPrice\":" + lastPrice + ",\"profit\":" + profit + ",\"formatProfit\":" + formatProfit + "}";
    }

    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        // Fixture paths nest several folders deep, so the parent folders are created first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
