package com.example.lorrorix.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.example.lorrorix.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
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
 * My simulated trading, opened from the "me" page by a logged-in user: the screen shows the positions and the
 * available funds that the server sent for the user's simulated account, or for the contest account when the user
 * plays the contest.
 */
@RunWith(RobolectricTestRunner.class)
public class MySimulateActivityTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    private int requestsBefore;

    /** The requests the app made since the screen was opened. */
    private List<String> requests() {
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File hold = new File(data, "GET/rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition.json");
        hold.getParentFile().mkdirs();
        Files.write(hold.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\",\"frozenAssert\":\"0\","
                + "\"initAssert\":\"100000\",\"allPosition\":[{\"market\":\"sh\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"holdNum\":\"300\",\"availableNum\":\"200\",\"basePrice\":\"10.00\","
                + "\"dealAssertTotal\":\"3000\"}]}}").getBytes(StandardCharsets.UTF_8));
        File contest = new File(data, "GET/rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition.json");
        contest.getParentFile().mkdirs();
        Files.write(contest.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"51000.00\",\"frozenAssert\":\"0\","
                + "\"initAssert\":\"50000\",\"allPosition\":[{\"market\":\"sz\",\"stockCode\":\"000001\","
                + "\"stockName\":\"平安银行\",\"holdNum\":\"100\",\"availableNum\":\"100\",\"basePrice\":\"12.00\","
                + "\"dealAssertTotal\":\"1200\"}]}}").getBytes(StandardCharsets.UTF_8));
        File cards = new File(data, "GET/rjhy-simulate-trade/api/v1/activity/android/queryRestCardCount.json");
        cards.getParentFile().mkdirs();
        Files.write(cards.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":2}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** Opens the screen as MeFragment does for a logged-in user (its type: the simulated account or the contest). */
    private MySimulateActivity openAs(String type) throws InterruptedException {
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MySimulateActivity.start(me, type);
        Intent intent = shadowOf(me).getNextStartedActivity();
        MySimulateActivity screen = Robolectric.buildActivity(MySimulateActivity.class, intent).setup().get();
        RecyclerView positions = screen.findViewById(R.id.rv_hold);
        TextView available = screen.findViewById(R.id.available_price_text);
        for (int i = 0; i < 100 && (positions.getChildCount() == 0 || available.getText().length() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return screen;
    }

    @Test
    public void aLoggedInUserSeesTheSimulatedAccountsPositions() throws InterruptedException {
        // As MeFragment opens it for a user who has not applied for the contest.
        MySimulateActivity screen = openAs("type_simulate_trade");
        RecyclerView positions = screen.findViewById(R.id.rv_hold);
        TextView available = screen.findViewById(R.id.available_price_text);

        // The simulated account's positions (not a contest's), asked with the user's token.
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition?token=token-1&")));
        View row = positions.getChildAt(0);
        assertNotNull("no position row shown", row);
        assertEquals("浦发银行", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("300", ((TextView) row.findViewById(R.id.tvHoldSum)).getText().toString());
        assertEquals("200", ((TextView) row.findViewById(R.id.tvHoldUseful)).getText().toString());
        assertEquals("86,520.50", available.getText().toString());
    }

    @Test
    public void aContestantSeesTheContestAccountsPositions() throws InterruptedException {
        // As MeFragment opens it for a user who applied for the contest on a game channel.
        MySimulateActivity screen = openAs("type_simulate_game");

        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition?username=token-1&")));
        assertEquals(screen.getString(R.string.my_stock_king),
                ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        View row = ((RecyclerView) screen.findViewById(R.id.rv_hold)).getChildAt(0);
        assertNotNull("no position row shown", row);
        assertEquals("平安银行", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("51,000.00", ((TextView) screen.findViewById(R.id.available_price_text)).getText().toString());
        // The contest account shows how many fund-reset cards the user has left.
        TextView resetCards = screen.findViewById(R.id.tv_can_reset);
        assertEquals(View.VISIBLE, resetCards.getVisibility());
        assertEquals(screen.getString(R.string.can_reset_count, "2"), resetCards.getText().toString());
    }
}
