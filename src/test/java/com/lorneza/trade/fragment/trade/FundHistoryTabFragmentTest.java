/*
 * Exercises the fund history screen under Robolectric against a local file-backed server. Each
 * test writes the cash-movement answer into the backend's data folder and signs an account in
 * through AccountManager. It then launches DynamicActivity with FundHistoryTabFragment as its
 * class extra and alternates real sleeps with main-looper idling until the cashIo request is
 * logged. Finally it finds the deposit list among the tab fragment's children, gathers the visible
 * texts under it, and checks that the deposits are shown and the withdrawal is not.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertFalse;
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
 * The fund history page, opened as the trade home's "fund" menu opens it: the dynamic page hosting
 * FundHistoryTabFragment. Its deposit tab asks the trade server for the account's cash movements
 * and lists the deposits of the served groups, each with its currency, amount and status, under
 * its trade date; withdrawals stay out of that tab.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that every served row is laid out
@Config(qualifiers = "h1200dp")
public class FundHistoryTabFragmentTest {
    /**
     * Request path that the answer file is named after and that the wait loop looks for in the
     * backend's request log.
     */
    private static final String CASH_IO_PATH = "/trade/index/cashIo";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // Started over the folder that the test fills with answer files; its url becomes the app's
        // server address through the silver.server property.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Depth-first walk that collects the text of each visible TextView in child order; a view that
     * is GONE or INVISIBLE is skipped with its whole subtree, so hidden rows or labels never count
     * as shown.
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
    public void theDepositTabListsTheServedDeposits() throws Exception {
        // Named as method, path and .json under the data folder. The body holds two groups: the
        // first has a type 1 HKD deposit and a type 2 HKD withdrawal of 777.00, the second a
        // pending type 1 USD deposit.
        File answer = new File(data, "POST" + CASH_IO_PATH + ".json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"status\":0,\"info\":\"\",\"data\":{\"list\":["
                + "{\"list\":[{\"type\":\"1\",\"ccy\":\"HKD\",\"amount\":\"5000.00\",\"status\":\"Y\",\"trade_date\":\"2026-12-14\"},"
                + "{\"type\":\"2\",\"ccy\":\"HKD\",\"amount\":\"777.00\",\"status\":\"Y\",\"trade_date\":\"2026-12-14\"}]},"
                + "{\"list\":[{\"type\":\"1\",\"ccy\":\"USD\",\"amount\":\"300.00\",\"status\":\"P\",\"trade_date\":\"2026-12-11\"}]}]}}")
                .getBytes(StandardCharsets.UTF_8));

        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        TradeUser user = new TradeUser();
        user.setAccount_type("3");
        user.setTrade_account("800123");
        account.setUser(user);
        account.setTradeToken("T1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, FundHistoryTabFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, new Bundle());
        // setup() runs create, start and resume; visible() attaches the window so that the views
        // get laid out.
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // Polls at most 50 times. The sleep gives the request thread real time, and the idle runs
        // main-thread callbacks posted meanwhile. The loop stops as soon as the log mentions the
        // cashIo path.
        for (int i = 0; i < 50 && !backend.requests().toString().contains(CASH_IO_PATH); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Seeing the request is not enough; a further half second of real and looper time lets the
        // answer be parsed and the rows be bound.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The deposit list is the child of FundHistoryTabFragment whose type argument is "1", the
        // same code the served deposits carry.
        FundHistoryListFragment deposits = null;
        for (Fragment host : page.getSupportFragmentManager().getFragments()) {
            if (host instanceof FundHistoryTabFragment) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    if (tab instanceof FundHistoryListFragment && "1".equals(tab.getArguments().getString("type"))) {
                        deposits = (FundHistoryListFragment) tab;
                    }
                }
            }
        }
        assertTrue("no deposit tab", deposits != null);
        List<String> shown = new ArrayList<>();
        texts(deposits.requireView(), shown);
        String done = RuntimeEnvironment.getApplication().getString(R.string.trade_fund_status_y);
        String pending = RuntimeEnvironment.getApplication().getString(R.string.trade_fund_status_p);
        // A row reads as currency, a space and the served amount; for example, HKD and 5000.00
        // give "HKD 5000.00". The request log goes into the message, so a missing request can be
        // told apart from a missing row.
        assertTrue(backend.requests() + " " + shown, shown.contains("HKD 5000.00"));
        assertTrue(shown.toString(), shown.contains(done));
        assertTrue(shown.toString(), shown.contains("USD 300.00"));
        assertTrue(shown.toString(), shown.contains(pending));
        assertTrue(shown.toString(), shown.contains("2026-12-14"));
        // The 777.00 entry shares its group, currency and status with the deposit, so only its
        // type 2 keeps it out of this tab.
        assertFalse(shown.toString(), shown.contains("HKD 777.00"));
    }
}
