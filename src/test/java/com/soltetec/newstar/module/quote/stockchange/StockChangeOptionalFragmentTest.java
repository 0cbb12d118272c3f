/*
 * Adds one Shanghai stock to the watch list, opens the moves screen on index 1 and polls until the
 * watch-list tab shows two names. It then checks the watch-list moves request and the rows' names,
 * kinds and figures against the served JSON. Each test gets its own backend and response folder.
 * setUp writes the response before starting the backend and adds the stock after the property is
 * set. tearDown removes the stock, clears the property and stops the backend, in that order.
 */
package com.soltetec.newstar.module.quote.stockchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The unusual-moves screen opened on its 自选 tab (StockChangeActivity.start(context, 1, "")) for a reader with an
 * A-share stock on the watch list: the tab (StockChangeOptionalFragment) asks for the watch list's moves (POST
 * watching api/2/optional/stock/abnormal) and lists the served moves (name, kind, figure).
 */
@RunWith(RobolectricTestRunner.class)
public class StockChangeOptionalFragmentTest {
    /**
     * Watch-list moves path, separate from the Shanghai/Shenzhen path; the response file is named
     * after POST plus this path.
     */
    private static final String OPTIONAL_MOVES = "/watching/api/2/optional/stock/abnormal";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Filled in by setUp; tearDown removes this same object from the watch list.
     */
    private final Stock watched = new Stock();

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File moves = new File(data, "POST" + OPTIONAL_MOVES + ".json");
        moves.getParentFile().mkdirs();
        // Both moves belong to the one watched stock, so the names list expects that name twice,
        // while typeName and displayData differ per row.
        Files.write(moves.toPath(), ("{\"code\":1,\"data\":["
                + "{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"typeCode\":\"up\",\"typeName\":\"快速拉升\",\"typeDirection\":\"up\",\"displayData\":\"+2.10%\",\"alarmTime\":1700000000000},"
                + "{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"typeCode\":\"down\",\"typeName\":\"大笔卖出\",\"typeDirection\":\"down\",\"displayData\":\"320手\",\"alarmTime\":1699999000000}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        watched.name = "贵州茅台";
        watched.symbol = "600519";
        watched.market = "sh";
        watched.exchange = "SHA";
        // Added with the application context; the test asserts isOptional first so a failed add is
        // told apart from a failure of the tab.
        OptionalManager.addStock(RuntimeEnvironment.getApplication(), watched);
    }

    @After
    public void tearDown() {
        OptionalManager.removeStock(watched);
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theWatchListTabListsTheServedMovesOfWatchedStocks() throws Exception {
        assertTrue("the stock did not get on the watch list", OptionalManager.isOptional(watched));
        Activity quotes = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 opens the screen on the watch-list tab; the empty string is passed as is.
        StockChangeActivity.Companion.start(quotes, 1, "");
        Intent started = shadowOf(quotes).getNextStartedActivity();
        // visible() attaches the window, which views need for isShown to report true, and texts
        // relies on isShown.
        StockChangeActivity moves = Robolectric.buildActivity(StockChangeActivity.class, started).setup().visible().get();

        View page = null;
        List<String> names = new ArrayList<>();
        // Up to 100 rounds of a 20 ms sleep and 100 ms looper time; names are rebuilt each round
        // from the tab's view until two are seen.
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            names.clear();
            for (Fragment fragment : moves.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StockChangeOptionalFragment && fragment.getView() != null) {
                    page = fragment.getView();
                    texts(page, R.id.tv_name, names);
                }
            }
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + OPTIONAL_MOVES));
        assertEquals(Arrays.asList("贵州茅台", "贵州茅台"), names);
        List<String> kinds = new ArrayList<>();
        texts(page, R.id.tv_type, kinds);
        assertEquals(Arrays.asList("快速拉升", "大笔卖出"), kinds);
        List<String> figures = new ArrayList<>();
        texts(page, R.id.tv_number, figures);
        assertEquals(Arrays.asList("+2.10%", "320手"), figures);
    }

    /**
     * Collects the texts of shown TextViews with the given id, depth-first in view order.
     */
    private static void texts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }
}
