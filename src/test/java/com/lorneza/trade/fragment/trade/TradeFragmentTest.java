/*
 * Exercises the trade home under Robolectric against one local file-backed server that is shared
 * by the class. A portfolio answer with two held stocks is written before the backend starts. Each
 * test signs in its own user through AccountManager and launches DynamicActivity with
 * TradeFragment. One test pages the menu, finds the 货币兑换 label, taps its nearest clickable
 * ancestor and waits for the IB open-check request. The other test waits for the portfolio request
 * and reads the visible texts of the positions tab's list.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.fragment.TradeFragment;
import com.sina.ggt.httpprovider.data.TradeUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The trade home, opened on the dynamic page: TradeFragment with its positions tab
 * (TradePositionFragment). With the trade account logged in, the positions are asked from the
 * trade server and each held stock is listed with its quantity and average cost; an IB account's
 * 货币兑换 opens the exchange check, which asks the trade server whether IB trading is open.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that every served row is laid out
@Config(qualifiers = "h1200dp")
public class TradeFragmentTest {
    /**
     * Path of the positions request; the answer file is named after it and the wait loop looks for
     * it in the log.
     */
    private static final String PORTFOLIO_PATH = "/trade/index/portfolio";

    // One backend for the class: the app keeps each API client with the first server address.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static File data;

    @BeforeClass
    public static void setUp() throws Exception {
        data = folder.newFolder("data");
        // Served positions: Tencent 00700 with quantity 200 at an average cost of 310.5, and Apple
        // AAPL with quantity 15 at 180.2.
        File answer = new File(data, "POST" + PORTFOLIO_PATH + ".json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"status\":0,\"info\":\"\",\"data\":{\"base_ccy\":\"HKD\",\"rate\":\"7.8\",\"usd_cny_rate\":\"7.1\","
                + "\"hkd_cny_rate\":\"0.91\",\"total_asset_cash\":\"100000\",\"products\":["
                + "{\"exchange\":\"HKEX\",\"market\":\"hk\",\"symbol\":\"00700\",\"name\":\"Tencent\",\"qty\":\"200\","
                + "\"avg_cost\":\"310.5\",\"asset_type\":\"STK\"},"
                + "{\"exchange\":\"NASDAQ\",\"market\":\"us\",\"symbol\":\"AAPL\",\"name\":\"Apple\",\"qty\":\"15\","
                + "\"avg_cost\":\"180.2\",\"asset_type\":\"STK\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Depth-first collection of visible TextView texts; a view that is not VISIBLE hides its whole
     * subtree.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string, or null when
     * there is none. contentEquals compares the CharSequence, so styled text still matches.
     */
    private View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anIbAccountsExchangeOpensTheExchangeCheck() throws Exception {
        // Account type "2" is the IB account that this test needs; the user id and token differ
        // from the other test's.
        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        TradeUser user = new TradeUser();
        user.setUid("u2");
        user.setAccount_type("2");
        user.setTrade_account("800124");
        account.setUser(user);
        account.setTradeToken("T2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, TradeFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // the menu's third page of four
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpage_trade_menu)).setCurrentItem(2, false);
        // Idles after the page change so that the third page's items are created and laid out
        // before the label is searched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        View exchange = find(page.getWindow().getDecorView(), "货币兑换");
        // The label itself may not take clicks, so the walk climbs to the first clickable
        // ancestor, which is the view the tap goes to.
        while (!exchange.isClickable()) {
            exchange = (View) exchange.getParent();
        }
        exchange.performClick();
        // No answer is written for is_open; the test checks only that the POST is sent.
        for (int i = 0; i < 50 && !backend.requests().toString().contains("/trade/ib/is_open"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("POST /trade/ib/is_open"));
    }

    @Test
    public void theLoggedInAccountSeesItsServedPositions() throws Exception {

        // Account type "3" with trade account 800123 and token T1 gets the positions tab to ask
        // for the portfolio.
        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        TradeUser user = new TradeUser();
        user.setUid("u1");
        user.setAccount_type("3");
        user.setTrade_account("800123");
        account.setUser(user);
        account.setTradeToken("T1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, TradeFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // At most 50 rounds of a 50 ms sleep and a 100 ms idle, until the portfolio path shows in
        // the log; the half second after that lets the rows be bound.
        for (int i = 0; i < 50 && !backend.requests().toString().contains(PORTFOLIO_PATH); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // Keeps the TradePositionFragment found among the children of TradeFragment; null fails
        // the next assertion.
        TradePositionFragment positions = null;
        for (Fragment host : page.getSupportFragmentManager().getFragments()) {
            if (host instanceof TradeFragment) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    if (tab instanceof TradePositionFragment) {
                        positions = (TradePositionFragment) tab;
                    }
                }
            }
        }
        assertTrue("no positions tab", positions != null);
        List<String> shown = new ArrayList<>();
        texts(positions.getView().findViewById(R.id.recyclerView), shown);
        // A name and symbol row reads as the two joined by a space, e.g. Tencent and 00700 give
        // "Tencent 00700".
        assertTrue(backend.requests() + " " + shown, shown.contains("Tencent 00700"));
        assertTrue(shown.toString(), shown.contains("Apple AAPL"));
        // The Tencent quantity and average cost read as "200 @ 310.5"; startsWith lets any text
        // that follows on the same view still match.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("200 @ 310.5")));
    }
}
