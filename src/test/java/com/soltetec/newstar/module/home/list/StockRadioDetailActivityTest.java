/*
 * Opens the stock radio screen the way a web page's action does and checks its station list
 * against a local backend that serves two audio programmes. setUp writes the audio answer, starts
 * the backend, sets silver.server and logs a user in. The test takes the intent that
 * openStockRadio starts, then builds and shows the radio activity from it. It waits until the list
 * adapter holds at least two items and checks the request's query. Finally it binds every adapter
 * position with row(), gathers the title, host and play-count texts with texts(), and compares
 * them.
 */
package com.soltetec.newstar.module.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
 * The stock radio page that a web page's "StockRadio" action opens (WebViewActionHandler.openStockRadio): titled
 * stock radio, its station tab lists the server's audio programmes with their hosts and play counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRadioDetailActivityTest {
    /**
     * The answer file name and the request check both use this path; the check matches the start
     * of the request line, query string included.
     */
    private static final String AUDIO = "/rjhy-promotion-gateway/silver/api/1/android/news/audio/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // hitCount values 12000 and 86 produce both play-count forms. 12000 is expected as
        // "1.2万播放" (12000 / 10000 = 1.2), and 86 as "86播放", unchanged.
        write(data, "GET" + AUDIO + ".json", "{\"code\":1,\"data\":["
                + "{\"newsId\":\"a-1\",\"title\":\"早盘三分钟\",\"hitCount\":12000,\"showTime\":1700000000000,"
                + "\"sortTimestamp\":1700000000000,\"author\":{\"id\":\"t-1\",\"name\":\"王老师\"},\"attribute\":{\"audioDuration\":\"180\"}},"
                + "{\"newsId\":\"a-2\",\"title\":\"午间快评\",\"hitCount\":86,\"showTime\":1700000000000,"
                + "\"sortTimestamp\":1699990000000,\"author\":{\"id\":\"t-2\",\"name\":\"李老师\"},\"attribute\":{\"audioDuration\":\"95\"}}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs at most 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 5 s in all.
     * On timeout it returns silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the texts in depth-first order. A row that carries the id twice contributes both
     * texts, and rows keep their order.
     */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        // The method descends into children even when the view itself matched, so nested TextViews
        // with the same id are not skipped.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creating and binding a fresh holder reaches any position without scrolling or laying out
        // the list. The price is an unchecked cast on the adapter type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theStationTabListsTheServersProgrammes() throws InterruptedException {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.openStockRadio(web);
        // Robolectric records the intent instead of starting the activity, so the next lines build
        // the activity by hand from that intent.
        Intent started = shadowOf(web).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StockRadioDetailActivity.class.getName(), started.getComponent().getClassName());

        StockRadioDetailActivity radio = Robolectric.buildActivity(StockRadioDetailActivity.class, started)
                .setup().visible().get();
        RecyclerView stations = radio.getWindow().getDecorView().findViewById(R.id.rv);
        // Having at least two items is taken as the sign that the served list has been bound.
        await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() >= 2);

        // The subject must be the first query parameter, and direction must come right before
        // limit. Other parameters may sit between the subject and those two.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(
                line -> line.startsWith("GET " + AUDIO + "?subject=hxg.gsdt&") && line.contains("&direction=DOWN&limit=30")));
        List<String> titles = new ArrayList<>();
        List<String> hosts = new ArrayList<>();
        List<String> plays = new ArrayList<>();
        // Every position is bound, header and footer included; their empty texts are dropped
        // below.
        for (int i = 0; i < stations.getAdapter().getItemCount(); i++) {
            View row = row(stations, i);
            titles.addAll(texts(row, R.id.tv_title));
            hosts.addAll(texts(row, R.id.tv_author_name));
            plays.addAll(texts(row, R.id.tvListeners));
        }
        // the first row is the day's header card and the last the footer: they carry no programme
        titles.removeIf(String::isEmpty);
        hosts.removeIf(String::isEmpty);
        plays.removeIf(String::isEmpty);
        assertEquals(Arrays.asList("早盘三分钟", "午间快评"), titles);
        assertEquals(Arrays.asList("王老师", "李老师"), hosts);
        assertEquals(Arrays.asList("1.2万播放", "86播放"), plays);
        // The title is compared with the string resource rather than with a literal.
        assertEquals(radio.getString(R.string.stock_radio),
                ((TextView) radio.findViewById(R.id.tv_title_center)).getText().toString());
    }
}
