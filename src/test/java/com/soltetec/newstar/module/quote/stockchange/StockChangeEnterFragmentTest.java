/*
 * Builds the main activity, taps the quote tab and searches the whole fragment tree for the
 * stock-change block until its list shows three names. It then checks the request and the three
 * rows' names, kinds and figures. Last, it checks that tapping the block's title starts the moves
 * screen with index 0. find walks nested child fragment managers because the block sits inside the
 * quote tab's pages. clickable goes down from the title to the first view with a click listener,
 * and texts gathers only shown views. The backend and the silver.server property are set once for
 * the class, before any activity exists.
 */
package com.soltetec.newstar.module.quote.stockchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's quote tab opens on its 沪深 page, whose stock-change block (StockChangeEnterFragment in
 * ll_stock_abnormal_container) asks for the three newest unusual moves (POST watching api/1/list/stock/abnormal) and
 * lists them (name, kind, figure); its title opens the unusual-moves screen on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StockChangeEnterFragmentTest {
    private static final String HS_MOVES = "/watching/api/1/list/stock/abnormal";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File moves = new File(data, "POST" + HS_MOVES + ".json");
        moves.getParentFile().mkdirs();
        // Three moves, matching the three newest moves the block lists; the loop below stops once
        // it sees three names.
        Files.write(moves.toPath(), ("{\"code\":1,\"data\":["
                + "{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"typeCode\":\"up\",\"typeName\":\"快速拉升\",\"typeDirection\":\"up\",\"displayData\":\"+2.10%\",\"alarmTime\":1700000000000},"
                + "{\"market\":\"sz\",\"symbol\":\"000001\",\"name\":\"平安银行\",\"typeCode\":\"down\",\"typeName\":\"大笔卖出\",\"typeDirection\":\"down\",\"displayData\":\"320手\",\"alarmTime\":1699999000000},"
                + "{\"market\":\"sz\",\"symbol\":\"300750\",\"name\":\"宁德时代\",\"typeCode\":\"up\",\"typeName\":\"大笔买入\",\"typeDirection\":\"up\",\"displayData\":\"1500手\",\"alarmTime\":1699998000000}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Set before any activity is built so the main screen's requests go to this backend.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theStockChangeBlockListsTheServedMovesAndItsTitleOpensTheMovesScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 500 ms of looper time lets the main screen finish starting before the tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        StockChangeEnterFragment block = null;
        List<String> names = new ArrayList<>();
        // Each round re-finds the block, which may appear later on the quote tab's pages, and
        // re-reads the shown names from its list only; up to 100 rounds of 100 ms looper time and
        // a 10 ms sleep.
        for (int i = 0; i < 100 && names.size() < 3; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            block = find(main.getSupportFragmentManager(), StockChangeEnterFragment.class);
            names.clear();
            if (block != null && block.getView() != null) texts(block.getView().findViewById(R.id.stocks_rv), R.id.tv_name, names);
        }
        assertNotNull("no stock-change block on the 沪深 page", block);
        // The recorded requests are the failure message, so a missing POST shows what was asked
        // instead.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + HS_MOVES));
        View list = block.getView().findViewById(R.id.stocks_rv);
        assertEquals(Arrays.asList("贵州茅台", "平安银行", "宁德时代"), names);
        List<String> kinds = new ArrayList<>();
        texts(list, R.id.tv_type, kinds);
        assertEquals(Arrays.asList("快速拉升", "大笔卖出", "大笔买入"), kinds);
        List<String> figures = new ArrayList<>();
        texts(list, R.id.tv_number, figures);
        assertEquals(Arrays.asList("+2.10%", "320手", "1500手"), figures);

        View title = block.getView().findViewById(R.id.stock_change_title);
        // The title view itself may not carry the listener, so the first descendant that does is
        // clicked; if none has one, clickable returns null and this call throws.
        clickable(title).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the block's title opened nothing", next);
        assertEquals(StockChangeActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from index 0.
        assertEquals(0, next.getIntExtra("index", -1));
    }

    /**
     * Depth-first: returns the view itself if it has a click listener, otherwise the first match
     * among its children, otherwise null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, int id, List<String> out) {
        // Guards the list lookup, which gives null while the block's list is not yet in its view.
        if (view == null) return;
        // isShown leaves out hidden labels and rows, so they add no stray texts.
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

    /**
     * Returns the first fragment of the type in manager order, searching each added fragment's
     * child manager in turn; only added fragments are searched because asking an unattached
     * fragment for its child manager throws.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
