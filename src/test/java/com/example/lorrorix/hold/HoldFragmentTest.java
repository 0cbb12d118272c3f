/*
 * Checks the positions page end to end against a local HTTP server that serves one positions
 * fixture for the whole class. Each test logs a user in and lets a bare host activity launch
 * LorroRixActivity through its companion starter. It then builds that screen from the captured
 * intent and polls the fragment manager until a HoldFragment shows both fixture rows. The first
 * test checks the request, the rows and the account summary. The second checks that every state
 * view inside the ProgressContent is gone once the rows arrive. Both tests share the server and
 * its growing request log.
 */
package com.example.lorrorix.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * Simulated trading opened on its positions page (the "hold" entry of my simulated trading): the page lists the
 * positions the server holds for the user's simulated account and sums up the account: the cash it may use, the total
 * assets (cash, frozen cash and market value) and the profit against the starting assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HoldFragmentTest {
    /**
     * Path shared by the fixture file and the request the first test expects; it has no leading
     * slash, so each use adds one after the method.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    /**
     * A class-level rule, so the folder exists before setUp writes the fixture and is removed only
     * after tearDown.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The fixture lies under the method folder, then the request path with .json added,
        // mirroring the GET request to holdPosition that is asserted below.
        File file = new File(data, "GET/" + TRADE + "holdPosition.json");
        file.getParentFile().mkdirs();
        // Two positions, so the page must end up with exactly two rows. Each dealAssertTotal is
        // holdNum times basePrice (300 × 10.00 = 3000, 500 × 11.20 = 5600). availAssert,
        // frozenAssert and initAssert feed the summary checked at the end of the first test.
        Files.write(file.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\","
                + "\"frozenAssert\":\"1000\",\"initAssert\":\"100000\",\"allPosition\":["
                + "{\"market\":\"sh\",\"stockCode\":\"600000\",\"stockName\":\"浦发银行\",\"holdNum\":\"300\","
                + "\"availableNum\":\"200\",\"basePrice\":\"10.00\",\"dealAssertTotal\":\"3000\"},"
                + "{\"market\":\"sz\",\"stockCode\":\"000001\",\"stockName\":\"平安银行\",\"holdNum\":\"500\","
                + "\"availableNum\":\"500\",\"basePrice\":\"11.20\",\"dealAssertTotal\":\"5600\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The server starts before any screen is built, and its address is read back through url()
        // rather than fixed in the test.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        // Cleared before the server stops, so later test classes do not inherit this server's
        // address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls found until it returns non-null, at most 100 more times. Each round sleeps 50 ms of
     * real time so background calls can finish, then runs main-looper tasks due within the next
     * 100 ms. It returns null on timeout and leaves the failure to the caller's assertNotNull.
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
     * Assumes the view under id exists and is a TextView; otherwise the lookup or cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void thePositionsPageListsTheServedPositionsAndSumsUpTheAccount() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // This token is the one expected in the holdPosition query further down.
        UserHelper.getInstance().login(user, false);
        // As MySimulateFragment's "hold" entry opens it for a logged-in user: page 3, no stock.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithDetails only records an intent on the bare host; the next statement turns that
        // intent into the real screen and makes it visible.
        LorroRixActivity.Companion.startWithDetails(mine, 3, null, "", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().visible().get();

        View page = await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HoldFragment && fragment.getView() != null
                        && !text(fragment.getView(), R.id.tv_user_money).isEmpty()) {
                    RecyclerView rows = fragment.getView().findViewById(R.id.rv_hold);
                    if (rows != null && rows.getChildCount() == 2) {
                        return fragment.getView();
                    }
                }
            }
            return null;
        });
        // Checked before the page so that, if nothing arrived, the failure message lists every
        // request the server saw.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /" + TRADE + "holdPosition?token=token-1")));
        assertNotNull("the positions page shows no positions", page);

        RecyclerView rows = page.findViewById(R.id.rv_hold);
        assertEquals("浦发银行", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("300", text(rows.getChildAt(0), R.id.tvHoldSum));
        assertEquals("平安银行", text(rows.getChildAt(1), R.id.tvName));
        assertEquals("500", text(rows.getChildAt(1), R.id.tvHoldSum));
        // Amounts are shown with thousands separators and two decimals.
        assertEquals("86,520.50", text(page, R.id.tv_user_money));
        // no quote came in: total assets are the cash 86520.50 plus the frozen 1000, the profit that less the 100000
        assertEquals("87,520.50", text(page, R.id.tv_all_money));
        assertEquals("-12,479.50", text(page, R.id.tv_all_yk));
    }

    @Test
    public void thePositionsPageShowsItsContentNotTheLoadingViewOnceThePositionsArrive() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        LorroRixActivity.Companion.startWithDetails(mine, 3, null, "", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().visible().get();

        View page = await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Unlike the first test, this waits on the rows only, not on the summary.
                if (fragment instanceof HoldFragment && fragment.getView() != null) {
                    RecyclerView rows = fragment.getView().findViewById(R.id.rv_hold);
                    if (rows != null && rows.getChildCount() == 2) {
                        return fragment.getView();
                    }
                }
            }
            return null;
        });
        assertNotNull("the positions page shows no positions", page);
        ProgressContent states = page.findViewById(R.id.pc_hold);
        // Every child of the ProgressContent must be GONE; a single visible loading or state view
        // fails the test.
        for (int i = 0; i < states.getChildCount(); i++) {
            assertEquals("a loading/state view is still shown over the positions", View.GONE,
                    states.getChildAt(i).getVisibility());
        }
    }
}
