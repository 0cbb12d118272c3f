/*
 * Drives the ranked user's page, and the change-record list it links to, against a local server
 * with three fixtures: the profit detail, the position-change history and the contest positions.
 * Each test goes through openRankedUser, which logs a reader in and hands a ranked user (u-top,
 * rank 3) to the page's companion starter. It then builds UserTradeHoldActivity from the captured
 * intent. Requests are counted from that moment, so checks see only the current test's calls.
 * Polling loops run the main looper until the wanted text, rows or request shows up.
 */
package com.example.lorrorix.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.AldeRelData;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Simulated trading's profit ranking → a ranked user's page: it shows the user's name and the rank the server sent,
 * and its "more" link opens the user's position-change records, listing the deals the server sent for that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserTradeHoldActivityTest {
    /**
     * These paths name both the fixture files and the request prefixes asserted later; CHANGES is
     * written under POST, the other two under GET.
     */
    private static final String PROFIT = "rjhy-promotion-gateway/rjhy-simulation/api/2/user/ratio/trade/detail/get";
    private static final String CHANGES = "rjhy-promotion-gateway/rjhy-simulation/api/2/simulation/trade/stock/user/delegate/history";
    private static final String HOLD = "rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // totalRank 3 matches the rank passed in openRankedUser.
        write(data, "GET/" + PROFIT + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"u-top\",\"totalProfit\":0.1234,"
                + "\"monthProfit\":0.02,\"weekProfit\":0.01,\"dailyProfit\":0.003,\"totalRank\":3}}");
        // One deal, so the change list should show one row with that stock name and dealNum 500.
        write(data, "POST/" + CHANGES + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"dealNum\":500,\"dealPrice\":31.2,\"dealTime\":1765848600000,\"market\":\"sz\",\"stockCode\":\"000333\","
                + "\"stockName\":\"美的集团\",\"totalMoney\":15600.0,\"tradeWay\":0}]}");
        // One position, matching the single row the hold-panel test expects.
        write(data, "GET/" + HOLD + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"1000\",\"allPosition\":["
                + "{\"market\":\"sh\",\"stockCode\":\"600000\",\"stockName\":\"浦发银行\",\"holdNum\":\"300\","
                + "\"availableNum\":\"200\",\"basePrice\":\"10.00\"}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        // Creates any missing parent folders before the JSON is written as UTF-8.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs until done is true or 100 rounds pass, each sleeping 50 ms and then running
        // main-looper tasks due within 100 ms. It does not report a timeout: callers assert
        // afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Size of the shared request log when the current test opened the page; the server lives for
     * the whole class, so earlier tests' requests stay in the log.
     */
    private int requestsBefore;

    /** The requests the app made since the page was opened. */
    private java.util.List<String> requests() {
        java.util.List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    /** Opens the ranked user's page as the ranking list does when a row is tapped. */
    private UserTradeHoldActivity openRankedUser() {
        // The default type is the simulated account; the game type leads the page to a different
        // earnings endpoint.
        return openRankedUser("type_simulate_trade");
    }

    private UserTradeHoldActivity openRankedUser(String tradeType) {
        // Marked before logging in and launching, so every request the page makes falls after the
        // mark.
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        AldeRelData ranked = new AldeRelData();
        ranked.setNickname("Top Trader");
        ranked.setUsername("u-top");
        ranked.setRank(3);
        Activity ranking = Robolectric.buildActivity(Activity.class).setup().get();
        // The ranking host only records the started intent; the next statement builds the real
        // page from it.
        UserTradeHoldActivity.Companion.start(ranking, ranked, tradeType);
        return Robolectric.buildActivity(UserTradeHoldActivity.class, shadowOf(ranking).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void aRankedUsersPageShowsTheirNameAndRank() throws InterruptedException {
        UserTradeHoldActivity page = openRankedUser();
        View header = page.findViewById(R.id.user_header_view);
        TextView rank = header.findViewById(R.id.tv_rank);
        // Waits until the rank text becomes "3"; contentEquals compares the CharSequence directly.
        await(() -> "3".contentEquals(rank.getText()));

        assertTrue(requests().toString(), requests().stream()
                .anyMatch(r -> r.startsWith("GET /" + PROFIT + "?username=u-top&")));
        assertEquals("Top Trader", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", rank.getText().toString());
        assertEquals("他的收益", ((TextView) page.findViewById(R.id.tv_his)).getText().toString());
    }

    @Test
    public void aRankedPlayersGamePageAsksForThatPlayersEarnings() throws InterruptedException {
        openRankedUser("type_simulate_game");
        // The game type asks this earnings path instead of PROFIT; only the username at the start
        // of its query is checked.
        String earnings = "GET /rjhy-simulate-trade/silver/activity/android/queryUserEarnings?";
        await(() -> requests().stream().anyMatch(r -> r.startsWith(earnings)));

        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith(earnings + "username=u-top&")));
    }

    @Test
    public void theHoldPanelShowsItsContentNotTheLoadingViewOnceThePositionsArrive() throws InterruptedException {
        UserTradeHoldActivity page = openRankedUser();
        ProgressContent states = page.findViewById(R.id.pc_hold);
        // my_simulate_hold.xml: the position rows (rv_hold) sit beside pc_hold, which holds only the state views
        RecyclerView rows = (RecyclerView) ((ViewGroup) states.getParent()).getChildAt(1);
        await(() -> rows.getChildCount() > 0);

        assertTrue(requests().toString(), requests().stream()
                .anyMatch(r -> r.startsWith("GET /" + HOLD + "?username=u-top&")));
        // Exactly one row for the one served position.
        assertEquals("no position row shown", 1, rows.getChildCount());
        for (int i = 0; i < states.getChildCount(); i++) {
            assertEquals("a loading/state view is still shown over the positions", View.GONE,
                    states.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void theMoreLinkListsTheUsersPositionChanges() throws InterruptedException {
        UserTradeHoldActivity page = openRankedUser();
        // The click only records an intent; it is checked first and then built into its own
        // activity.
        page.findViewById(R.id.look_more).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull("the more link opened nothing", started);
        assertEquals(UserAjustHoldActivity.class.getName(), started.getComponent().getClassName());

        UserAjustHoldActivity changes = Robolectric.buildActivity(UserAjustHoldActivity.class, started).setup().get();
        View root = changes.getWindow().getDecorView();
        // Searches the whole window, because the deal list may sit anywhere under the decor view.
        await(() -> shownDeals(root) != null);

        // Matched as an exact string, so the POST must carry no query string.
        assertTrue(requests().toString(), requests().contains("POST /" + CHANGES));
        RecyclerView deals = shownDeals(root);
        assertNotNull("no deal rows shown", deals);
        View row = deals.getChildAt(0);
        assertEquals("美的集团", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("500", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }

    /** The deal list on screen, once it has a row. */
    private static RecyclerView shownDeals(View view) {
        // A match must have the recycler_view id and be shown, which means it and every ancestor
        // are visible and attached. It must also hold at least one row. Otherwise the search
        // descends depth-first into the children and returns the first match, or null if there is
        // none.
        if (view instanceof RecyclerView && view.getId() == R.id.recycler_view && view.isShown()
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownDeals(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
