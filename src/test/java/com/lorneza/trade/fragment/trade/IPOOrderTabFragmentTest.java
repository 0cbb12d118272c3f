/*
 * Checks under Robolectric that the IPO subscriptions page lists the orders served by a local
 * file-backed server. The test writes the answer for one exact query into the backend's data
 * folder and signs in with token T1. It launches DynamicActivity with IPOOrderTabFragment, then
 * waits until that exact query appears in the request log. It then takes the subscriptions list
 * out of the tab fragment's children and checks its item count, the texts of its visible rows, and
 * how many rescind links they show.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.sina.ggt.httpprovider.data.TradeUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The IPO subscriptions page, opened as the trade screens open it: the dynamic page hosting
 * IPOOrderTabFragment. Its first tab asks the trade server for the live subscriptions (type 1,
 * first page of ten) with the trade token, and lists one row per order; a web-cancellable order
 * offers the rescind link.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that every served row is laid out
@Config(qualifiers = "h1200dp")
public class IPOOrderTabFragmentTest {
    /**
     * Base of the orders query; the wait loop and the answer file both append the same token,
     * page, page size and type parameters to it.
     */
    private static final String ORDERS_PATH = "/trade/ipo/orders";

    /**
     * A fresh folder per test, removed by JUnit afterwards, so answers written by one test never
     * reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // The backend's url is handed to the app through silver.server and cleared again in
        // tearDown, so the address does not outlive this test.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Collects the text of each visible TextView depth-first; an invisible or gone view hides its
     * whole subtree, which lets the rescind-link count below ignore links that are present but
     * hidden.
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

    @Test
    public void theSubscribedTabListsTheServedOrders() throws Exception {
        // Only the live-subscription query of the logged-in account is answered.
        File answer = new File(data, "GET" + ORDERS_PATH + "?token=T1&page=1&page_size=10&type=1.json");
        answer.getParentFile().mkdirs();
        // Two orders. Alpha Bio has an empty loan amount and allow_web_cancel Y; Beta Tech has a
        // loan amount of 8000 and allow_web_cancel N.
        Files.write(answer.toPath(), ("{\"status\":0,\"info\":\"\",\"data\":{\"list\":["
                + "{\"ipo_id\":\"11\",\"name\":\"Alpha Bio\",\"symbol\":\"02101\",\"exchange_code\":\"HKEX\","
                + "\"apply_qty\":\"1000\",\"apply_amt\":\"20000\",\"loan_amt\":\"\",\"apply_date\":\"2026-12-10\","
                + "\"status\":\"Applied\",\"allow_web_cancel\":\"Y\"},"
                + "{\"ipo_id\":\"12\",\"name\":\"Beta Tech\",\"symbol\":\"02102\",\"exchange_code\":\"HKEX\","
                + "\"apply_qty\":\"500\",\"apply_amt\":\"9000\",\"loan_amt\":\"8000\",\"apply_date\":\"2026-12-11\","
                + "\"status\":\"Applied\",\"allow_web_cancel\":\"N\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        // No trade account is set here, only account type 3 and the token; T1 is the value that
        // the answer file name and the wait condition expect in the query.
        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        TradeUser user = new TradeUser();
        user.setAccount_type("3");
        account.setUser(user);
        account.setTradeToken("T1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, IPOOrderTabFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // Waits for the full query rather than the bare path, so a request with another page, size
        // or type does not end the wait.
        for (int i = 0; i < 50 && !backend.requests().toString().contains(ORDERS_PATH + "?token=T1&page=1&page_size=10&type=1"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // Keeps the last IPOOrderDetailFragment met among the children of IPOOrderTabFragment;
        // null fails the next assertion.
        IPOOrderDetailFragment subscribed = null;
        for (Fragment host : page.getSupportFragmentManager().getFragments()) {
            if (host instanceof IPOOrderTabFragment) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    if (tab instanceof IPOOrderDetailFragment) {
                        subscribed = (IPOOrderDetailFragment) tab;
                    }
                }
            }
        }
        assertTrue("no subscribed-orders tab", subscribed != null);
        RecyclerView list = subscribed.getView().findViewById(R.id.recyclerView);
        // The adapter count checks that one item was made per served order; the request log in the
        // message shows whether the query was sent at all.
        assertEquals(backend.requests().toString(), 2, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Alpha Bio 02101"));
        // Beta Tech's row, traced from its fields: apply_qty 500, apply_amt 9000 and loan_amt 8000
        // read as "500 / 9000 (8000)".
        assertTrue(shown.toString(), shown.contains("500 / 9000 (8000)"));
        // the rescind link only on the order that may be cancelled on the web
        String rescind = RuntimeEnvironment.getApplication().getString(R.string.IPO_trade_tab_order_detail_rescinded);
        // An exact-match count rather than contains, so a link shown on both rows fails as well as
        // a missing one.
        assertEquals(shown.toString(), 1, shown.stream().filter(rescind::equals).count());
    }
}
