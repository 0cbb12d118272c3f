/*
 * Serves canned JSON for the classical patterns, the history picks and the introduction from a
 * local backend, starts the pattern screen as the home card does, and polls the main looper until
 * each list fills. It checks that only the pattern with picked stocks is listed, that the
 * introduction and the history row show the served values, and that tapping a pattern starts the
 * detail with that pattern's code and a new source tag. setUp must run before the activity is
 * built because the server address is passed through the silver.server property.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.PatternDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pattern stock picking, opened from the home feed's pattern card: it lists the server's classical patterns that
 * picked stocks (a pattern without stocks is left out), the server's history picks and introduction; a pattern opens
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternSelectStockActivityTest {
    /**
     * Paths without method or query; the asserts prepend "GET " and, for the introduction, append
     * the query the screen sends.
     */
    private static final String PATTERNS = "/shape/api/1/stock/shape/record";
    private static final String INTRO = "/rjhy-activity-manage/api/v1/libraryDetails/all";
    private static final String HISTORY = "/shape/api/1/stock/history/record";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Two patterns, one with a picked stock and one with an empty selectStack, so the single
        // row asserted later shows that the empty one is dropped.
        write(data, "GET" + PATTERNS, "{\"code\":1,\"message\":\"ok\",\"data\":["
                + "{\"shapeCode\":\"WD\",\"shapeName\":\"W底\",\"introduction\":\"双底反转\",\"shapeTime\":1700000000000,"
                + "\"selectStack\":[{\"prodName\":\"浦发银行\",\"symbol\":\"600000\",\"market\":\"sh\",\"lastPx\":10,\"pxChangeRate\":1}]},"
                + "{\"shapeCode\":\"SJ\",\"shapeName\":\"三角形整理\",\"introduction\":\"收敛\",\"shapeTime\":1700000000000,"
                + "\"selectStack\":[]}]}");
        // highestGain 1234 is the raw value that the history row is expected to show as +12.34%,
        // which is divided by 100 and given one sign.
        write(data, "GET" + HISTORY, "{\"code\":1,\"message\":\"ok\",\"data\":[{\"market\":\"sz\",\"symbol\":\"000001\","
                + "\"prodName\":\"平安银行\",\"shapeName\":\"W底\",\"highestGain\":1234,\"openTime\":1700000000000,"
                + "\"startTime\":1690000000000}]}");
        write(data, "GET" + INTRO, "{\"code\":0,\"message\":\"ok\",\"data\":[{\"content\":\"形态选股按经典K线形态挑选个股\"}]}");
        // Port 0 leaves the choice of port to the backend, so the address is read back from url()
        // rather than fixed.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Cleared before stopping so that a later test does not send its requests to this stopped
        // server.
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        // The file name joins method and path, e.g. data/GET/shape/api/1/stock/shape/record.json;
        // mkdirs creates the folders that the path's slashes imply.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each sleeping 50 ms of real time for the HTTP reply and then running
        // 100 ms of main-looper time so that posted callbacks run; on timeout it just returns and
        // the asserts that follow fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row at the given position, scrolled to the top of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling, then an exact 1080 by 1920 measure and a layout, makes the list bind a holder
        // for the position; without the layout the lookup finds none.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void theHomeCardOpensTheServersPatternsAndAPatternOpensItsDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatternSelectStockActivity.Companion.start(host, "main_information");
        Intent intent = shadowOf(host).getNextStartedActivity();
        PatternSelectStockActivity patterns =
                Robolectric.buildActivity(PatternSelectStockActivity.class, intent).setup().visible().get();

        await(() -> {
            RecyclerView shown = patterns.findViewById(R.id.rv_classical);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0;
        });
        // The request log is the failure message, so a wrong path shows what was actually asked
        // for.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + PATTERNS));
        RecyclerView list = patterns.findViewById(R.id.rv_classical);
        assertEquals(1, list.getAdapter().getItemCount());
        View pattern = rowAt(list, 0);
        assertEquals("W底", ((TextView) pattern.findViewById(R.id.tv_pattern_name)).getText().toString());
        assertEquals("双底反转", ((TextView) pattern.findViewById(R.id.tv_pattern_intro)).getText().toString());
        // the introduction is fitted to the view's width, so it shows once the view is measured
        TextView intro = patterns.findViewById(R.id.tv_intro);
        // The recorded request includes the query libraryCode=xg.xtxg, so this waits for that
        // exact introduction call.
        await(() -> backend.requests().contains("GET " + INTRO + "?libraryCode=xg.xtxg"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // An exact width with an unspecified height gives the text-fitting step a width to work
        // with.
        intro.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals("形态选股按经典K线形态挑选个股", intro.getText().toString());

        // the history row shows the highest gain since the pattern appeared, signed once
        RecyclerView history = patterns.findViewById(R.id.rv_history);
        await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        View picked = rowAt(history, 0);
        assertEquals("平安银行", ((TextView) picked.findViewById(R.id.tv_history_name)).getText().toString());
        assertEquals("+12.34%", ((TextView) picked.findViewById(R.id.tv_pattern_increase)).getText().toString());

        pattern.findViewById(R.id.ll_classical).performClick();
        Intent detail = shadowOf(patterns).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(PatternDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WD", detail.getStringExtra("pattern_code"));
        // The source passed on is not the main_information the list was opened with, so the detail
        // can tell that the tap came from this list.
        assertEquals("main_shape_xuangu", detail.getStringExtra("pattern_source"));
    }
}
