/*
 * Opens a viewpoint detail page through ViewPointDetailActivity.launch from a plain host activity,
 * against a backend shared by the class. setUp rewrites the detail and review files before each
 * test, so a test that changes the served reviews does not leak into another. The tests poll the
 * main looper and scroll the page's list step by step, gathering visible texts to find the author,
 * the title and the comments. The second test also finds a comment's stock tag span and clicks it
 * to check which quote page opens.
 */
package com.soltetec.newstar.module.headline.viewpoint.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A viewpoint from the viewpoint list (ViewPointListFragment opens it with ViewPointDetailActivity.launch): its
 * author from the point detail service in the title bar, and its comments (by their authors) from the circle's
 * review list below it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPointDetailActivityTest {
    /**
     * Detail and review paths, served from files named with GET in front and .json after.
     */
    private static final String DETAIL = "/rjhy-promotion-gateway/silver/api/1/android/micro/point/detail";
    private static final String REVIEWS = "/rjhy-circle/api/1/news/customer/fenveren/review/list/android";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;
    /**
     * The folder the backend serves, kept so setUp and the tests can rewrite files between
     * requests.
     */
    private static File data;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        // Port 0 picks any free port. The app keeps this address for the rest of the run.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // The viewpoint vp-1 by Ada Lin, titled "Why banks lead".
        write(data, "GET" + DETAIL + ".json", "{\"code\":1,\"data\":{\"id\":\"vp-1\",\"createTime\":1700000000000,"
                + "\"supportCount\":3,\"reviewCount\":1,\"contentType\":1,"
                + "\"newsBean\":{\"title\":\"Why banks lead\",\"content\":\"Margins widen as rates hold.\",\"supports\":[]},"
                + "\"creator\":{\"nickName\":\"Ada Lin\",\"foucus\":0,\"live\":\"0\"}}}");
        // One comment, by Reader One. The second test overwrites this file.
        write(data, "GET" + REVIEWS + ".json", "{\"code\":1,\"data\":[{\"id\":\"c-1\",\"reviewId\":\"c-1\","
                + "\"reviewContext\":\"Agreed on margins\",\"createTime\":1700000000000,\"supportCount\":0,"
                + "\"reviewCeator\":{\"nickName\":\"Reader One\"}}]}");
    }

    @AfterClass
    public static void tearDown() {
        // The property is cleared before the backend stops.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the parent folders for the nested path before writing the JSON as UTF-8.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Skips an invisible view and its whole subtree. Empty TextViews count here, so the list can
     * hold empty strings.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theViewpointShowsItsAuthorAndItsComments() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPointDetailActivity.launch(host, "vp-1", false, "other");
        // launch only starts an intent. The test takes that intent from the host's shadow and
        // builds the activity from it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);

        ViewPointDetailActivity page = Robolectric.buildActivity(ViewPointDetailActivity.class, started).setup().get();
        // Polls for up to 150 rounds, until the author's name shows and the list has more than the
        // viewpoint's own row.
        for (int i = 0; i < 150 && !("Ada Lin".equals(page.nameView.getText().toString())
                && page.recyclerView.getAdapter().getItemCount() > 1); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Ada Lin", page.nameView.getText().toString());
        // the comment rows follow the viewpoint; the last row is the list's footer
        List<String> texts = new ArrayList<>();
        // Scrolls 150 px per step, up to 20 steps, gathering texts until the comment's author
        // appears. Rows bound further down become visible only after scrolling.
        for (int i = 0; i < 20 && !texts.contains("Reader One"); i++) {
            page.recyclerView.scrollBy(0, 150);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            texts.addAll(texts(page.recyclerView));
        }
        assertTrue(texts.toString(), texts.contains("Reader One"));
        // The detail request must go to the detail path with a query, and vp-1 must appear
        // somewhere in that request line.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + DETAIL + "?") && r.contains("vp-1")));
    }

    /** Texts through TextSpanUtils: a plain title shows as written; a comment's stock tag shows its text, a link. */
    @Test
    public void theTitleShowsAndACommentsTaggedStockOpensItsPage() throws Exception {
        // The comment holds an embedded stock tag between "${" and "}$". Its "text" field, 示例银行,
        // is what the page shows in place of the tag.
        write(data, "GET" + REVIEWS + ".json", "{\"code\":1,\"data\":[{\"id\":\"c-2\",\"reviewId\":\"c-2\","
                + "\"reviewContext\":\"看好${\\\"market\\\":\\\"sh\\\",\\\"stockName\\\":\\\"示例银行\\\",\\\"symbol\\\":\\\"600000\\\","
                + "\\\"text\\\":\\\"示例银行\\\"}$，拿住\",\"createTime\":1700000000000,\"supportCount\":0,"
                + "\"reviewCeator\":{\"nickName\":\"Reader Two\"}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPointDetailActivity.launch(host, "vp-1", false, "other");
        ViewPointDetailActivity page = Robolectric.buildActivity(ViewPointDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A set, because the same row's texts are gathered again at each scroll step.
        Set<String> texts = new LinkedHashSet<>();
        // Looks up to 150 times for the comment as displayed, with the tag replaced by its text.
        for (int i = 0; i < 150 && !texts.contains("看好示例银行，拿住"); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            page.recyclerView.scrollBy(0, 150);
            texts.addAll(texts(page.recyclerView));
        }
        assertTrue(texts.toString(), texts.contains("Why banks lead"));
        assertTrue(texts.toString(), texts.contains("看好示例银行，拿住"));

        TextView comment = withText(page.recyclerView, "看好示例银行，拿住");
        // 看好 takes indices 0 and 1, so the tag text 示例银行 spans 2 to 6. Exactly one clickable span
        // must cover that range.
        ClickableSpan[] links = ((Spanned) comment.getText()).getSpans(2, 6, ClickableSpan.class);
        assertEquals(1, links.length);
        // Clicking the span directly starts the quote page without a touch event.
        links[0].onClick(comment);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(QuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened quote page gets the tagged stock under "stock_key", with the symbol from the
        // tag.
        assertEquals("600000", ((Stock) opened.getParcelableExtra("stock_key")).symbol);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Returns
     * null when no view matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
