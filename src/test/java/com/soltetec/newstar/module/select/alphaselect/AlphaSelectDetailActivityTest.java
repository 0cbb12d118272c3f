/*
 * Drives the AI pool detail screen against a local backend that serves one canned pool reply.
 * setUp writes the reply and points the app at the backend before any screen is built, and
 * tearDown undoes both. The test starts the screen from the intent its own factory builds and
 * waits for the server's pool to render. It then checks the title, the pool's name, description
 * and labels, and the order of the stocks. Finally it clicks the newest row and checks that a
 * quote screen was asked for.
 */
package com.soltetec.newstar.module.select.alphaselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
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
 * The AI stock pool's detail, opened as the alpha home's "view more" opens it (the pool's code, type 1): it shows the
 * pool the server describes, its labels and its stocks newest first; a stock row opens its quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphaSelectDetailActivityTest {
    /**
     * The path is used twice: it names the reply file, and it appears in the backend's request log
     * with the query appended.
     */
    private static final String POOL = "/svc-gmg-quote/api/1/strategy/pool/detail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The reply file lives under data at GET followed by the request path, so its parent
        // folders are made before the write.
        File pool = new File(data, "GET" + POOL + ".json");
        pool.getParentFile().mkdirs();
        // The two stocks are served oldest first. The second has the larger inTime, 1700086400000
        // against 1700000000000, so a screen that sorts newest first must show it at position 0.
        Files.write(pool.toPath(), ("{\"code\":0,\"message\":\"ok\",\"data\":{\"code\":\"ai-1\",\"renriNexName\":\"AI成长池\","
                + "\"strategyDesc\":\"业绩加速的成长股\",\"labels\":[\"高成长\",\"低估值\"],\"noTime\":0,\"stocks\":["
                + "{\"name\":\"中国平安\",\"market\":\"sh\",\"inst\":\"601318\",\"exchange\":\"SHA\",\"price\":\"45.10\","
                + "\"upDownVal\":\"+1.20%\",\"inTime\":1700000000000},"
                + "{\"name\":\"美的集团\",\"market\":\"sz\",\"inst\":\"000333\",\"exchange\":\"SZA\",\"price\":\"60.00\","
                + "\"upDownVal\":\"-0.50%\",\"inTime\":1700086400000}]}}").getBytes(StandardCharsets.UTF_8));
        // The app's server property can only be set after start, because the backend's URL is
        // known only from then on. Each test gets a fresh folder and a fresh backend.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 times. Each pass sleeps 50 ms of real time for the backend's reply, then
     * runs 100 ms of main-looper work so that posted UI updates land, which gives about 5 s at
     * most. On timeout it returns quietly and leaves the assertions that follow to fail with their
     * own message.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row at the given position, scrolled to the top of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone does not bind the row. The explicit exact 1080 by 1920 measure and
        // layout make the list place it, and findViewHolderForAdapterPosition only sees laid-out
        // rows, giving null otherwise.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void thePoolDetailShowsTheServersPoolAndItsStocksNewestFirst() throws Exception {
        // Robolectric only records an activity's started intents. So a bare host launches the
        // detail through the screen's own factory, and the test takes the recorded intent back to
        // build the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(AlphaSelectDetailActivity.Companion.createIntent(host, "ai-1", 1));
        Intent intent = shadowOf(host).getNextStartedActivity();
        AlphaSelectDetailActivity detail =
                Robolectric.buildActivity(AlphaSelectDetailActivity.class, intent).setup().visible().get();

        TextView poolName = detail.findViewById(R.id.tv_pool_name);
        // The pool name showing marks the reply as rendered. The request check then shows that the
        // factory's "ai-1" and 1 became the rateType and count query values.
        await(() -> "AI成长池".contentEquals(poolName.getText()));
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + POOL + "?rateType=ai-1&count=1"));
        assertEquals("AI选股", ((TextView) detail.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals("AI成长池", poolName.getText().toString());
        // The description is the served strategyDesc behind a fixed "策略说明：" prefix.
        assertEquals("策略说明：业绩加速的成长股", ((TextView) detail.findViewById(R.id.tv_pool_desc)).getText().toString());
        ViewGroup labels = detail.findViewById(R.id.ll_label_container);
        // The container's last child must be the second, last label served, so labels follow the
        // server's order.
        assertEquals("低估值", ((TextView) labels.getChildAt(labels.getChildCount() - 1)).getText().toString());

        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The stock list fills separately from the header, so it gets its own wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Position 1 holds the stock with the earlier inTime and position 0 the later one, as
        // traced where the reply is written.
        assertEquals("中国平安", ((TextView) rowAt(list, 1).findViewById(R.id.tv_stock_name)).getText().toString());
        View newest = rowAt(list, 0);
        assertEquals("美的集团", ((TextView) newest.findViewById(R.id.tv_stock_name)).getText().toString());

        // The click goes to the row's ll_content view. The next intent the detail records must
        // target the quote detail screen.
        newest.findViewById(R.id.ll_content).performClick();
        Intent quote = shadowOf(detail).getNextStartedActivity();
        assertNotNull(quote);
        assertEquals(QuotationDetailActivity.class.getName(), quote.getComponent().getClassName());
    }
}
