/*
 * Opens a special topic page with a topic code against a local backend that serves the topic's
 * column info and news list from files. It waits until one column row and the news headline show,
 * then checks the title, the introduction, the column row and the two requests carrying the code.
 * Text checks go through texts, which gathers the text of every visible TextView under a view, so
 * hidden labels do not count.
 */
package com.soltetec.newstar.module.headline.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * A special topic from the headline's topic strip (RecommendMomentFragment opens it with the topic's code): the
 * topic's name, introduction and columns from the news service's subject column info, and the topic's news.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicActivityTest {
    /**
     * The path prefix shared by both topic endpoints.
     */
    private static final String NEWS = "/rjhy-news/api/1/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // A single column with isConcern 0, so the page is expected to show exactly one column
        // row.
        write(data, "GET" + NEWS + "subject/column.json", "{\"code\":1,\"data\":{\"name\":\"Green energy\","
                + "\"introduction\":\"Everything on the power shift.\",\"subjectColumns\":["
                + "{\"colCode\":\"col-1\",\"colName\":\"Solar desk\",\"isConcern\":0,\"notEmpty\":true}]}}");
        write(data, "GET" + NEWS + "news/list.json", "{\"code\":1,\"data\":["
                + "{\"newsId\":\"t1\",\"title\":\"Wind farms double output\",\"sortTimestamp\":1700000000000,"
                + "\"showTime\":1700000000000,\"attribute\":{\"dataType\":\"3\"}}]}");
        // Port 0 lets the backend take any free port; the address from url() is the one the app is
        // given.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        // The caller's path already ends in .json, so it is used as the file name exactly as
        // given.
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible stops the walk for its whole subtree, so text inside a hidden
        // container is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are walked in order, depth first, so the list follows the order of the view
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theTopicShowsItsIntroductionColumnsAndNews() throws InterruptedException {
        SpecialTopicActivity page = Robolectric.buildActivity(SpecialTopicActivity.class,
                SpecialTopicActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "topic-green")).setup().get();
        RecyclerView columns = page.findViewById(R.id.rv_column);
        RecyclerView news = page.findViewById(R.id.rv_news);
        // Up to 150 rounds of 30 ms real sleep and 100 ms of looper time, stopping once one column
        // row is bound and the news title is visible; on timeout the assertions below report what
        // was shown.
        for (int i = 0; i < 150 && !(columns.getChildCount() == 1 && texts(news).contains("Wind farms double output")); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Green energy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Everything on the power shift.", ((TextView) page.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(1, columns.getChildCount());
        List<String> column = texts(columns.getChildAt(0));
        // The column row shows its name together with the label expected for a column whose
        // isConcern is 0.
        assertTrue(column.toString(), column.contains("Solar desk") && column.contains("+ 关注"));
        assertTrue(texts(news).toString(), texts(news).contains("Wind farms double output"));
        // startsWith leaves room for further query parameters after the topic code.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWS + "subject/column?subjectCode=topic-green")));
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWS + "news/list?subject=topic-green")));
    }
}
