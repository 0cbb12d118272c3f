/*
 * Opens PersonalRecordActivity through its Companion.start and checks the page against canned
 * server answers. One LocalBackend, started once for the class over three JSON files, answers the
 * activity-info, share-info and holdings requests. Each test points silver.server at it and logs
 * in a user first. The await helper alternates real sleeps with main-looper time, so that server
 * replies and the UI work they post can both finish. The view helpers then read texts from the
 * page, the share dialog or the holdings frame.
 */
package com.soltetec.newstar.active.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A contest player's record, opened from the stock contest's podium (StockBoardFragment → PersonalRecordActivity.start
 * with the ranked user's name, type "1" for another player): the page shows "Ta的成绩" and the server's activity info
 * for that player — name, bonus, day and total rank (above 999 as "999+"), assets and profit.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalRecordActivityTest {
    /**
     * Each constant is an answer file's path under the data folder: method, then URL path, then
     * .json.
     */
    private static final String INFO = "GET/rjhy-simulate-trade/api/v1/activity/android/queryUserActivityInfo.json";
    private static final String SHARE_INFO = "GET/rjhy-simulate-trade/api/v1/share/userActivityInfo.json";
    private static final String HOLD = "GET/rjhy-simulate-trade/api/v1/activity/android/queryUserHoldPosition.json";

    // One backend for the class: the app keeps its Retrofit services for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File info = new File(data, INFO);
        info.getParentFile().mkdirs();
        // Worked values for the first test: totalRank 1500 is above 999 and must show as 999+,
        // totalBonus 1234.5 as 1234.50, dayRank 12 as 12 and marketProfit 80000.0 as +80,000.00.
        Files.write(info.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"image\":\"\",\"nickName\":\"Trader Nine\","
                + "\"peepCard\":0,\"resetCard\":0,\"totalBonus\":1234.5,\"stockTradeInfo\":{\"totalAsset\":1080000.0,"
                + "\"marketProfit\":80000.0,\"marketAsset\":500000.0,\"totalProfitRatio\":0.08,\"dayProfitRatio\":0.01,"
                + "\"dayProfit\":10000.0,\"totalRank\":1500,\"dayRank\":12}}}").getBytes(StandardCharsets.UTF_8));
        File share = new File(data, SHARE_INFO);
        share.getParentFile().mkdirs();
        // dayProfitRatio 1.5 is the value the share card must show as 1.50%, next to the nickname
        // with its 用户: prefix.
        Files.write(share.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"dayProfitRatio\":1.5,\"defeatRatio\":88.0,"
                + "\"nickName\":\"Trader Nine\",\"topProfitRatio\":12.0,\"topRank\":3,\"totalBonus\":1234.5,"
                + "\"totalProfit\":80000.0,\"headImage\":\"\",\"userName\":\"trader9\",\"todayRank\":12}}")
                .getBytes(StandardCharsets.UTF_8));
        // the player holds no stock at all
        File hold = new File(data, HOLD);
        hold.getParentFile().mkdirs();
        // The empty allPosition list is the case the third test covers: the holdings frame must
        // end on its empty view.
        Files.write(hold.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"100000\",\"allPosition\":[]}}"
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set per test because tearDown clears it, while the backend itself lives for the whole
        // class.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The session is in place before the activity is built, so the page starts as a logged-in
        // reader.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time. It returns
        // quietly when time runs out, so callers still assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the record the way the contest podium does. */
    private static PersonalRecordActivity openRecord() {
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        // The first test expects username=trader9 and dataType=1 in the info request, both taken
        // from these arguments.
        PersonalRecordActivity.Companion.start(board, "trader9", "1", "stock_contest");
        // start only records the intent on the launching activity; the shadow hands it back so the
        // record page is built with the same extras.
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PersonalRecordActivity.class, intent).setup().get();
    }

    private static ShareFragment shareSheet(PersonalRecordActivity record) {
        Fragment sheet = record.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getSimpleName());
        // The fragment is looked up with its simple class name as the tag and counts only once
        // added. A sheet that is not yet attached reads as null, which keeps await polling.
        return sheet instanceof ShareFragment && sheet.isAdded() ? (ShareFragment) sheet : null;
    }

    /** The holdings section's loading/empty frame, once the holdings view is bound into the page. */
    private static ProgressContent holdings(PersonalRecordActivity record) {
        View section = record.findViewById(R.id.hold_stock);
        // Null until the hold_stock section is in the page; the cast expects pc_hold to be a
        // ProgressContent.
        return section == null ? null : (ProgressContent) section.findViewById(R.id.pc_hold);
    }

    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // Collects the text of every TextView below the view, depth first and in child order;
        // other leaf views add nothing.
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    @Test
    public void anotherPlayersRecordShowsTheirContestInfo() throws InterruptedException {
        PersonalRecordActivity record = openRecord();

        // Waiting on the name makes the later checks run after the info reply has been bound to
        // the page.
        await(() -> "Trader Nine".equals(text(record, R.id.tv_name)));
        assertEquals("Ta的成绩", text(record, R.id.tv_title));
        assertEquals("TA的奖金(元)", text(record, R.id.label_reward));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-simulate-trade/api/v1/activity/android/queryUserActivityInfo?") && r.contains("username=trader9")
                && r.contains("dataType=1")));
        assertEquals("Trader Nine", text(record, R.id.tv_name));
        assertEquals("1234.50", text(record, R.id.tv_reward));
        assertEquals("12", text(record, R.id.tv_day_list));
        assertEquals("999+", text(record, R.id.tv_total_list));
        assertEquals("+80,000.00", text(record, R.id.tv_profit_change));
    }

    @Test
    public void showingOffTheRecordOpensTheShareSheetWithTheRecordCard() throws InterruptedException {
        // a user who allowed storage before: the card is saved as an image for sharing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalRecordActivity record = openRecord();
        assertEquals("晒战绩", text(record, R.id.tv_right));
        record.findViewById(R.id.tv_right).performClick();
        await(() -> shareSheet(record) != null);

        ShareFragment sheet = shareSheet(record);
        assertNotNull(sheet);
        // The share-info request must carry the record's username, trader9, just as the info
        // request did.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-simulate-trade/api/v1/share/userActivityInfo?")
                && r.contains("username=trader9")));
        // Texts are read from the dialog's own window, since the card is laid out there and not in
        // the activity.
        List<String> shown = texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户:Trader Nine"));
        assertTrue(shown.toString(), shown.contains("1.50%"));
    }

    @Test
    public void aPlayerWithoutHoldingsSeesAnEmptyHoldingsSectionNotAnEndlessSpinner() throws InterruptedException {
        PersonalRecordActivity record = openRecord();
        // Both parts are needed: the section may be absent at first, and the empty view is checked
        // only once the frame exists.
        await(() -> holdings(record) != null && holdings(record).getEmptyView() != null);

        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-simulate-trade/api/v1/activity/android/queryUserHoldPosition?") && r.contains("username=trader9")));
        View empty = holdings(record).getEmptyView();
        // A null here means the frame never left its loading state.
        assertNotNull("the holdings section stayed on its loading view", empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
