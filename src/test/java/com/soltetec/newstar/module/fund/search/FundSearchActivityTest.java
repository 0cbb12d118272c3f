/*
 * Runs the fund search page against a local backend that answers the week's best-seller list and a
 * keyword search from JSON files, then checks both the requests the page sent and the rows it
 * shows. setUp writes the answers, starts the backend on one port kept for the whole run, and
 * points the app at it through the silver.server property. tearDown clears the property and stops
 * the backend. The second test replaces the backend with an HttpServer on the same port that holds
 * back the answer to an earlier keyword. Waiting alternates real sleeps, which let network threads
 * finish, with main looper idling, which delivers their results to the views.
 */
package com.soltetec.newstar.module.fund.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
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
 * Fund search, opened from the fund page's search box: the home page lists the server's best-selling funds of the
 * week, and typing a name searches the server's funds and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSearchActivityTest {
    /**
     * The home list endpoint is asked with POST, so the file written for it carries that method.
     */
    private static final String HOT = "/svc-promotion-gateway/api/fund/1/howbuy/hotjjxl";
    private static final String SEARCH = "/search/api/1/search";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app keeps its config and API clients for the process, bound to the first server address. */
    private static int port;

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The port is chosen once per run, and later tests reuse it because the app's clients stay
        // bound to the first address.
        if (port == 0) {
            // Binding port 0 lets the system pick a free port; the socket closes at once so the
            // backend can bind that port.
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        File data = folder.newFolder("data");
        // The week list holds two funds and the month list one; waiting for exactly two rows ties
        // the home list to the week list.
        write(data, "POST" + HOT, "{\"code\":1,\"message\":\"ok\",\"data\":{"
                + "\"topWeekSaleNoCurrency\":[{\"jjjc\":\"易方达蓝筹精选\",\"jjdm\":\"005827\",\"hb1n\":0.12},"
                + "{\"jjjc\":\"中欧医疗健康A\",\"jjdm\":\"003095\",\"hb1n\":-0.08}],"
                + "\"topMonthSaleNoCurrency\":[{\"jjjc\":\"招商中证白酒\",\"jjdm\":\"161725\",\"hb1n\":0.3}]}}");
        write(data, "GET" + SEARCH, "{\"code\":1,\"message\":\"ok\",\"data\":{\"stock\":["
                + "{\"name\":\"易方达消费行业\",\"symbol\":\"110022\",\"market\":\"of\"}]}}");
        backend = new LocalBackend(data, port).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Cleared so that later tests do not inherit this backend's address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        // Each answer file is named by method, then path, then .json, for example POST followed by
        // the home path; mkdirs creates the nested folders the path implies.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms real sleep and 100 ms of looper time; on timeout it returns
        // without error, and the assertions that follow report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row at the given position, scrolled to the top of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling, then measuring and laying out at a fixed 1080 by 1920, makes the list bind a
        // holder for that position; without a layout pass no holder exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is still not laid out, for example when the adapter holds fewer
        // items.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeListsTheWeeksBestSellersAndTypingANameListsTheServersFunds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FundSearchActivity.Companion.start(host, "jjjhy");
        Intent intent = shadowOf(host).getNextStartedActivity();
        FundSearchActivity search = Robolectric.buildActivity(FundSearchActivity.class, intent).setup().visible().get();

        // Index 0 takes the home fragment as the first one the manager holds.
        FundSearchHomeFragment home = (FundSearchHomeFragment) search.getSupportFragmentManager().getFragments().get(0);
        await(() -> {
            RecyclerView week = home.getView().findViewById(R.id.rv_list);
            return week != null && week.getAdapter().getItemCount() == 2;
        });
        // Each entry in the request log reads as method, a space, then the path and query.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + HOT));
        RecyclerView week = home.getView().findViewById(R.id.rv_list);
        assertEquals("易方达蓝筹精选", text(rowAt(week, 0), R.id.tv_fund_name));
        assertEquals("003095", text(rowAt(week, 1), R.id.tv_fund_code));

        // typing a name searches the server's funds
        EditText input = search.findViewById(R.id.search_edit_text);
        input.setText("消费");
        FundSearchResultFragment result = (FundSearchResultFragment) search.getSupportFragmentManager().getFragments().get(1);
        await(() -> {
            RecyclerView found = result.getView().findViewById(R.id.rv_list);
            // Both an item and a bound first row are needed before that row's text can be read.
            return found != null && found.getAdapter().getItemCount() >= 1 && rowAt(found, 0) != null;
        });
        // The query carries the typed keyword percent-encoded as UTF-8, page 0 with size 20, and
        // the market list with its commas encoded as %2C.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET " + SEARCH + "?types=stock&keyword=%E6%B6%88%E8%B4%B9&pageNo=0&pageSize=20&markets=fund%2Cszetf%2Cshetf"));
        RecyclerView found = result.getView().findViewById(R.id.rv_list);
        View row = rowAt(found, 0);
        assertEquals("易方达消费行业", text(row, R.id.tv_fund_name));
        assertEquals("110022", text(row, R.id.tv_fund_code));
    }

    @Test
    public void aLateAnswerToAnEarlierSearchDoesNotReplaceTheLatestResults() throws Exception {
        // in place of the backend, a server whose answer to "yi" comes only once released, after the answer to "yixiao"
        backend.stop();
        // asked fires when the "yi" request arrives, release lets its answer go, and answered
        // fires once the handler has finished with it, whether the answer was sent or dropped.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // Using the stopped backend's port lets the app's clients, bound to the first address,
        // reach this server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A thread pool lets the "yixiao" request be answered while the "yi" handler waits on
        // release.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            // The trailing ampersand keeps "keyword=yixiao&" from matching, so only the first
            // search is held; String.valueOf turns a missing query into "null" instead of
            // throwing.
            boolean late = String.valueOf(exchange.getRequestURI().getRawQuery()).contains("keyword=yi&");
            try {
                if (late) {
                    asked.countDown();
                    release.await();
                }
                // The late answer names a different fund, so if it replaced the list, the first
                // row's name would change.
                byte[] body = ("{\"code\":1,\"message\":\"ok\",\"data\":{\"stock\":[{\"name\":\""
                        + (late ? "易方达蓝筹精选" : "易方达消费行业") + "\",\"symbol\":\"110022\",\"market\":\"of\"}]}}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (IOException | InterruptedException e) {
                // the app dropped the request
            } finally {
                // Counting down in finally ends the test's wait whether the answer was written or
                // the write failed.
                if (late) {
                    answered.countDown();
                }
            }
        });
        server.start();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FundSearchActivity.Companion.start(host, "jjjhy");
            FundSearchActivity search = Robolectric.buildActivity(FundSearchActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().visible().get();
            EditText input = search.findViewById(R.id.search_edit_text);
            input.setText("yi");
            // Typing goes on only once the first request is held at the server, so both searches
            // are in flight together.
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            input.setText("yixiao");
            FundSearchResultFragment result = (FundSearchResultFragment) search.getSupportFragmentManager().getFragments().get(1);
            RecyclerView found = result.getView().findViewById(R.id.rv_list);
            await(() -> found.getAdapter().getItemCount() >= 1 && rowAt(found, 0) != null);
            assertEquals("易方达消费行业", text(rowAt(found, 0), R.id.tv_fund_name));

            // The older answer is let through only now, after the newer results are on screen.
            release.countDown();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // Ten rounds of sleep and idling give the late answer time to reach the main thread
            // before the row is checked again.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals("易方达消费行业", text(rowAt(found, 0), R.id.tv_fund_name));
        } finally {
            release.countDown();
            server.stop(0);
        }
    }
}
