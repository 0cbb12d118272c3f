/*
 * Opens the column page with an intent from its own factory and checks it against a local backend
 * that serves two articles of one column from a JSON file. Once the adapter holds both rows and at
 * least one article row is laid out, the test checks the request's query and the page title. It
 * binds rows by hand to read each title and content. It then clicks the laid-out article and
 * checks that the started page's web data points at that article's id.
 */
package com.soltetec.newstar.module.message.applicationDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.util2.DeviceInfo2;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.webview.data.WebViewData;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Message centre → a service (column) card: the column's page, titled with its name, lists the column's articles from
 * the server (the introduction under the title, or the title again when there is none); tapping an article opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationDetailActivityTest {
    private static final String LIST = "/rjhy-news/api/1/android/subject/getApplicationColumnAndConcernNewsList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The second article's introduction is empty, which exercises the fallback that shows its
        // title as content.
        write(data, "GET" + LIST + ".json", "{\"code\":1,\"data\":["
                + "{\"dataType\":\"3\",\"newsId\":\"art-1\",\"colCode\":\"col-9\",\"colName\":\"早盘必读\",\"title\":\"开盘前要知道的三件事\","
                + "\"introduction\":\"外围市场隔夜收涨\",\"backImage\":\"cover-1.png\",\"showTime\":1700000000000},"
                + "{\"dataType\":\"3\",\"newsId\":\"art-2\",\"colCode\":\"col-9\",\"colName\":\"早盘必读\",\"title\":\"今日新股申购\","
                + "\"introduction\":\"\",\"backImage\":\"cover-2.png\",\"showTime\":1700000100000}]}");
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
     * At most 100 rounds of a 50 ms sleep and a 100 ms main-looper run. It gives up silently and
     * leaves failure to the assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The wildcard adapter is cast so a plain ViewHolder can be created and bound. The bound
        // row reflects the data at that position even if the list never laid it out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** An article row laid out on screen. */
    private static View shownArticle(RecyclerView list) {
        // Searches only children attached by layout, and the first that contains the article
        // layout wins; null means none has been laid out yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_article_layout) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theColumnListsItsArticlesAndOpensOne() throws InterruptedException {
        // MessageCenterFragment: ApplicationDetailActivity.newIntent(activity, info.colCode, info.colName, info.refType)
        Intent intent = ApplicationDetailActivity.Companion.newIntent(RuntimeEnvironment.getApplication(),
                "col-9", "早盘必读", "column");
        ApplicationDetailActivity activity = Robolectric.buildActivity(ApplicationDetailActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both conditions are needed. The count shows the answer arrived, and a laid-out row is
        // required because the click below goes to a real child view.
        await(() -> list.getAdapter().getItemCount() == 2 && shownArticle(list) != null);

        // The query carries the column code, the app's package name, the token, the device
        // serverId, the refType passed to the intent and a limit of 20.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + LIST
                + "?code=col-9&appCode=com.nortevio.silver&token=token-1&serverId=" + DeviceInfo2.getLegacyVersion()
                + "&refType=column&limit=20"));
        assertEquals("早盘必读", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("开盘前要知道的三件事", text(first, R.id.tv_article_title));
        assertEquals("外围市场隔夜收涨", text(first, R.id.tv_article_content));
        assertEquals("今日新股申购", text(second, R.id.tv_article_title));
        // Empty introduction: the content line repeats the title.
        assertEquals("今日新股申购", text(second, R.id.tv_article_content));

        View shown = shownArticle(list);
        String shownTitle = text(shown, R.id.tv_article_title);
        shown.findViewById(R.id.ll_article_layout).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertNotNull(article);
        WebViewData page = (WebViewData) article.getParcelableExtra("web_data");
        assertNotNull(page);
        // The test does not fix which article is laid out first, so the expected id follows the
        // clicked row's title: the first title maps to art-1, anything else to art-2.
        String opened = "开盘前要知道的三件事".equals(shownTitle) ? "art-1" : "art-2";
        assertTrue(page.url, page.url.contains(opened));
    }
}
