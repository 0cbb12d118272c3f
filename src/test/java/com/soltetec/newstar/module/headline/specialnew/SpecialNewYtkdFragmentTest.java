/*
 * Hosts the one-picture news fragment in a bare FragmentActivity against a local backend that
 * serves a fixed banner answer and a two-item news answer. The backend is started once for the
 * class, and the app is pointed at it through the "silver.server" property. The test then pumps
 * the main looper until two titles show. It checks the two requests, the banner head and its dots,
 * and the title order, then taps the special-topic row and inspects the web page it starts. The
 * helpers walk the view tree to find the banner, the titles and a row by its title.
 */
package com.soltetec.newstar.module.headline.specialnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.banner.CommonBannerView;
import com.soltetec.newstar.module.webview.WebViewActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The one-picture news list (一图看懂) in a plain host activity, as nothing in the build opens it yet: it loads the
 * banners of its position, then the news of its column, and lists the banners as the list's head and the server's
 * news as rows; a special-topic row opens that topic's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialNewYtkdFragmentTest {
    /**
     * Answer files are named by method, then this path, then ".json"; the request log entries
     * start with the method, a space and the path.
     */
    private static final String BANNER_PATH = "/rjhy-ad/api/1/android/ad/query/list";
    private static final String NEWS_PATH = "/rjhy-news-center/api/center/1/news/list/android/byColCode";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Two banners, each with an image and a link, wrapped in code 1.
        write(data, "GET" + BANNER_PATH + ".json", "{\"code\":1,\"data\":["
                + "{\"id\":1,\"title\":\"图解财报\",\"image\":\"http://127.0.0.1/b1.png\",\"link\":\"http://127.0.0.1/b1\"},"
                + "{\"id\":2,\"title\":\"图说行情\",\"image\":\"http://127.0.0.1/b2.png\",\"link\":\"http://127.0.0.1/b2\"}]}");
        // The news answer is a POST answer; the second item has dataType 98 and newsId t-2, and it
        // is the row the test taps.
        write(data, "POST" + NEWS_PATH + ".json", "{\"code\":1,\"data\":{\"data\":["
                + "{\"newsId\":\"n-1\",\"title\":\"一图看懂十月CPI\",\"source\":\"财经\",\"dataType\":3,"
                + "\"showTime\":\"2023-11-14 10:00:00\",\"sortTimestamp\":1699927200000,\"hitCount\":10,\"baseHitCount\":5},"
                + "{\"newsId\":\"t-2\",\"title\":\"专题：新能源车下乡\",\"source\":\"财经\",\"dataType\":98,"
                + "\"introduction\":\"政策一图读懂\",\"showTime\":\"2023-11-14 09:00:00\",\"sortTimestamp\":1699923600000,"
                + "\"hitCount\":3,\"baseHitCount\":1}]}}");
        // Asked for port 0; the test never hard-codes a port and reads the address back through
        // url().
        backend = new LocalBackend(data, 0).start();
        // Set before any fragment is made, so the fragment's calls go to this backend.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the stop, so nothing later in the same JVM picks up the address of a
        // stopped server.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void listsTheBannersAndTheServersNewsAndOpensASpecialTopic() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpecialNewYtkdFragment fragment = new SpecialNewYtkdFragment();
        // commitNow makes the fragment's view exist before getView() is read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Up to 100 rounds of a 20 ms sleep and a looper pass, stopping as soon as two titles are
        // seen, so the wait ends after about two seconds at worst.
        for (int i = 0; i < 100 && titles.size() < 2; i++) {
            idle();
            titles = titles(list);
        }
        // One more round after the loop, so the final read sees any layout still pending when the
        // second title first appeared.
        idle();
        titles = titles(list);

        String banners = null;
        String news = null;
        // Keeps the first request of each kind, in the order the backend logged them.
        for (String r : backend.requests()) {
            if (banners == null && r.startsWith("GET " + BANNER_PATH)) {
                banners = r;
            }
            if (news == null && r.startsWith("POST " + NEWS_PATH)) {
                news = r;
            }
        }
        assertNotNull(backend.requests().toString(), banners);
        // The banner call carries its position in the query string.
        assertTrue(banners, banners.contains("position=hxg_banner_aphoto"));
        assertNotNull(backend.requests().toString(), news);

        // the banners head the list (the adapter's header row), then the news rows in the server's order
        CommonBannerView banner = bannerIn(list.getChildAt(0));
        // On failure, the message prints the first row, so the wrong view can be seen.
        assertNotNull(String.valueOf(list.getChildAt(0)), banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // two banners: the page dots show
        assertEquals(View.VISIBLE, banner.getMViewBinding().dorvaDexIndicator.getVisibility());
        // Any difference in order or count from the two server items fails here.
        assertEquals(List.of("一图看懂十月CPI", "专题：新能源车下乡"), titles);

        // Throws an AssertionError if no row carries that title.
        rowWithTitle(list, "专题：新能源车下乡").performClick();
        // Takes the next intent started from the host and removes it from the shadow's queue.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewData page = (WebViewData) started.getParcelableExtra("web_data");
        // The page URL must carry the topic's newsId, and its share title must be the row's title.
        assertTrue(page.getUrl(), page.getUrl().contains("t-2"));
        assertEquals("专题：新能源车下乡", page.getShare().title);
    }

    /**
     * Depth-first search that returns the first CommonBannerView at or below the row; it returns
     * null for a leaf that is not a banner.
     */
    private static CommonBannerView bannerIn(View row) {
        if (row instanceof CommonBannerView) {
            return (CommonBannerView) row;
        }
        if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonBannerView found = bannerIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Titles of the news rows shown in the list, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows that are not laid out are not counted; rows
        // with no title view, or not shown, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && list.getChildAt(i).isShown()) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static View rowWithTitle(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the characters, so styled text still matches the plain
            // string.
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The sleep gives the backend and network threads time to answer, then the looper pass runs
     * the main-thread work due within the next 100 ms.
     */
    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void write(File data, String name, String json) throws Exception {
        File file = new File(data, name);
        // The name contains the path's slashes, so its parent folders have to exist before the
        // write.
        file.getParentFile().mkdirs();
        // Written as UTF-8, because the answers hold non-ASCII titles.
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
