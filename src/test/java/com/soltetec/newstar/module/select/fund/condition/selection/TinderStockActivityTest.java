/*
 * Opens the swipe stock picker through its navigation page and checks what it deals from a local
 * backend's picked-stock reply. The backend and its data folder are shared by both tests. setUp
 * rewrites the reply before each test, because the second test overwrites it with a null list. In
 * the first test, a served stock becomes the top card fragment, with formatted code and price, and
 * the progress layout hidden. In the second test, a null list shows the finished panel and hides
 * the card stack, without finishing the activity.
 */
package com.soltetec.newstar.module.select.fund.condition.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.navigation.NavigationHelper;
import com.nortevio.silver.R;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The swipe stock picker, opened through the navigation page that names it (a push or link to "/tinderStock"): it asks
 * the server for today's picked stocks and deals them as cards, the top card showing the stock's name, code, last
 * price and the reason it was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TinderStockActivityTest {
    /**
     * The same path names the reply file and is the exact line checked in the request log, with no
     * query.
     */
    private static final String LIST_PATH = "/selector/api/1/stock/selector/pick/stock/list";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    // One backend for the class: the app keeps its API objects, with the first server address, across cases.
    private static File data;
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The folder is made once per class through the ClassRule, so later tests can write into
        // it before each run.
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // The server property is set only after start, when the backend's URL exists.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property pairs with startBackend, so no later class inherits this backend's
        // address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Restoring the one-stock reply here keeps the first test from depending on run order,
        // since the null-list test replaces this same file.
        File list = new File(data, "GET" + LIST_PATH + ".json");
        list.getParentFile().mkdirs();
        // One stock with symbol 600000, market sh and lastPx 10.5. The card's expected texts below
        // are derived from these fields.
        Files.write(list.toPath(), ("{\"code\":1,\"message\":\"ok\",\"data\":["
                + "{\"name\":\"浦发银行\",\"market\":\"sh\",\"symbol\":\"600000\",\"lastPx\":10.5,"
                + "\"pxChangRate\":0.0123,\"selectWay\":\"放量突破\",\"plateList\":[]}]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theNavigationPageDealsTheServersPickedStocksAsCards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "push" source stands for a push or link that names the page. The host only records
        // the resulting intent, so the test checks it targets the picker and builds the activity
        // from it.
        NavigationHelper.startNavigation(host, NavigationPage.TINDER_STOCK, null, "push");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(TinderStockActivity.class.getName(), intent.getComponent().getClassName());
        TinderStockActivity activity = Robolectric.buildActivity(TinderStockActivity.class, intent).setup().visible().get();

        TinderStockFragment card = null;
        // Polls up to 100 times, sleeping 50 ms and running 100 ms of main-looper work, until a
        // card fragment has a view. Within one pass the inner loop keeps the last such fragment in
        // the manager's list.
        for (int i = 0; i < 100 && card == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TinderStockFragment && f.getView() != null) {
                    card = (TinderStockFragment) f;
                }
            }
        }
        // The request is checked before the card, so a missing card caused by a missing request
        // shows the log in the failure message.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + LIST_PATH));
        assertNotNull(card);
        View view = card.getView();
        assertEquals("浦发银行", ((TextView) view.findViewById(R.id.tvStockName)).getText().toString());
        // The code is the symbol, a dot, and the market upper-cased: 600000 and sh give 600000.SH.
        assertEquals("600000.SH", ((TextView) view.findViewById(R.id.tvStockCode)).getText().toString());
        assertEquals("放量突破", ((TextView) view.findViewById(R.id.tvReason)).getText().toString());
        // lastPx 10.5 is shown with two decimals, as 10.50.
        assertEquals("10.50", ((TextView) view.findViewById(R.id.tvLastPrice)).getText().toString());
        // Once a card is dealt, the progress layout must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void aPickedListServedAsNullShowsTheFinishedPanelInsteadOfCrashing() throws Exception {
        File list = new File(data, "GET" + LIST_PATH + ".json");
        // Overwrites the shared reply with data set to null. The next setUp puts the one-stock
        // list back.
        Files.write(list.toPath(), "{\"code\":1,\"message\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.startNavigation(host, NavigationPage.TINDER_STOCK, null, "push");
        Intent intent = shadowOf(host).getNextStartedActivity();
        TinderStockActivity activity = Robolectric.buildActivity(TinderStockActivity.class, intent).setup().visible().get();

        View finished = activity.findViewById(R.id.tinder_view_finished);
        // Here the finished panel turning visible is the signal to stop waiting, since no card is
        // ever dealt.
        for (int i = 0; i < 100 && finished.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + LIST_PATH));
        // A null list must leave the activity running. The finished panel shows "查看更多", and both
        // the card stack and the progress layout are gone.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals("查看更多", ((TextView) activity.findViewById(R.id.tvMore)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tinder_stack_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressLayout).getVisibility());
    }
}
