/*
 * Walks from the simulate module's router to the revenue ranking and into one ranked player's
 * page, against a local server serving the ranking list and a user-info lookup. The test logs
 * player in and opens TradeMainActivity from the intent the router starts. It then searches the
 * whole fragment tree, nested child fragments included, for the AldeRelItemFragment whose code
 * argument is TOTAL_RATIO. Once its list has four rows, it checks the user's own row and the
 * served ranking. It then taps the first served player and expects the lookup request and an
 * intent for UserTradeHoldActivity carrying that player.
 */
package com.example.lorrorix.my.alderel;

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
import app.user.UserHelper;
import com.example.lorrorix.R;
import com.example.lorrorix.hold.UserTradeHoldActivity;
import com.sina.ggt.httpprovider.data.AldeRelData;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.arouter.SimulateRouterServiceImpl;
import com.soltetec.newstar.module.me.TradeMainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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
 * The revenue ranking under the simulated account (trade main screen, simulated-trade tab): the total-return tab
 * lists the server's ranking with the logged-in user's own rank on top, and tapping a ranked player asks the server
 * for that player and opens the player's holdings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RevenueRankingTest {
    /**
     * Both paths start with a slash, so fixture paths are built as "GET" + path and request
     * prefixes as "GET " + path.
     */
    private static final String RANK = "/rjhy-promotion-gateway/rjhy-simulation/api/1/rank/list/get";
    private static final String USER = "/rjhy-promotion-gateway/rjhy-user/api/1/user/android/info/username";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The user's own rank is 1234, and the list holds three players ranked 1, 2 and 4. The
        // missing rank 3 lets the test tell a served rank from a row position.
        write(data, "GET" + RANK + ".json", "{\"code\":1,\"data\":{\"updateTime\":1765850000000,"
                + "\"userRank\":{\"nickname\":\"Me\",\"username\":\"player\",\"rank\":1234,\"profit\":-2.5},"
                + "\"rankList\":[{\"nickname\":\"Top Trader\",\"username\":\"u-top\",\"rank\":1,\"profit\":35.62},"
                + "{\"nickname\":\"Second\",\"username\":\"u-2\",\"rank\":2,\"profit\":20.1},"
                + "{\"nickname\":\"Fourth\",\"username\":\"u-4\",\"rank\":4,\"profit\":9.75}]}}");
        // Lookup answer for the tapped player; its username matches the first served entry.
        write(data, "GET" + USER + ".json", "{\"code\":1,\"data\":{\"username\":\"u-top\",\"nickname\":\"Top Trader\"}}");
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
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times, each round sleeping 50 ms and then running main-looper tasks due
     * within 100 ms; returns null on timeout.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    /**
     * Collects fragments depth-first into out, each parent before its children. It descends only
     * into added fragments, because asking a fragment that is not attached for its child manager
     * throws.
     */
    private static List<Fragment> all(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment fragment : fragments) {
            out.add(fragment);
            if (fragment.isAdded()) {
                all(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTotalReturnTabRanksTheServedPlayersAndOpensOne() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        user.nickname = "Me";
        UserHelper.getInstance().login(user, false);
        // As simulated trading's account button opens it (the simulate module's router).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only records an intent on the bare host; the next statement builds the trade screen from
        // it and makes it visible.
        new SimulateRouterServiceImpl().openTradeMain(host);
        TradeMainActivity trade = Robolectric.buildActivity(TradeMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();

        RecyclerView list = await(() -> {
            for (Fragment fragment : all(trade.getSupportFragmentManager().getFragments(), new ArrayList<>())) {
                if (fragment instanceof AldeRelItemFragment && fragment.getView() != null
                        && "TOTAL_RATIO".equals(fragment.requireArguments().getString("code"))) {
                    RecyclerView rows = fragment.getView().findViewById(R.id.rv_list);
                    // Four rows: the user's own row followed by the three served players.
                    if (rows != null && rows.getChildCount() == 4) {
                        return rows;
                    }
                }
            }
            return null;
        });
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET " + RANK + "?username=player&")
                && r.contains("profitTypeEnum=TOTAL_RATIO")));
        assertNotNull("the total-return ranking lists no players", list);
        // the user's own rank first, then the served ranking
        assertEquals("Me(我)", text(list.getChildAt(0), R.id.tv_name));
        // Rank 1234 is above 999, so it is shown as 999+. The -2.5 profit is shown with two
        // decimals and a percent sign.
        assertEquals("999+", text(list.getChildAt(0), R.id.tv_rank));
        assertEquals("-2.50%", text(list.getChildAt(0), R.id.tv_percent));
        assertEquals("Top Trader", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("35.62%", text(list.getChildAt(1), R.id.tv_percent));
        // Row 3 is the third served entry, so rank 4 here shows that the rank column comes from
        // the server field, not the row index.
        assertEquals("Fourth", text(list.getChildAt(3), R.id.tv_name));
        assertEquals("4", text(list.getChildAt(3), R.id.tv_rank));

        // Row 1 is the first served player (u-top), since row 0 is the user's own.
        list.getChildAt(1).performClick();
        // getNextStartedActivity yields null until the tap leads to a started activity, so await
        // keeps polling; each call consumes the intent it returns.
        Intent opened = await(() -> shadowOf(trade).getNextStartedActivity());
        // Matched as an exact string: the lookup query holds only the username.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + USER + "?username=u-top"));
        assertNotNull("tapping a player opened nothing", opened);
        assertEquals(UserTradeHoldActivity.class.getName(), opened.getComponent().getClassName());
        // The player travels under the "data" extra as a parcelable AldeRelData.
        AldeRelData player = opened.getParcelableExtra("data");
        assertEquals("u-top", player.getUsername());
    }
}
