/*
 * Tests the risk watch's news tab against a local HTTP backend that is started once for the class
 * from a temporary folder of JSON files. startServer writes a newest-news response with four items
 * and points the app at the backend. Each test logs a user in, builds the risk watch activity and
 * polls until the news fragment shows rows. The first test checks that three of the four items are
 * shown with their texts and arrows, and that tapping a text starts the detail screen. The second
 * writes an empty response for its own query into the same folder while the activity runs, and
 * expects coming back to the screen to empty the list without an error view.
 */
package com.soltetec.newstar.module.nordebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity;
import com.soltetec.newstar.module.nordebex.news.NordeBexNewsFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The risk watch's news tab (the first tab of the risk watch screen): it asks the server for the newest risk news and
 * shows at most three, each with its title, text and company; tapping a news text opens that stock's risk detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NordeBexNewsTest {
    /**
     * The same string names the response file written below and the request looked for in the
     * backend's log.
     */
    private static final String NEWEST = "/svc-stock-diagnosis/api/1/blacklist/android/front/newest";

    /** One server for the class: the app's API clients keep the first server address they were built with. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // Data folder under the class rule's temporary folder; the second test later writes into
        // it through the same data/ path.
        File data = folder.newFolder("data");
        // Builds a response with code 1 and a result array of four items. Each row of items holds
        // title, content, stock code, stock name and risk count, in that order.
        StringBuilder news = new StringBuilder("{\"code\":1,\"msg\":\"ok\",\"result\":[");
        String[][] items = {
                {"大股东减持", "拟减持不超过2%", "600123", "兰花科创", "2"},
                {"业绩预亏", "预计亏损3亿元", "000725", "京东方A", "0"},
                {"立案调查", "涉嫌信披违规", "600400", "红豆股份", "1"},
                {"质押爆仓", "质押比例45%", "002102", "能特科技", "3"}};
        // Market comes from the code's first digit: a code starting with 6 gets sh and any other
        // gets sz. The ei value is 100 followed by the index, so the four items get 1000 to 1003.
        for (int i = 0; i < items.length; i++) {
            news.append(i == 0 ? "" : ",").append("{\"listTitle\":\"").append(items[i][0]).append("\",\"content\":\"")
                    .append(items[i][1]).append("\",\"listImage\":\"\",\"stock\":{\"code\":\"").append(items[i][2])
                    .append("\",\"name\":\"").append(items[i][3]).append("\",\"market\":\"").append(items[i][2].startsWith("6") ? "sh" : "sz")
                    .append("\",\"exchange\":\"SHA\",\"ei\":\"100").append(i).append("\",\"riskCount\":").append(items[i][4]).append("}}");
        }
        news.append("]}");
        // Named without a query string; the second test adds a file whose name carries its own
        // user's full query.
        File file = new File(data, "GET" + NEWEST + ".json");
        // The name has several path segments, so their folders are created first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), news.toString().getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Returns found's first non-null value and checks once before any waiting. After 100 tries,
     * each a 50 ms sleep plus 100 ms of looper time, it returns null, which the callers'
     * assertNotNull turns into a failure.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    /**
     * Throws if the row has no view with that id or if that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theNewsTabShowsTheThreeNewestRisksAndOpensOnesStock() throws InterruptedException {
        // token-1 is the value the request check below expects at the start of the query.
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // As the home feed's risk watch card opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records this start instead of launching it, so the watch is built from the
        // intent that NordeBexActivity.createIntent produces.
        host.startActivity(NordeBexActivity.createIntent(host));
        NordeBexActivity watch = Robolectric.buildActivity(NordeBexActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();

        // Waits for the news fragment's view, adapter items and laid-out child views; children are
        // needed because the rows are read with getChildAt below.
        RecyclerView list = await(() -> {
            for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NordeBexNewsFragment && fragment.getView() != null) {
                    RecyclerView rows = ((NordeBexNewsFragment) fragment).recyclerView;
                    if (rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0) {
                        return rows;
                    }
                }
            }
            return null;
        });
        // Matched by prefix: the token and serverId=100 must lead the query, and any parameters
        // after them are not compared.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWEST + "?token=token-1&serverId=100")));
        assertNotNull("the news tab shows no news", list);
        // Four items are served and three are expected here.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("大股东减持", text(first, R.id.tv_type));
        assertEquals("拟减持不超过2%", text(first, R.id.tv_content));
        // The company line is the app's format string filled with name and code, so the check
        // follows the resource's wording.
        assertEquals(watch.getString(R.string.nordebex_risk_compony, "兰花科创", "600123"), text(first, R.id.tv_compony));
        // The first item was served with risk count 2.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_right_arrow).getVisibility());
        // a stock with no risk of its own says so and shows no arrow
        View second = list.getChildAt(1);
        assertEquals("业绩预亏", text(second, R.id.tv_type));
        // The second item was served with riskCount 0.
        assertEquals(watch.getString(R.string.nordebex_other_risk), text(second, R.id.tv_rinsk_num));
        assertEquals(View.GONE, second.findViewById(R.id.iv_right_arrow).getVisibility());

        // The click goes to the content text view itself, not to the whole row.
        first.findViewById(R.id.tv_content).performClick();
        // Robolectric records the intent started from the watch, so only its target class is
        // checked.
        Intent detail = shadowOf(watch).getNextStartedActivity();
        assertNotNull("tapping the news opened nothing", detail);
        assertEquals(NordeBexDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aRefreshThatComesBackWithNoNewsEmptiesTheListWithoutAnError() throws Exception {
        // A different token gives this test's requests their own query, which the file written
        // below answers.
        User user = new User();
        user.token = "token-2";
        user.username = "returning";
        UserHelper.getInstance().login(user, false);
        // Built without an intent, unlike in the first test.
        ActivityController<NordeBexActivity> watch = Robolectric.buildActivity(NordeBexActivity.class).setup().visible();
        // Waits until the adapter holds the three items from the class-wide response.
        NordeBexNewsFragment news = await(() -> {
            for (Fragment fragment : watch.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NordeBexNewsFragment && fragment.getView() != null
                        && ((NordeBexNewsFragment) fragment).adapter.getItemCount() == 3) {
                    return (NordeBexNewsFragment) fragment;
                }
            }
            return null;
        });
        assertNotNull("the news tab shows no news", news);
        // from now on this reader's newest news is an empty list
        File none = new File(folder.getRoot(), "data/GET" + NEWEST + "?token=token-2&serverId=100&limit=10&needQuote=true.json");
        Files.write(none.toPath(), "{\"code\":1,\"msg\":\"ok\",\"result\":[]}".getBytes(StandardCharsets.UTF_8));
        // leaving the screen and coming back asks for the newest news again
        watch.pause().stop().restart().start().resume();

        // The activity is restarted, not recreated, so the fragment object found earlier is the
        // one polled.
        assertNotNull("the old news stayed after the refresh", await(() -> news.adapter.getItemCount() == 0 ? news : null));
        assertNull("the empty refresh showed the error view", news.progressContent.getErrorView());
    }
}
