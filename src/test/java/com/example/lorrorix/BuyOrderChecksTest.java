/*
 * Drives the buy page of LorroRixActivity under Robolectric against a LocalBackend. The backend
 * answers from JSON files that setUp writes into a temporary folder before any test runs. setUp
 * also points the app at the backend through the silver.server property, and tearDown clears that
 * property and stops the server. Each test first calls openBuyPage, which logs a user in, starts
 * the activity from the intent the app itself builds and waits for the served holdings; the test
 * then types into the page and checks the dialogs and the request log. The request log is shared
 * by the whole class, so requested reads only the entries recorded since the last openBuyPage.
 */
package com.example.lorrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.dialog.BuyPromptDialog;
import app.dialog.CancelOrderDialog;
import app.user.UserHelper;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The buy page of simulated trading checks an order before and after it is sent: a buy that is not in whole hundreds
 * is stopped with the whole-hundreds notice (CancelOrderDialog) and never reaches the server; an order the server
 * answers with code 26011 (a message in msg, none in message) opens the buy prompt (BuyPromptDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyOrderChecksTest {
    /**
     * Path prefix of the trade service, used both to name the served files and to match the logged
     * requests.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        // Each served file sits under a method folder, then the request path plus .json; the tests
        // look for requests logged as the method, a space and the same path.
        File data = folder.newFolder("data");
        write(data, "GET/" + TRADE + "holdPosition.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\","
                + "\"frozenAssert\":\"0\",\"initAssert\":\"100000\",\"allPosition\":[{\"market\":\"sh\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"holdNum\":\"300\",\"availableNum\":\"200\",\"basePrice\":\"10.00\","
                + "\"dealAssertTotal\":\"3000\"}]}}");
        // Every buy order posted in this class gets code 26011 with its text in msg, so the test
        // that confirms an order sees the refusal.
        write(data, "POST/" + TRADE + "sellOrBuy.json", "{\"code\":26011,\"msg\":\"该股票暂不支持买入\"}");
        backend = new LocalBackend(data, 0).start();
        // Set before any activity builds its clients; tearDown clears it again.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** Opens simulated trading as HoldPositionFragment's "buy" on a position row does, and returns its buy page. */
    private static View openBuyPage() throws InterruptedException {
        // Marks where this screen's requests begin in the class-wide log, so requested ignores
        // those of earlier tests.
        requestsBefore = backend.requests().size();
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // The trade requests carry the logged-in user's token; the activity test checks
        // token=token-1 in the holdings query.
        UserHelper.getInstance().login(user, false);
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        stock.exchange = "SHA";
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Page 0 opens on the buy tab; the activity under test is then built from the intent this
        // call started, read back from the launching activity's shadow.
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View page = null;
        // Keeps the BuyAndSellFragment whose "type" argument is 0, the buy page; the sell page is
        // the same class with type 1.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuyAndSellFragment && fragment.requireArguments().getInt("type") == 0) {
                page = fragment.requireView();
            }
        }
        assertNotNull("no buy page", page);
        TextView canBuy = page.findViewById(R.id.tv_can_buy);
        ((EditText) page.findViewById(R.id.tv_sim_delegation_price)).setText("10.00");
        // the served cash (86520.50) buys 8600 at 10.00: the holdings have arrived
        await(() -> canBuy.getText().toString().contains("8600"));
        // await returns quietly on timeout, so this assertion is what fails, showing the text,
        // when the holdings never arrive. 86520.50 / 10.00 = 8652.05 shares, and rounding down to
        // whole hundreds gives 8600.
        assertTrue(canBuy.getText().toString(), canBuy.getText().toString().contains("8600"));
        return page;
    }

    /**
     * Creates the method and path folders first, and writes UTF-8 so the Chinese stock names reach
     * the app unchanged.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times: each round sleeps 50 ms of real time so the backend's thread can
     * answer, then runs main-looper tasks due within 100 ms of simulated time. It never fails by
     * itself; callers assert the condition afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Set by openBuyPage; static because the backend and its log live for the whole class.
     */
    private static int requestsBefore;

    private static boolean requested(String prefix) {
        List<String> all = backend.requests();
        // Matches by prefix, so a GET can be checked without its query string.
        return all.subList(requestsBefore, all.size()).stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void cashJustShortOfOneLotAtThePriceCanBuyNoShares() throws InterruptedException {
        View page = openBuyPage();
        TextView canBuy = page.findViewById(R.id.tv_can_buy);
        // the served cash (86520.50) at 865.21 covers 99.9994 shares: less than one lot of 100
        ((EditText) page.findViewById(R.id.tv_sim_delegation_price)).setText("865.21");
        // 865.21 × 100 = 86521.00, which is 0.50 more than the cash, so not one lot fits and the
        // count shows 0 in the same can_buy_stock text.
        String none = page.getContext().getString(R.string.can_buy_stock, "0");
        await(() -> canBuy.getText().toString().equals(none));
        assertEquals(none, canBuy.getText().toString());
    }

    @Test
    public void aBuyOfOddSharesIsStoppedWithTheWholeHundredsNotice() throws InterruptedException {
        View page = openBuyPage();
        ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).setText("150");
        // 150 is not a multiple of 100, so the click must stop at the notice.
        page.findViewById(R.id.btn_buy_sell).performClick();
        // Runs the click's posted work so the notice is up before it is read.
        ShadowLooper.idleMainLooper();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(notice), notice instanceof CancelOrderDialog);
        assertTrue(notice.isShowing());
        assertEquals(page.getContext().getString(R.string.delegate_must_hundred),
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        // tv_right closes the notice; the order must still not have been posted, and the typed 150
        // stays for the user to correct.
        notice.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isShowing());
        assertFalse(backend.requests().toString(), requested("POST /" + TRADE + "sellOrBuy"));
        assertEquals("150", ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).getText().toString());
    }

    @Test
    public void anOrderTheServerAnswersWith26011OpensTheBuyPrompt() throws InterruptedException {
        View page = openBuyPage();
        ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).setText("200");
        // 200 is two whole lots, so the hundreds check passes and the order confirmation opens.
        page.findViewById(R.id.btn_buy_sell).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        // The confirmation names the stock as its code, a space and its name.
        assertEquals("600000 浦发银行", ((TextView) confirm.findViewById(R.id.tvOperation)).getText().toString());
        // Confirming posts the order; the served 26011 answer should make BuyPromptDialog the
        // latest dialog, which the await polls for.
        confirm.findViewById(R.id.right).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BuyPromptDialog);

        assertTrue(backend.requests().toString(), requested("POST /" + TRADE + "sellOrBuy"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(prompt), prompt instanceof BuyPromptDialog);
        assertTrue(prompt.isShowing());
        // rl_know dismisses the prompt.
        prompt.findViewById(R.id.rl_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        // a refused order keeps the form as typed
        assertEquals("200", ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).getText().toString());
    }
}
