/*
 * Drives the contest home screen against one class-wide HTTP backend whose JSON fixtures set the
 * contest date window, the daily earnings top three, the user's unclaimed bonus and the claim
 * reply. Dates are built from the current clock, so the window holds today on any run. Each test
 * logs a user in, records how many requests the backend has already seen so that requests() shows
 * only its own, opens the activity and polls the main looper until the awaited views or dialog
 * appear. The last test rewrites the window fixture to a closed one and restores the open window
 * in finally, because every test reads the same fixture folder.
 */
package com.soltetec.newstar.module.simulateStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.user.UserHelper;
import com.soltetec.newstar.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import redpacket.RedPacketOpenDialog;

/**
 * The simulated stock contest's home: opened while the contest runs (the server's activity window holds today), it
 * lights the "make money" button and shows the lucky-draw entry, the earnings board shows the server's top three on its
 * podium (first place in the middle), and the bonus the server holds for the user pops up as a red packet, which a tap
 * opens to show the amount claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulateStockHomeActivityTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to shift the current time by
     * whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    // One backend for the class: the app keeps each Retrofit service (HttpApiFactory) for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    /**
     * Static, so write() can add or replace fixtures after the backend has started.
     */
    private static File data;
    /**
     * Size of the backend's request log when the current test began.
     */
    private int requestsBefore;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        // Uses the default time zone and the yyyy-MM-dd form that the config fixture carries.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // the contest window: from yesterday to tomorrow
        write("GET/rjhy-dynamic/api/1/config/analysis?key=hxgLorroRixEndTime.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"beginDate\":\"" + day.format(new Date(now - DAY))
                        + "\",\"endDate\":\"" + day.format(new Date(now + DAY)) + "\"}}");
        // the daily earnings board's top three
        write("GET/rjhy-simulate-trade/api/v1/rank/android/getDailyEarningsRank.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"date\":0,\"rankDTOList\":["
                        + "{\"rank\":1,\"userName\":\"u1\",\"nickName\":\"Ace\",\"profit\":0.1234,\"capital\":1000},"
                        + "{\"rank\":2,\"userName\":\"u2\",\"nickName\":\"Bea\",\"profit\":0.05,\"capital\":1000},"
                        + "{\"rank\":3,\"userName\":\"u3\",\"nickName\":\"Cy\",\"profit\":0.01,\"capital\":1000}]}}");
        // One unclaimed bonus, B7 worth 888; both the red packet and the later claim refer to it.
        write("GET/rjhy-simulate-trade/api/v1/bonus/android/getUnreceivedBonus.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"bonusId\":\"B7\",\"bonusLimit\":\"888\",\"bonusType\":1}]}");
        // claiming it
        write("GET/rjhy-simulate-trade/api/v1/bonus/android/getUserBonus.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"bonusId\":\"B7\",\"bonusLimit\":\"888\",\"bonusType\":1}}");
        // The last test relies on a fixture rewritten after this start being served.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set per test because tearDown clears it after each one.
        System.setProperty("silver.server", backend.url());
        // With a class-wide backend the log spans all tests, and counting it here lets requests()
        // skip what earlier tests sent.
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    private static void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private List<String> requests() {
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    /**
     * Same polling as the forum test: up to 100 rounds of 50 ms real sleep and 100 ms looper time,
     * returning quietly on timeout so that the assertions report what is missing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void duringTheContestTheButtonLightsUpAndTheUsersBonusPopsUp() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockHomeActivity.class);
        intent.putExtra(SimulateStockHomeActivity.SOURCE, "mine");
        SimulateStockHomeActivity activity =
                Robolectric.buildActivity(SimulateStockHomeActivity.class, intent).setup().get();

        ImageView makeMoney = activity.findViewById(R.id.ll_bottom_make_money);
        View lottery = activity.findViewById(R.id.ll_home_title_container).findViewById(R.id.tv_lottery);
        ViewGroup podium = activity.findViewById(R.id.ll_proceed_container).findViewById(R.id.ll_rank_container);
        // The lit button, the red packet and the podium come from different fixtures, so the wait
        // covers all three before anything is checked.
        await(() -> makeMoney.getDrawable() instanceof StateListDrawable
                && ShadowDialog.getLatestDialog() instanceof RedPacketOpenDialog
                && "Ace".contentEquals(name(podium, 1)));

        // contains needs a whole log entry equal to this text, so the request must have had
        // exactly this query and no more.
        assertTrue(requests().contains("GET /rjhy-dynamic/api/1/config/analysis?key=hxgLorroRixEndTime"));
        assertTrue(requests().contains(
                "GET /rjhy-simulate-trade/api/v1/bonus/android/getUnreceivedBonus?token=token-1&serverId=" + serverId()));
        // lit: the pressable selector image, and clickable
        assertTrue(makeMoney.getDrawable() instanceof StateListDrawable);
        assertTrue(makeMoney.isClickable());
        assertEquals(View.VISIBLE, lottery.getVisibility());
        // The podium puts first place in the middle: child 0 holds rank 2 (Bea), child 1 holds
        // rank 1 (Ace) and child 2 holds rank 3 (Cy).
        assertEquals("Bea", name(podium, 0));
        assertEquals("Ace", name(podium, 1));
        assertEquals("Cy", name(podium, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketOpenDialog);
        assertTrue(dialog.isShowing());
        // The dialog carries the bonus from the unclaimed-bonus fixture.
        assertEquals("B7", ((RedPacketOpenDialog) dialog).bonus.getBonusId());
    }

    /**
     * Runs on a 360 by 780 dp screen so that the size checks below measure a laid-out dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void tappingTheClosedRedPacketClaimsTheBonusAndShowsItsAmount() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockHomeActivity.class);
        intent.putExtra(SimulateStockHomeActivity.SOURCE, "mine");
        // The activity itself is not needed, because the dialog is found through ShadowDialog.
        Robolectric.buildActivity(SimulateStockHomeActivity.class, intent).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketOpenDialog);
        RedPacketOpenDialog dialog = (RedPacketOpenDialog) ShadowDialog.getLatestDialog();

        // closed: a packet and an open button with room, in a window wide enough to read at 360x780
        float dp = dialog.getContext().getResources().getDisplayMetrics().density;
        // 280 dp in pixels is 280 times the density, so at density 2 the window must be at least
        // 560 px wide.
        assertTrue(dialog.getWindow().getDecorView().getWidth() >= 280 * dp);
        assertTrue(dialog.redPacketLayout.getWidth() > 0 && dialog.redPacketLayout.getHeight() > 0);
        assertTrue(dialog.receiveButton.isShown());
        assertTrue(dialog.receiveButton.getWidth() > 0 && dialog.receiveButton.getHeight() > 0);
        // The opened part stays hidden until the claim succeeds.
        assertEquals(View.GONE, dialog.openLayout.getVisibility());

        // tapping it claims the bonus one second later
        dialog.receiveButton.performClick();
        // Runs the one-second delay on the looper, and then await leaves time for the claim
        // request and its reply.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> dialog.openLayout.getVisibility() == View.VISIBLE);

        assertTrue(requests().contains("GET /rjhy-simulate-trade/api/v1/bonus/android/getUserBonus?token=token-1&serverId="
                + serverId() + "&bonusId=B7"));
        assertEquals(View.VISIBLE, dialog.openLayout.getVisibility());
        // The amount shown is the bonusLimit of the claim reply.
        assertEquals("888", dialog.bonusText.getText().toString());
        assertTrue(dialog.bonusText.getWidth() > 0 && dialog.bonusText.getHeight() > 0);
    }

    @Test
    public void afterTheContestEndsTheButtonStaysOffAndTheDrawIsHidden() throws Exception {
        // the window ended yesterday: its end day counts as closed
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // A window from seven days ago to yesterday, so today falls after its end day.
        write("GET/rjhy-dynamic/api/1/config/analysis?key=hxgLorroRixEndTime.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"beginDate\":\"" + day.format(new Date(now - 7 * DAY))
                        + "\",\"endDate\":\"" + day.format(new Date(now - DAY)) + "\"}}");
        // finally restores the open window whether or not the checks pass, because the other
        // tests, in any order, read the same file.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockHomeActivity.class);
            intent.putExtra(SimulateStockHomeActivity.SOURCE, "mine");
            SimulateStockHomeActivity activity =
                    Robolectric.buildActivity(SimulateStockHomeActivity.class, intent).setup().get();

            ImageView makeMoney = activity.findViewById(R.id.ll_bottom_make_money);
            View lottery = activity.findViewById(R.id.ll_home_title_container).findViewById(R.id.tv_lottery);
            // Requiring a non-null drawable keeps the wait from ending before the screen has set
            // any image.
            await(() -> makeMoney.getDrawable() != null && !makeMoney.isClickable() && lottery.getVisibility() == View.GONE);

            assertTrue(requests().contains("GET /rjhy-dynamic/api/1/config/analysis?key=hxgLorroRixEndTime"));
            // off: the disabled image, not clickable
            assertFalse(makeMoney.getDrawable() instanceof StateListDrawable);
            assertFalse(makeMoney.isClickable());
            assertEquals(View.GONE, lottery.getVisibility());
        } finally {
            // The same open window that startBackend writes, built from the now taken above.
            write("GET/rjhy-dynamic/api/1/config/analysis?key=hxgLorroRixEndTime.json",
                    "{\"code\":1,\"msg\":\"ok\",\"data\":{\"beginDate\":\"" + day.format(new Date(now - DAY))
                            + "\",\"endDate\":\"" + day.format(new Date(now + DAY)) + "\"}}");
        }
    }

    /**
     * Name shown in the podium slot at the given child index; the index is the slot, not the rank.
     */
    private static String name(ViewGroup podium, int child) {
        return ((TextView) podium.getChildAt(child).findViewById(R.id.tv_username)).getText().toString();
    }

    /**
     * The server id as the app reports it, turned into text for the expected query strings.
     */
    private static String serverId() {
        return String.valueOf(app.util2.DeviceInfo2.getServerId());
    }
}
