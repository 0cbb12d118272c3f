/*
 * Opens the unusual-moves screen through start with index 0 and drives two title-bar actions
 * against a class-wide backend that serves one move and the move types. The first test taps the
 * title, polls for the explanation dialog fragment and its web view child, and checks the page
 * address. It then taps again once the title accepts taps and waits for the dialog to be removed.
 * The second test waits for the types request, taps the filter icon until the popup shows, and
 * reads each group's names after forcing a layout. It then picks one type, completes, and waits
 * for a further moves POST and for the popup to close. open and idle are shared by both tests;
 * idle runs the looper and then sleeps.
 */
package com.soltetec.newstar.module.quote.stockchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.webview.WebViewFragment;
import com.soltetec.newstar.module.webview.data.WebViewData;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The unusual-moves screen (StockChangeActivity, as the quote page's stock-change entry opens it): its title opens the
 * explanation sheet (StockChangeDialogFragment, the explanation page in a web view) and closes it again; its filter
 * icon opens the type filter (StockChangeTypePopupWindow) with the served move types grouped under up / down / trade,
 * and completing a choice closes the filter and has the Shanghai/Shenzhen tab ask its moves again.
 */
@RunWith(RobolectricTestRunner.class)
public class StockChangeFilterTest {
    /**
     * Moves are POSTed here; the second test counts these requests before and after completing the
     * filter.
     */
    private static final String HS_MOVES = "/watching/api/1/list/stock/abnormal";
    /**
     * Types come by GET; the filter icon waits for this response before it opens anything.
     */
    private static final String TYPES = "/watching/api/1/list/abnormal/type";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        write(new File(data, "POST" + HS_MOVES + ".json"), "{\"code\":1,\"data\":["
                + "{\"market\":\"sh\",\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"typeCode\":\"up\",\"typeName\":\"快速拉升\",\"typeDirection\":\"up\",\"displayData\":\"+2.10%\",\"alarmTime\":1700000000000}]}");
        // Types grouped under category keys: two up, one down, one trade; the popup is expected to
        // put 全选 ahead of each group's served names.
        write(new File(data, "GET" + TYPES + ".json"), "{\"code\":1,\"data\":{"
                + "\"up\":[{\"category\":\"up\",\"typeCode\":\"U1\",\"typeName\":\"快速拉升\"},{\"category\":\"up\",\"typeCode\":\"U2\",\"typeName\":\"大笔买入\"}],"
                + "\"down\":[{\"category\":\"down\",\"typeCode\":\"D1\",\"typeName\":\"快速跳水\"}],"
                + "\"trade\":[{\"category\":\"trade\",\"typeCode\":\"T1\",\"typeName\":\"封涨停板\"}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Creates the parent folders the request path needs, then writes the body as UTF-8.
     */
    private static void write(File file, String json) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Launches through start so the extras are the ones the entry sets, then builds the started
     * intent. It is made visible so popups and dialogs can show, and gets 500 ms for its first
     * requests.
     */
    private static StockChangeActivity open() throws InterruptedException {
        Activity quotes = Robolectric.buildActivity(Activity.class).setup().get();
        StockChangeActivity.Companion.start(quotes, 0, "");
        Intent started = shadowOf(quotes).getNextStartedActivity();
        StockChangeActivity moves = Robolectric.buildActivity(StockChangeActivity.class, started).setup().visible().get();
        idle(500);
        return moves;
    }

    /**
     * The sleep gives responses handled off the main thread time to post back before the next
     * looper pass.
     */
    private static void idle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    @Test
    public void theTitleOpensAndClosesTheExplanationSheet() throws Exception {
        StockChangeActivity moves = open();
        TitleBar title = moves.findViewById(R.id.title_bar);
        title.tvTitle.performClick();
        StockChangeDialogFragment sheet = null;
        WebViewFragment page = null;
        // Up to 50 rounds until the dialog, found by its tag, is added and holds a WebViewFragment
        // child; sheet can already be set while page is still null.
        for (int i = 0; i < 50 && page == null; i++) {
            idle(100);
            sheet = (StockChangeDialogFragment) moves.getSupportFragmentManager().findFragmentByTag("StockChangeDialogFragment");
            if (sheet != null && sheet.isAdded()) {
                for (Fragment child : sheet.getChildFragmentManager().getFragments()) {
                    if (child instanceof WebViewFragment) page = (WebViewFragment) child;
                }
            }
        }
        assertNotNull("the title opened no explanation sheet", sheet);
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull("the sheet holds no web page", page);
        WebViewData shown = page.requireArguments().getParcelable("web_data");
        // The url is the failure message so a mismatch shows the address actually loaded.
        assertTrue(shown.getUrl(), shown.getUrl().endsWith("#/stockDescription"));

        Thread.sleep(1600); // the title ignores taps for 1.5 s after one
        title.tvTitle.performClick();
        // The second tap should dismiss the sheet; up to 30 rounds wait for it to be removed from
        // the fragment manager.
        for (int i = 0; i < 30 && sheet.isAdded(); i++) {
            idle(100);
        }
        assertFalse("a second tap on the title left the sheet open", sheet.isAdded());
    }

    @Test
    public void theFilterListsTheServedTypesAndCompletingAChoiceReloadsTheMoves() throws Exception {
        StockChangeActivity moves = open();
        // Up to 50 rounds until the types GET has been seen, since the filter icon needs that
        // response.
        for (int i = 0; i < 50 && !backend.requests().contains("GET " + TYPES); i++) {
            idle(100);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + TYPES));
        TitleBar title = moves.findViewById(R.id.title_bar);
        // the filter icon does nothing until the types have arrived, so it is tapped until the filter shows
        PopupWindow popup = null;
        // Each round taps, idles 200 ms and takes the latest popup known to the application's
        // shadow; it ends once a showing popup is found.
        for (int i = 0; i < 50 && (popup == null || !popup.isShowing()); i++) {
            title.ivRight.performClick();
            idle(200);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertNotNull("the filter icon opened nothing", popup);
        assertTrue(popup.isShowing());
        View panel = popup.getContentView();
        RecyclerView up = panel.findViewById(R.id.up_rv);
        RecyclerView down = panel.findViewById(R.id.down_rv);
        RecyclerView trade = panel.findViewById(R.id.trade_rv);
        assertNotNull("the popup is not the type filter", up);
        // Each group starts with 全选 and then lists the served names in served order.
        assertEquals("[全选, 快速拉升, 大笔买入]", names(up).toString());
        assertEquals("[全选, 快速跳水]", names(down).toString());
        assertEquals("[全选, 封涨停板]", names(trade).toString());

        // Requests counted so far, so the reload after completing can be told apart from the tab's
        // first load.
        long asked = backend.requests().stream().filter(r -> r.equals("POST " + HS_MOVES)).count();
        // Taps the first served up type, the row after 全选.
        up.getChildAt(1).findViewById(R.id.tv_name).performClick();
        idle(100);
        // Called only for its measure and layout pass, so the rows' selected states are up to date
        // before they are read.
        names(up);
        assertTrue("the tapped type is not selected", up.getChildAt(1).findViewById(R.id.tv_name).isSelected());
        assertFalse("全选 stayed selected beside a chosen type", up.getChildAt(0).findViewById(R.id.tv_name).isSelected());
        panel.findViewById(R.id.tv_complete).performClick();
        // Waits until more moves POSTs than the earlier count have been seen.
        for (int i = 0; i < 50 && backend.requests().stream().filter(r -> r.equals("POST " + HS_MOVES)).count() <= asked; i++) {
            idle(100);
        }
        for (int i = 0; i < 30 && popup.isShowing(); i++) {
            idle(100); // the filter slides away
        }
        assertFalse("completing left the filter open", popup.isShowing());
        assertTrue("the moves were not asked again for the chosen type",
                backend.requests().stream().filter(r -> r.equals("POST " + HS_MOVES)).count() > asked);
    }

    /**
     * Measures at 1080 wide and up to 1920 high, then lays out, so the list has child rows to read
     * even without a layout pass of its own; rows without a tv_name are skipped.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
