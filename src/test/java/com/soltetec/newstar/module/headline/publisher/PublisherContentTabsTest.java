/*
 * Drives PublisherHomeActivity under Robolectric against a local backend that is given a per-test
 * folder of JSON answers, and checks which content tab the author's functions produce and what
 * that tab shows. Each test first writes the author answer with a functions array, plus any list
 * answer the tab needs. It then opens the page through startWithSource and idles the main looper
 * until the current pager page shows the expected rows. Last, it checks the rows and the requests
 * the backend recorded. currentPage, shownTexts and rowAt read the pager and its RecyclerView
 * straight from the view tree, and setUp fixes the port and logs in a viewer before any page is
 * opened.
 */
package com.soltetec.newstar.module.headline.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.shortvideo.publish.PublishShortVideoListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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
 * A publisher's page (PublisherHomeActivity) with content tabs, as PublisherTabsAdapter builds them from the author's
 * functions: the moments, audio and short-video tabs list the author's served content; an author with a live
 * function but no room gets empty pages for the live tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherContentTabsTest {
    /**
     * Request paths as the recorded requests carry them: write() prefixes them with the HTTP
     * method to name an answer file, and asked() matches them as the start of a request line.
     */
    private static final String AUTHOR = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String NEWS = "/rjhy-news/api/1/android/author/news/list";
    private static final String SHORT_VIDEOS = "/rjhy-promotion-gateway/silver/api/silver/1/android/publish/video/list";

    /** The app keeps some API clients for the process, bound to the first server address. */
    private static int port;

    /**
     * A fresh temporary folder per test, so answers written by one test are gone in the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in setUp on the data folder and stopped in tearDown; its requests() list is what
     * asked() searches.
     */
    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // The port is zero only before the first test of the run. After that it is kept, so every
        // later test starts its backend on the address the process-wide clients were bound to.
        if (port == 0) {
            // A socket on port 0 lets the system pick a free port, and the block closes that
            // socket so the backend can bind the same port next.
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(data, port).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // Every test runs as a logged-in viewer that holds both a user token and a room token.
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        // Removing the property keeps this test's address out of anything that runs later without
        // setUp; the port itself stays in the static field.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Lays down one answer as a file named by method and path under the data folder. For example,
     * GET with /rjhy-news/api/1/android/author/news/list gives
     * data/GET/rjhy-news/api/1/android/author/news/list.json, and mkdirs creates the nested
     * folders the path implies. A later write to the same method and path overwrites the file.
     */
    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes author T-9 with the functions array pasted in as raw JSON, e.g. "[1]"; each test
     * writes its own list answers after this.
     */
    private void servePublisher(String functions) throws Exception {
        write("GET", AUTHOR, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\","
                + "\"logo\":\"\",\"isConcern\":0,\"concernCount\":5,\"functions\":" + functions + "}}");
    }

    /**
     * Starts the page the way the app does, from a plain host activity, then builds
     * PublisherHomeActivity from the intent that start recorded. visible() attaches it to a
     * window, so the pager and its lists get the real sizes that shownTexts depends on.
     */
    private PublisherHomeActivity openPublisher() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().visible().get();
    }

    /**
     * Polls for up to 200 rounds. Each round advances the main looper by 100 ms of clock time,
     * then sleeps 20 ms of real time so network threads can post their results. It returns as soon
     * as the condition holds, or after about 4 s of sleeping without failing; the asserts that
     * follow then report the timeout.
     */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The fragment of the pager's current page. */
    private static Fragment currentPage(PublisherHomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_publisher);
        // With no adapter the tabs have not been built yet, so callers get null and keep polling.
        if (pager.getAdapter() == null) {
            return null;
        }
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The pages next to the current one are attached to the pager as well, so the
            // user-visible hint is what picks out the page on screen.
            if (f.getView() != null && f.getView().getParent() == pager
                    && pager.indexOfChild(f.getView()) >= 0 && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The texts of the given id in the list's rows, each row scrolled into the list as laid out on the screen (a
     * row may take the list's whole height).
     */
    private static List<String> shownTexts(Fragment page, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        if (page == null || page.getView() == null) {
            return texts;
        }
        RecyclerView list = page.getView().findViewById(listId);
        // A height of 0 means the list has not been laid out yet; returning an empty list then
        // keeps idleUntil waiting.
        if (list == null || list.getAdapter() == null || list.getHeight() == 0) {
            return texts;
        }
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // scrollToPosition only asks for a layout. Measuring and laying out at the list's own
            // size right away is what binds the row at p and makes its holder findable.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            TextView text = holder == null ? null : holder.itemView.findViewById(textId);
            // Rows whose text view is missing, hidden or blank are left out, so the result holds
            // only titles that are actually on screen.
            if (text != null && text.isShown() && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        // Scrolls back to the top and lays out again, so a later rowAt or tap starts from the list
        // as it was first shown.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return texts;
    }

    /** The row at an adapter position, scrolled into the list. */
    private static View rowAt(RecyclerView list, int position) {
        // Uses the same scroll-measure-layout steps as shownTexts, but fails the test if the row
        // at the position is still not bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /**
     * True when some recorded request starts with the prefix and contains every part somewhere, so
     * query parameters may come in any order; with no parts, the prefix alone decides. For
     * example, "GET /…/news/list?authorId=T-9&limit=10&dataTypes=3" matches the parts
     * authorId=T-9, dataTypes=3 and limit=10.
     */
    private boolean asked(String prefix, String... parts) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                boolean all = true;
                for (String part : parts) {
                    all &= request.contains(part);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One news item by author T-9 with the string dataType "3", whose sort time and show time are
     * both set to sort.
     */
    private static String article(String id, String title, long sort) {
        return "{\"newsId\":\"" + id + "\",\"title\":\"" + title + "\",\"sortTimestamp\":" + sort + ",\"showTime\":" + sort
                + ",\"author\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\"},\"attribute\":{\"dataType\":\"3\"}}";
    }

    /**
     * Function 1 (动态): the moments tab (PublisherMomentFragment, type 3) asks for the author's moments and lists the
     * served articles by title, shown on the page at the default screen size; a tap on one opens the article.
     */
    @Test
    public void theMomentsTabListsTheAuthorsServedArticlesAndOpensOne() throws Exception {
        servePublisher("[1]");
        // The two articles are served newest first, and the list is expected to keep that order.
        write("GET", NEWS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + article("n-1", "Why the index held 3000", 1797384600000L) + ","
                + article("n-2", "Three signs of a turn", 1797384500000L) + "]}");

        PublisherHomeActivity home = openPublisher();
        // Two bound titles on the current page also means the moments tab is the page on screen.
        idleUntil(() -> shownTexts(currentPage(home), R.id.recycler_view, R.id.tv_title).size() == 2);

        Fragment page = currentPage(home);
        assertTrue(String.valueOf(page), page instanceof PublisherMomentFragment);
        assertTrue(backend.requests().toString(), asked("GET " + NEWS + "?", "authorId=T-9", "dataTypes=3", "limit=10"));
        assertEquals("[Why the index held 3000, Three signs of a turn]",
                shownTexts(page, R.id.recycler_view, R.id.tv_title).toString());

        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Drops intents started earlier, so the next started activity can only come from the tap.
        shadowOf(home).clearNextStartedActivities();
        // Row 1 is the second served article, n-2, so the url in the opened web data must contain
        // that id.
        rowAt(list, 1).findViewById(R.id.ll_article_layout).performClick();
        // Runs the work that the click posts on the main looper.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the article was not opened", opened);
        com.soltetec.newstar.module.webview.data.WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertTrue(web.url, web.url.contains("n-2"));
    }

    /**
     * Function 4 (音频): the audio tab (PublisherMomentAudioFragment) asks for the author's audio pieces (data type 5)
     * and lists them by title.
     */
    @Test
    public void theAudioTabListsTheAuthorsServedAudio() throws Exception {
        servePublisher("[4]");
        write("GET", NEWS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"newsId\":\"a-1\",\"title\":\"Morning brief\",\"sortTimestamp\":1797384600000,\"showTime\":1797384600000,"
                + "\"hitCount\":40,\"author\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\"},\"attribute\":{\"dataType\":\"5\"}},"
                + "{\"newsId\":\"a-2\",\"title\":\"Closing notes\",\"sortTimestamp\":1797384500000,\"showTime\":1797384500000,"
                + "\"hitCount\":12,\"author\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\"},\"attribute\":{\"dataType\":\"5\"}}]}");

        PublisherHomeActivity home = openPublisher();
        idleUntil(() -> shownTexts(currentPage(home), R.id.recycler_view, R.id.tv_title).size() == 2);

        Fragment page = currentPage(home);
        assertTrue(String.valueOf(page), page instanceof PublisherMomentAudioFragment);
        // Only the author and the data type are checked here, not any paging parameters.
        assertTrue(backend.requests().toString(), asked("GET " + NEWS + "?", "authorId=T-9", "dataTypes=5"));
        assertEquals("[Morning brief, Closing notes]", shownTexts(page, R.id.recycler_view, R.id.tv_title).toString());
    }

    /**
     * Function 9 (短视频): the short-video tab (PublishShortVideoListFragment) asks for the author's published short
     * videos and shows each one's title in its grid.
     */
    @Test
    public void theShortVideoTabShowsTheAuthorsServedVideos() throws Exception {
        servePublisher("[9]");
        // The short-video list is asked for with POST, so its answer file is written under POST.
        write("POST", SHORT_VIDEOS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"newsId\":\"s-1\",\"title\":\"Reading a gap\",\"sortTimestamp\":1797384600000,\"showTime\":1797384600000,"
                + "\"author\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\"},\"attribute\":{\"dataType\":\"4\"}},"
                + "{\"newsId\":\"s-2\",\"title\":\"Volume first\",\"sortTimestamp\":1797384500000,\"showTime\":1797384500000,"
                + "\"author\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\"},\"attribute\":{\"dataType\":\"4\"}}]}");

        PublisherHomeActivity home = openPublisher();
        // This fragment's layout uses different ids for its list and title than the news tabs do.
        idleUntil(() -> shownTexts(currentPage(home), R.id.recyclerView, R.id.tvTitle).size() == 2);

        Fragment page = currentPage(home);
        assertTrue(String.valueOf(page), page instanceof PublishShortVideoListFragment);
        // Only the fact that the POST was sent is checked, not its body.
        assertTrue(backend.requests().toString(), asked("POST " + SHORT_VIDEOS));
        assertEquals("[Reading a gap, Volume first]", shownTexts(page, R.id.recyclerView, R.id.tvTitle).toString());
    }

    /**
     * Function 3 (直播, 互动) for an author without a live room: both live tabs are the empty page
     * (EmptyContentFragment), and no room content is asked for.
     */
    @Test
    public void anAuthorWithoutARoomGetsEmptyLiveTabs() throws Exception {
        // No rooms answer is written in this test, only the author with function 3.
        servePublisher("[3]");

        PublisherHomeActivity home = openPublisher();
        // Waits until the rooms request has been sent and a page is shown. It then idles 300 ms
        // more, so work queued after the rooms answer can finish before the tabs are counted.
        idleUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("getRoomListByTeacherNo"))
                && currentPage(home) != null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        ViewPager pager = home.findViewById(R.id.vp_publisher);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("互动", pager.getAdapter().getPageTitle(1));
        // Both pages must have views: the current one and its neighbour, each an empty page.
        int empty = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmptyContentFragment && f.getView() != null) {
                empty++;
            }
        }
        assertEquals(2, empty);
        assertTrue(currentPage(home) instanceof EmptyContentFragment);
        // Non-zero heights show that the empty pages were laid out in the visible window rather
        // than left collapsed.
        assertTrue(pager.getHeight() > 0);
        assertTrue(currentPage(home).getView().getHeight() > 0);
        // No request path containing /message/ means the interactive tab never asked for a room's
        // messages.
        assertTrue(backend.requests().toString(), backend.requests().stream().noneMatch(r -> r.contains("/message/")));
    }
}
