/*
 * Checks the gift package a viewer opens from a publisher's page, against a local server that
 * answers from JSON files. Each test writes the answers for the teacher, rooms, treasure box and
 * sometimes the rucksack. It then opens the page until the box's GiftDialog shows, clicks its send
 * button, and polls the main looper until the package fragment, found by its tag, lists the
 * expected rows. A single port is picked once per process and reused by every test's backend,
 * because some API clients keep the first address. setUp also logs the viewer in before any page
 * opens.
 */
package com.soltetec.newstar.liveroom.livemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.speed.GiftDialog;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.newlive.comments.CommentsFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gift package (LiveRoomMainGiftPackageFragment) as a viewer opens it on a publisher's page: the
 * page's treasure box hands the viewer a gift (GiftDialog); its "send" opens the package over the
 * interactive tab, which lists the gift the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMainGiftPackageFragmentTest {
    /**
     * Paths the page asks for, each answered from a file that write stores.
     */
    private static final String AUTHOR = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String ROOMS = "/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json";
    private static final String TREASURE_CONFIG = "/rjhy-dynamic/api/1/config/analysis";
    private static final String BOX = "/rjhy-promotion-gateway/silver/api/business/1/fan/android/box/query";
    private static final String RUCKSACK = "/rjhy-promotion-gateway/silver/api/business/1/fan/android/gift/rucksack";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app keeps some API clients for the process, bound to the first server address. */
    private static int port;

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // Only the first setUp picks the port: ServerSocket(0) takes a free one from the system
        // and is closed again so the backend can bind it. Later tests reuse it so clients bound to
        // the first address still reach the new backend.
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(data, port).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // The viewer is logged in with token and room token before the page opens.
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Unlike the other live-room tests, the HTTP method is a parameter: the answer goes to
     * data/<method><path>.json, e.g. "GET" plus RUCKSACK.
     */
    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theBoxsGiftSentFromItsDialogOpensThePackageListingIt() throws Exception {
        // No rucksack answer is written here; the single expected row is the box's gift, name Rose
        // and count 3, joined by a space.
        serveTeacherWithBox();
        PublisherHomeActivity home = openPageAtItsBox();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_gift).performClick();
        idleUntil(() -> packageRows(home).size() == 1);

        assertEquals("[Rose 3]", packageRows(home).toString());
    }

    @Test
    public void aPackOfNineGiftsPagesToItsSecondDot() throws Exception {
        // The viewer's rucksack holds nine gifts (the box's rose among them): two pages, 8 + 1.
        serveTeacherWithBox();
        // Nine gifts, each with count 1, joined by commas: the first reuses the box's code G-ROSE,
        // the rest are G-2 to G-9.
        StringBuilder nine = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            nine.append(i == 1 ? "" : ",").append("{\"giftCode\":\"").append(i == 1 ? "G-ROSE" : "G-" + i)
                    .append("\",\"giftName\":\"Gift ").append(i).append("\",\"giftIcon\":\"\",\"giftNumber\":1}");
        }
        write("GET", RUCKSACK, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + nine + "]}");
        PublisherHomeActivity home = openPageAtItsBox();
        // The interactive tab's presenter loads the gift list as a living room's login would, and
        // the test waits until all nine are in its list.
        CommentsFragment comments = page(home, CommentsFragment.class);
        comments.presenter.loadGiftList(); // as on a living room's login
        idleUntil(() -> comments.giftList.size() == 9);
        ShadowDialog.getLatestDialog().findViewById(R.id.send_gift).performClick();
        // The first page shows 8 of the 9 gifts, so the ninth goes to a second page: 9 gifts at 8
        // per page give 2 pages and 2 dots.
        idleUntil(() -> packageRows(home).size() == 8);
        View pack = home.getSupportFragmentManager().findFragmentByTag("LiveRoomMainGiftPackageFragment").getView();
        ViewPager pager = pack.findViewById(R.id.vp_gift);

        // Turns to the second page without a scroll animation, so the pager is there at once.
        pager.setCurrentItem(1, false);

        ViewGroup dots = pack.findViewById(R.id.ll_point_group);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, dots.getChildCount());
        // The dot at index 1 must carry the selected indicator drawable now that page 1 is
        // current.
        assertEquals(R.drawable.shape_bg_gift_package_indicator_point_select,
                shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    /** Teacher T-9 (functions 3: live + interactive tabs) with room R42, and a treasure box for the viewer. */
    private void serveTeacherWithBox() throws Exception {
        // functions [3] gives the page its live and interactive tabs, which openPageAtItsBox needs
        // for the CommentsFragment.
        write("GET", AUTHOR, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\","
                + "\"logo\":\"\",\"isConcern\":0,\"concernCount\":5,\"functions\":[3]}}");
        write("GET", ROOMS, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"companyId\":\"100\",\"roomNo\":\"R42\","
                + "\"roomName\":\"Evening market talk\",\"periodBean\":{\"periodNo\":\"P7\",\"periodName\":\"Week review\","
                + "\"introduction\":\"\"},\"roomVideoBean\":{\"status\":1,\"videoActive\":\"1\"}}]}");
        // The treasure box the page asks for holds a fan gift for the viewer: 3 roses.
        write("GET", TREASURE_CONFIG, "{\"code\":1,\"msg\":\"ok\",\"data\":\"BOX-7\"}");
        // The box has no boxGifts of its own; its fan gift is 3 roses whose icon is served from
        // the backend.
        write("GET", BOX, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"serverTime\":0,\"boxId\":\"B1\",\"boxGifts\":[],"
                + "\"fanGiftDTO\":{\"giftCode\":\"G-ROSE\",\"giftName\":\"Rose\",\"giftIcon\":\"" + backend.url()
                + "/gifts/rose.png\",\"giftEffect\":\"\",\"giftNumber\":3,\"fanScore\":30}}}");
    }

    /** Opens T-9's page until its box hands the viewer the gift (GiftDialog). */
    private PublisherHomeActivity openPageAtItsBox() throws Exception {
        // Starts the page through its own start method, catches the started intent, builds the
        // activity from it, and waits until the latest dialog is a GiftDialog.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);

        // The box request must carry boxCode BOX-7, the value the treasure config answered.
        assertTrue(backend.requests().toString(), asked("GET " + BOX + "?boxCode=BOX-7"));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(gift), gift instanceof GiftDialog);
        assertNotNull("no interactive tab", page(home, CommentsFragment.class));
        return home;
    }

    /** "name count" of each gift on the package's first page. */
    private static List<String> packageRows(PublisherHomeActivity home) {
        List<String> rows = new ArrayList<>();
        Fragment pack = home.getSupportFragmentManager().findFragmentByTag("LiveRoomMainGiftPackageFragment");
        // Returns an empty list while the package fragment is missing or has no view yet, or its
        // pager has no page, so idleUntil can keep polling.
        if (!(pack instanceof LiveRoomMainGiftPackageFragment) || pack.getView() == null) {
            return rows;
        }
        ViewPager pager = pack.getView().findViewById(R.id.vp_gift);
        if (pager.getChildCount() == 0) {
            return rows;
        }
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_gift);
        // The list is measured 1080 wide and at most 2000 high, then laid out by hand, because a
        // RecyclerView only creates its cell views during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Each cell gives "name count", e.g. "Rose 3".
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            rows.add(((TextView) cell.findViewById(R.id.tv_gift_name)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.tv_gift_count)).getText());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PublisherHomeActivity home, Class<T> type) {
        // Returns the first top-level fragment of the type whose view exists, or null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        // Waits at most 150 rounds of 100 ms looper time and a 20 ms sleep, about 3 s of real
        // time. It returns without failing on timeout, so the assertion after it reports the
        // failure.
        for (int i = 0; i < 150 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * True when any logged request starts with prefix.
     */
    private boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
