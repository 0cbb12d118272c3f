/*
 * Drives MainActivity under Robolectric against a LocalBackend that answers from JSON files in a
 * data folder, each file named by HTTP method, request path and ".json". Each test writes the file
 * for one home section and opens MainActivity. It then polls with await until that section's view
 * holds the served rows, and checks the logged request, the shown texts and the Intent that a tap
 * starts. The backend and its folder are shared by every test. Before each test, setUp points the
 * "silver.server" property at the backend, clears HttpApiFactory and deletes all five endpoint
 * files, so each test sees only the data it writes itself. tearDown ends the activity and clears
 * the property.
 */
package com.soltetec.newstar.module.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerData;
import com.flyco.tablayout.SlidingTabLayout;
import androidx.fragment.app.Fragment;
import app.base.arch.ComplianceDialog;
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity;
import com.soltetec.newstar.module.headline.recommend.RecommendVideoListFragment;
import android.app.Activity;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.me.login.LoginActivity;
import com.soltetec.newstar.module.webview.data.WebViewData;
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
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab as MainActivity opens it: the server's home banners page through the top banner and a tap opens the
 * banner's link; the icon box shows the first five served icons and a tap opens the icon's page; the recommend feed
 * lists the served news rows and a tap opens the article; today's picks show the pool's gains, best first, and a tap
 * asks a guest to log in; the feed's video tab lists the served videos and a title opens the video (after the 7-day
 * notice).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabSectionsTest {
    /**
     * Each key is a file path under data. The backend's request log shows the same call as "GET
     * /path?query", with a space after the method and no ".json" suffix, which is the form the
     * assertions match.
     */
    private static final String BANNERS = "GET/rjhy-ad/api/1/android/ad/query/list.json";
    private static final String ICONS = "GET/rjhy-system/api/1/icon/get/apps.json";
    private static final String POOL = "GET/api/1/stock/pool/list.json";
    private static final String VIDEOS =
            "GET/rjhy-promotion-gateway/silver/api/business/1/android/news/listLiveBroadcast.json";
    /**
     * FEED is the one POST endpoint, and its test matches the logged line exactly, with no query
     * string.
     */
    private static final String FEED = "POST/rjhy-promotion-gateway/silver/api/1/home/page/info/flow/new.json";

    // One backend for the class: the app keeps each Retrofit service for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once in startBackend and stopped once in stopBackend, so all tests talk to the same
     * address.
     */
    private static LocalBackend backend;
    /**
     * Root folder the backend reads; write and setUp resolve every endpoint key against it.
     */
    private static File data;
    /**
     * Set by openMain. tearDown checks it for null, because a test can fail before it opens the
     * main screen.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The class rule has already created the temporary root when this @BeforeClass method
        // runs.
        data = folder.newFolder("data");
        // start returns the backend itself, so this one line both builds and starts it; setUp
        // later reads its url.
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // The property is set before any activity is built, and HttpApiFactory.clear runs after
        // it, so whatever the factory held from an earlier test is dropped once the server address
        // is in place.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // A missing file leaves that section with no served data. delete returns false when the
        // file is already gone, which is ignored.
        new File(data, BANNERS).delete();
        new File(data, ICONS).delete();
        new File(data, FEED).delete();
        new File(data, POOL).delete();
        new File(data, VIDEOS).delete();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the lifecycle in its normal order from the resumed state that openMain leaves.
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
    }

    /**
     * Creates the parent folders because every key has nested segments, then writes the JSON as
     * UTF-8, replacing any earlier content. For example, BANNERS makes
     * data/GET/rjhy-ad/api/1/android/ad/query/ and writes list.json there.
     */
    private static void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks the condition before each round and stops as soon as it holds. Each round sleeps 50
     * ms of real time, so the backend's reply can arrive, then runs the main looper for 100 ms so
     * posted callbacks run. After 100 rounds, about 5 s of sleep, it returns silently, and the
     * test's assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * setup runs create, start and resume, and visible attaches the window so views can be found
     * and clicked. The controller is kept for tearDown.
     */
    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        return controller.get();
    }

    /**
     * The width is exactly 1080 and the height is unspecified, so the view is measured at its full
     * content height. A list then lays out rows for all of its items, and texts and getChildAt can
     * see them.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Reads the given view's text from each attached child, in child order. Children without that
     * view, such as rows of another type, add nothing, and rows that were never laid out are not
     * seen.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Every banner has position "sy", the same value the request check below expects in the query.
     */
    private static String banner(int id, String title, String link) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"image\":\"http://127.0.0.1/b" + id + ".png\",\"link\":\""
                + link + "\",\"position\":\"sy\"}";
    }

    @Test
    public void theHomeBannersShowAndATapOpensTheBannersLink() throws Exception {
        // Two banners are served; only "Summer class" is tapped later.
        write(BANNERS, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + banner(7, "Summer class", "https://example.com/summer")
                + "," + banner(8, "Fund week", "https://example.com/funds") + "]}");
        MainActivity main = openMain();
        // The pager is null until the home fragment has built its view, so that is checked before
        // its adapter count.
        await(() -> main.findViewById(R.id.topSlideBanner) != null
                && ((ViewPager) main.findViewById(R.id.topSlideBanner)).getAdapter().getCount() == 2);

        ViewPager banners = main.findViewById(R.id.topSlideBanner);
        // An exact 1080 × 400 measure and layout make the pager attach its pages as children,
        // which the loop below scans.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 400);
        // The "&" after "position=sy" means another query parameter follows position in the logged
        // request.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-ad/api/1/android/ad/query/list?")
                && r.contains("position=sy&")));
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawableIndicator).getVisibility());

        // Each page's tag is the BannerData it shows, so the page is picked by its tag's title
        // rather than by child position.
        View page = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            Object tag = banners.getChildAt(i).getTag();
            if (tag instanceof BannerData && "Summer class".equals(((BannerData) tag).title)) {
                page = banners.getChildAt(i);
            }
        }
        assertNotNull(page);
        page.performClick();
        // Idling for 600 ms lets the click handling post and run before the started Intent is
        // read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        // The page is carried in the "web_data" extra. Its URL keeps the banner link as a prefix
        // and gains a query that includes showPermission, and the "source" extra names the banner
        // entry point.
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertTrue(web.url, web.url.startsWith("https://example.com/summer?"));
        assertTrue(web.url, web.url.contains("showPermission="));
        assertEquals("Summer class", web.title);
        assertEquals("main_information_new_banner", opened.getStringExtra("source"));
    }

    /**
     * isNeedLogin is "0" for every icon, and the test below expects a guest's tap to open the page
     * directly.
     */
    private static String icon(String name, String link) {
        return "{\"name\":\"" + name + "\",\"iconUrl\":\"http://127.0.0.1/" + name + ".png\",\"content\":\"" + link
                + "\",\"isNeedLogin\":\"0\"}";
    }

    @Test
    public void theIconBoxShowsTheFirstFiveIconsAndATapOpensTheIconsPage() throws Exception {
        // Six icons are served and the box shows five, so "Sixth", the sixth in server order, is
        // the one left out.
        write(ICONS, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon("Hot list", "https://example.com/hot") + ","
                + icon("Dragon", "https://example.com/dragon") + "," + icon("Funds", "https://example.com/funds") + ","
                + icon("Radar", "https://example.com/radar") + "," + icon("Classroom", "https://example.com/class") + ","
                + icon("Sixth", "https://example.com/six") + "]}");
        MainActivity main = openMain();
        // The wait needs all three: the list exists, the adapter holds 5 items, and the container
        // is visible.
        await(() -> main.findViewById(R.id.rv_tools_box_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_tools_box_list)).getAdapter().getItemCount() == 5
                && main.findViewById(R.id.ll_tool_box_container).getVisibility() == View.VISIBLE);

        RecyclerView icons = main.findViewById(R.id.rv_tools_box_list);
        layOut(icons);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-system/api/1/icon/get/apps?")
                && r.contains("positionType=HOME_DIN_ICON")));
        assertEquals(5, icons.getAdapter().getItemCount());
        // The names come back in served order, which confirms that the first five are kept.
        assertEquals(Arrays.asList("Hot list", "Dragon", "Funds", "Radar", "Classroom"), texts(icons, R.id.tv_icon_name));

        // Child 1 is the second icon, "Dragon", by the order asserted just above.
        icons.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertTrue(web.url, web.url.startsWith("https://example.com/dragon?"));
        assertTrue(web.url, web.url.contains("showPermission="));
        assertEquals("Dragon", web.title);
        assertEquals("main_icon", opened.getStringExtra("source"));
    }

    /**
     * Builds one type-3 feed row with the given number of image URLs, joined by commas. For
     * example, news("n-2", ..., 3) lists n-20.png, n-21.png and n-22.png, and 0 gives an empty
     * list.
     */
    private static String news(String id, String title, int images) {
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < images; i++) {
            urls.append(i == 0 ? "" : ",").append("\"http://127.0.0.1/").append(id).append(i).append(".png\"");
        }
        return "{\"type\":3,\"news\":{\"newsId\":\"" + id + "\",\"title\":\"" + title + "\",\"source\":\"Desk\","
                + "\"showTime\":1700000000000,\"appImageUrlList\":[" + urls + "]}}";
    }

    @Test
    public void theRecommendFeedListsTheServedNewsAndATapOpensTheArticle() throws Exception {
        // The three rows carry 1, 3 and 0 images, and each must still show its title in served
        // order.
        write(FEED, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"infoFlowList\":[" + news("n-1", "Banks rally at the open", 1)
                + "," + news("n-2", "Chip makers slip", 3) + "," + news("n-3", "Oil holds steady", 0) + "]}}");
        MainActivity main = openMain();
        // the feed sits below the header: scroll the home list down to it, as the user does
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // rvContentList sits in the last item of the outer home list, so it may not exist until
        // that item has been scrolled in.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        // Uses at least 3, so the wait ends even if the adapter holds rows beyond the three served
        // ones.
        await(() -> main.findViewById(R.id.rvContentList) != null
                && ((RecyclerView) main.findViewById(R.id.rvContentList)).getAdapter().getItemCount() >= 3);

        RecyclerView feed = main.findViewById(R.id.rvContentList);
        // An AT_MOST height of 20000 caps the measure while leaving room to lay out all three
        // rows, which texts then reads.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, feed.getMeasuredWidth(), feed.getMeasuredHeight());
        assertTrue(backend.requests().stream().anyMatch(r -> r.equals(
                "POST /rjhy-promotion-gateway/silver/api/1/home/page/info/flow/new")));
        assertEquals(Arrays.asList("Banks rally at the open", "Chip makers slip", "Oil holds steady"),
                texts(feed, R.id.tvNewsTitle));

        // Finds the row by its title, then takes that row's ctlNewsMoreLayout as the tap target.
        // Only one row has this title.
        View row = null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView title = feed.getChildAt(i).findViewById(R.id.tvNewsTitle);
            if (title != null && "Chip makers slip".contentEquals(title.getText())) {
                row = feed.getChildAt(i).findViewById(R.id.ctlNewsMoreLayout);
            }
        }
        assertNotNull(row);
        row.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        // The article URL contains the news id, and WebViewData carries it separately as newsId.
        assertTrue(web.url, web.url.contains("n-2"));
        assertEquals("n-2", web.newsId);
    }

    /**
     * highPct is appended as a Java double, so 8.5 becomes the JSON number 8.5.
     */
    private static String pick(String name, String symbol, double highPct) {
        return "{\"name\":\"" + name + "\",\"symbol\":\"" + symbol + "\",\"market\":\"sh\",\"highPct\":" + highPct + "}";
    }

    @Test
    public void todaysPicksShowTheirGainsBestFirstAndATapAsksAGuestToLogIn() throws Exception {
        // Served order is 8.5, 12.25, 3.1. The asserts below expect the list sorted highest first,
        // with two decimals and a % sign, so 8.5 shows as "8.50%".
        write(POOL, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":3,\"updateTime\":1700000000000,\"list\":["
                + pick("Pick one", "600001", 8.5) + "," + pick("Pick two", "600002", 12.25) + ","
                + pick("Pick three", "600003", 3.1) + "]}}");
        MainActivity main = openMain();
        // Waits for the top gain's text, which appears only once the pool rows are bound.
        await(() -> main.findViewById(R.id.rvStock) != null
                && texts((RecyclerView) main.findViewById(R.id.rvStock), R.id.tvStockPercent).contains("12.25%"));

        RecyclerView picks = main.findViewById(R.id.rvStock);
        // The pool request must carry pool=tjq in its query.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/1/stock/pool/list?")
                && r.contains("pool=tjq")));
        // the second pick leads, then the first and the third; a guest sees the names masked
        assertEquals(Arrays.asList("12.25%", "8.50%", "3.10%"), texts(picks, R.id.tvStockPercent));
        // No user is logged in anywhere in this class, so every name is shown as "****".
        assertEquals(Arrays.asList("****", "****", "****"), texts(picks, R.id.tvStockName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clContent).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivUpdate).getVisibility());

        // The tap on clContent must start LoginActivity with the "source" extra set to "other".
        main.findViewById(R.id.clContent).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("other", opened.getStringExtra("source"));
    }

    /**
     * Every video carries attribute.dataType "4", and hitCount holds the play count.
     */
    private static String video(String id, String title, long plays) {
        return "{\"newsId\":\"" + id + "\",\"title\":\"" + title + "\",\"hitCount\":" + plays
                + ",\"showTime\":1700000000000,\"sortTimestamp\":1700000000000,\"attribute\":{\"dataType\":\"4\"}}";
    }

    /**
     * Looks through MainActivity's fragments for NewHomeFragment, then through its child fragments
     * for a RecommendVideoListFragment that has a view. It returns that fragment's recycler_view
     * once an adapter is set, and null otherwise. It stops at the first such fragment even when
     * the list is not ready yet. await calls it repeatedly, so null is a normal answer here.
     */
    private static RecyclerView videoList(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof RecommendVideoListFragment && page.getView() != null) {
                        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                        return list != null && list.getAdapter() != null ? list : null;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void theVideoFeedTabListsTheServedVideosAndATitleOpensTheVideo() throws Exception {
        write(VIDEOS, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + video("v-1", "Market open in five minutes", 1200)
                + "," + video("v-2", "How to read a dragon-tiger list", 37) + "]}");
        MainActivity main = openMain();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        // Scrolls to the outer list's last item, as in the feed test, so the tab bar and pager are
        // built.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        await(() -> main.findViewById(R.id.slTabLayout) != null);

        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        List<String> titles = new ArrayList<>();
        int video = -1;
        // Collects every tab title and remembers the index of the tab titled "视频". If no tab has
        // that title, video stays -1.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
            if ("视频".contentEquals(tabs.getTitleView(i).getText())) {
                video = i;
            }
        }
        // video > 0 means that tab exists and is not the first one, and the failure message lists
        // all the titles.
        assertEquals("发现", titles.get(0));
        assertTrue(titles.toString(), video > 0);
        ((View) tabs.getTitleView(video).getParent()).performClick();
        // every feed page is kept alive: find the video page's own list
        await(() -> videoList(main) != null && videoList(main).getAdapter().getItemCount() >= 2);

        RecyclerView videos = videoList(main);
        // The pager's page must match the tapped tab's index.
        assertTrue(((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem() == video);
        layOut(videos);
        // The video request must carry subject=zxg.video in its query.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET /rjhy-promotion-gateway/silver/api/business/1/android/news/listLiveBroadcast?")
                && r.contains("subject=zxg.video")));
        assertEquals(Arrays.asList("Market open in five minutes", "How to read a dragon-tiger list"),
                texts(videos, R.id.tv_video_title));

        // a user who never confirmed the 7-day notice gets it first; once confirmed, the title opens the video
        videos.getChildAt(1).findViewById(R.id.tv_video_title).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The dialog is open, and no activity has started yet, because the tap stops at the
        // notice.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ComplianceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // The confirm button's id comes from the base module's R, not from the app's own R.
        ShadowDialog.getLatestDialog().findViewById(com.soltetec.newstar.base.R.id.compliance_dialog_sure).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Lays the list out again so that child 1 is attached before the second tap.
        layOut(videos);
        videos.getChildAt(1).findViewById(R.id.tv_video_title).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // After confirming, the same tap starts VideoDetailActivity. The "video_detail_news_id"
        // extra holds "v-2" and the "source" extra is "headline_video".
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v-2", opened.getStringExtra("video_detail_news_id"));
        assertEquals("headline_video", opened.getStringExtra("source"));
    }

    @Test
    public void aWebPagesHeadlineActionOpensTheHomeTabOnItsNewsFeed() throws Exception {
        // the web page's "headline recommend" action, from the page's activity
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses a plain Activity as the page's host, and shadowOf captures the route Intent it
        // starts.
        WebViewActionHandler.openHeadlineRecommend(page);
        Intent route = shadowOf(page).getNextStartedActivity();
        assertNotNull(route);
        // The route names the news child tab to select.
        assertEquals("main_news", route.getStringExtra("selected_news_child_tab"));

        // the main screen is already open below the page (one main screen per task): it gets the route as a new intent
        MainActivity main = openMain();
        RecyclerView home = main.findViewById(R.id.rvOutContentList);
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        await(() -> main.findViewById(R.id.slTabLayout) != null);
        // Tapping tb_my first moves the main screen off the home tab, so the route has to bring it
        // back.
        main.findViewById(R.id.tb_my).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // newIntent delivers the route to the running activity as a new intent instead of building
        // a second activity.
        controller.newIntent(route);
        // Page 0 is the first feed tab, so an index above 0 means the route has switched the feed
        // page.
        await(() -> ((ViewPager) main.findViewById(R.id.vpHomePage)).getCurrentItem() > 0);

        SlidingTabLayout tabs = main.findViewById(R.id.slTabLayout);
        ViewPager pages = main.findViewById(R.id.vpHomePage);
        assertEquals("看点", tabs.getTitleView(pages.getCurrentItem()).getText().toString());
        assertTrue(((View) tabs.getTitleView(pages.getCurrentItem()).getParent()).isSelected());
        // The default of -1 makes a missing "selected_tab" extra fail, while 0 selects the home
        // tab.
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(0, route.getIntExtra("selected_tab", -1));
        // the route also brings the home tab forward
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
    }
}
