/*
 * Drives PublisherHomeActivity under Robolectric for an author who has a live room, and checks
 * what the room-based tabs show. servePublisher writes the author answer and a rooms answer for
 * room R42, company 100 and period P7, and each test adds the answer its own tab needs. Each test
 * then opens the page and polls the main looper until the rows appear. Finally it checks the rows
 * and the requests whose queries carry the room's ids. The activity is set up but not made
 * visible, so every row reader lays its list out by hand at a fixed size before reading the list's
 * children. Dialogs and child fragments are reached through ShadowDialog and fragment tags.
 */
package com.soltetec.newstar.module.headline.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.LiveRoomTeacher;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.livemain.FansRankFragment;
import com.soltetec.newstar.liveroom.livemain.MoreIconFragment;
import com.soltetec.newstar.module.newlive.comments.CommentsFragment;
import com.soltetec.newstar.module.newlive.previous.PreviousVideoFragment;
import com.soltetec.newstar.module.newlive.support.MultiPictureDialog;
import com.soltetec.newstar.module.newlive.video.IntroductionAdapter;
import com.soltetec.newstar.support.widget.PatternTextView;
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
 * A publisher's page (PublisherHomeActivity) with a live room: its tabs, as PublisherTabsAdapter builds
 * them from the author's functions and the author's room, show what the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherHomeActivityTabsTest {
    /**
     * Request paths as the recorded requests carry them. The room paths already end in .json, and
     * write() adds another, so ROOMS is answered from
     * data/GET/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json.json.
     */
    private static final String AUTHOR = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String ROOMS = "/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json";
    private static final String MESSAGES =
            "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/message/room/all/list/withoutPeriod";
    private static final String FANS_RANK = "/rjhy-promotion-gateway/silver/api/business/1/fan/rank/android/list";
    private static final String PERIODS = "/rjhy-minilive/api/v1/period/android/getPeriodPage.json";
    private static final String TEACHERS = "/rjhy-minilive/api/v1/teacher/android/getTeacherAndAssistant.json";

    /** The app keeps some API clients for the process, bound to the first server address. */
    private static int port;

    /**
     * A fresh temporary folder per test, so one test's answers never reach the next.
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
        // The port is zero only before the first test. After that it is kept, so each backend
        // starts on the address the process-wide clients were bound to.
        if (port == 0) {
            // The system picks a free port for port 0, and the socket is closed before the backend
            // binds that port.
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(data, port).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // Each test runs as a logged-in viewer that holds both a user token and a room token.
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        // Removing the property keeps this test's address out of later tests; the port stays in
        // the static field.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Writes one answer to a file named by method plus path under the data folder, creating the
     * nested folders. A second write to the same method and path replaces the earlier answer.
     */
    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Teacher T-9 with the given functions (3: live + interactive tabs, 6: past lives), room R42 period P7. */
    private void servePublisher(String functions) throws Exception {
        write("GET", AUTHOR, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\","
                + "\"logo\":\"\",\"isConcern\":0,\"concernCount\":5,\"functions\":" + functions + "}}");
        // The single room's ids are what later requests must carry: roomNo R42 and companyId 100
        // for messages, and R42 for teachers, periods and the fans rank's concernCode.
        write("GET", ROOMS, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"companyId\":\"100\",\"roomNo\":\"R42\","
                + "\"roomName\":\"Evening market talk\",\"periodBean\":{\"periodNo\":\"P7\",\"periodName\":\"Week review\","
                + "\"introduction\":\"\"},\"roomVideoBean\":{\"status\":1,\"videoActive\":\"1\"}}]}");
    }

    /**
     * Unlike the content-tab tests, this page is not made visible, so lists get no window size of
     * their own; layout() gives them one before they are read.
     */
    private PublisherHomeActivity openPublisher() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to 150 rounds of 100 ms looper time plus 20 ms real sleep, which is about 3 s
     * of sleeping in all. It stops at the first true result and never fails by itself.
     */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first top-level fragment of the type that has a view, skipping fragments that
     * exist without one. Child fragments, such as the fans rank, are not searched, and isInstance
     * has already checked the type the cast assumes.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PublisherHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * The interactive tab (function 3: 直播, 互动): CommentsFragment for the author's room R42 lists the
     * room's messages the server gave, with the writer's name.
     */
    @Test
    public void theInteractiveTabListsTheRoomsServedMessages() throws Exception {
        servePublisher("[3]");
        // Two text messages for R42 from Lin and Wu, expected back as "name: text" in sequence
        // order.
        write("GET", MESSAGES, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"messageNo\":\"m1\",\"sequenceNo\":1,\"nickName\":\"Lin\",\"userType\":1,\"roomNo\":\"R42\","
                + "\"messageType\":\"text\",\"message\":\"When does the review start?\",\"createDate\":1797384600000},"
                + "{\"messageNo\":\"m2\",\"sequenceNo\":2,\"nickName\":\"Wu\",\"userType\":1,\"roomNo\":\"R42\","
                + "\"messageType\":\"text\",\"message\":\"Thanks for the notes\",\"createDate\":1797384660000}]}}");

        PublisherHomeActivity home = openPublisher();
        idleUntil(() -> comments(home).size() == 2);

        assertNotNull("no interactive tab", page(home, CommentsFragment.class));
        // asked compares the whole prefix, so roomNo must come before companyId in the query.
        assertTrue(backend.requests().toString(), asked("GET " + MESSAGES + "?roomNo=R42&companyId=100"));
        assertEquals("[Lin: When does the review start?, Wu: Thanks for the notes]", comments(home).toString());
    }

    /**
     * A room whose teacher/assistant answer has no teachers and two assistants: the page opens with its
     * tabs, and the author's introduction lists the two assistants.
     */
    @Test
    public void aRoomWithTwoAssistantsAndNoTeacherListsBothInTheIntroduction() throws Exception {
        servePublisher("[3]");
        // The answer has an empty teachers array, so the introduction can only list the two
        // assistants.
        write("GET", TEACHERS, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"teachers\":[],\"assistants\":["
                + "{\"introduction\":\"\",\"photoUrl\":\"\",\"teacherName\":\"Aide Lin\",\"teacherNo\":\"A1\"},"
                + "{\"introduction\":\"\",\"photoUrl\":\"\",\"teacherName\":\"Aide Wu\",\"teacherNo\":\"A2\"}]}}");

        PublisherHomeActivity home = openPublisher();
        // Waits for both the teachers request for R42 and the interactive tab, so the introduction
        // has its data before the tap.
        idleUntil(() -> asked("GET " + TEACHERS + "?roomNo=R42") && page(home, CommentsFragment.class) != null);
        // Function 3 alone gives two tabs: the live tab and the interactive tab.
        assertEquals(2, ((SlidingTabLayout) home.findViewById(R.id.tl_publisher)).getTabCount());
        // Tapping the title shows the introduction dialog, which is then found by its tag.
        home.findViewById(R.id.tv_title).performClick();
        ShadowLooper.idleMainLooper();

        TeacherIntroduceDialogFragment intro = (TeacherIntroduceDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("TeacherIntroduceDialogFragment");
        assertNotNull("the introduction did not open", intro);
        RecyclerView list = intro.requireView().findViewById(R.id.rv_teachers);
        List<String> names = new ArrayList<>();
        // Reads the names from the adapter's data instead of from laid-out rows, so they come in
        // the answer's order.
        for (LiveRoomTeacher teacher : ((IntroductionAdapter) list.getAdapter()).getData()) {
            names.add(teacher.getTeacherName());
        }
        assertEquals("[Aide Lin, Aide Wu]", names.toString());
    }

    /**
     * A picture message in the interactive tab: tapping it opens MultiPictureDialog over all the room's
     * served pictures, at the tapped one.
     */
    @Test
    public void tappingAPictureMessageOpensTheRoomsPicturesAtIt() throws Exception {
        servePublisher("[3]");
        // Pictures are img messages whose text is a URL on the backend. Only m1 and m3 are
        // pictures; m2 is text.
        write("GET", MESSAGES, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"messageNo\":\"m1\",\"sequenceNo\":1,\"nickName\":\"Teacher Zhou\",\"userType\":0,\"roomNo\":\"R42\","
                + "\"messageType\":\"img\",\"message\":\"" + backend.url() + "/pics/kline.png\"},"
                + "{\"messageNo\":\"m2\",\"sequenceNo\":2,\"nickName\":\"Lin\",\"userType\":1,\"roomNo\":\"R42\","
                + "\"messageType\":\"text\",\"message\":\"Clear\"},"
                + "{\"messageNo\":\"m3\",\"sequenceNo\":3,\"nickName\":\"Teacher Zhou\",\"userType\":0,\"roomNo\":\"R42\","
                + "\"messageType\":\"img\",\"message\":\"" + backend.url() + "/pics/volume.png\"}]}}");

        PublisherHomeActivity home = openPublisher();
        idleUntil(() -> messageRows(home).size() == 3);
        List<View> rows = messageRows(home);
        assertEquals(3, rows.size());
        // Row 2 is m3, the second picture. Because the text row between the pictures does not
        // count, the dialog holds 2 pages and opens at index 1.
        rows.get(2).findViewById(R.id.rl_comment_container).performClick(); // the picture bubble
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof MultiPictureDialog);
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.vp_picture);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Returns the message rows as child views after a full-height layout, or an empty list while
     * the tab does not exist yet.
     */
    private static List<View> messageRows(PublisherHomeActivity home) {
        List<View> rows = new ArrayList<>();
        CommentsFragment tab = page(home, CommentsFragment.class);
        if (tab == null) {
            return rows;
        }
        RecyclerView list = tab.getView().findViewById(R.id.rv_comments);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The interactive tab's "more" icon → fans rank: FansRankFragment lists the room's fans ranking the
     * server gave (name and fan value per row).
     */
    @Test
    public void theInteractiveTabsFansRankListsTheServedRanking() throws Exception {
        servePublisher("[3]");
        write("GET", FANS_RANK, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"headUrl\":\"\",\"nickName\":\"Lin\",\"ranking\":1,\"score\":980,\"status\":0,\"userName\":\"u1\"},"
                + "{\"headUrl\":\"\",\"nickName\":\"Wu\",\"ranking\":2,\"score\":640,\"status\":0,\"userName\":\"u2\"}]}");

        PublisherHomeActivity home = openPublisher();
        // Waits until the interactive tab exists and its view holds the more icon, since the tap
        // below needs both.
        idleUntil(() -> page(home, CommentsFragment.class) != null
                && page(home, CommentsFragment.class).getView().findViewById(R.id.iv_more_bottom) != null);
        CommentsFragment tab = page(home, CommentsFragment.class);
        assertNotNull("no interactive tab", tab);
        tab.getView().findViewById(R.id.iv_more_bottom).performClick();
        ShadowLooper.idleMainLooper();
        // The more panel is a child fragment of the interactive tab, tagged with its class's
        // simple name.
        MoreIconFragment more = (MoreIconFragment) tab.getChildFragmentManager()
                .findFragmentByTag(MoreIconFragment.class.getSimpleName());
        assertNotNull("the more icon opened nothing", more);
        // Opening the fans rank puts FansRankFragment into that same child manager, and its
        // request carries the room number as concernCode.
        more.requireView().findViewById(R.id.tv_fans_rank).performClick();
        idleUntil(() -> fansRows(tab).size() == 2);

        assertTrue(backend.requests().toString(), asked("GET " + FANS_RANK + "?concernCode=R42"));
        // Each row reads as name, a space, then fan value, e.g. Lin with score 980 gives "Lin
        // 980".
        assertEquals("[Lin 980, Wu 640]", fansRows(tab).toString());
    }

    /**
     * Returns an empty list until FansRankFragment exists and has a view; after that it reads each
     * laid-out row's name and fan value.
     */
    private static List<String> fansRows(CommentsFragment tab) {
        List<String> rows = new ArrayList<>();
        Fragment rank = tab.getChildFragmentManager().findFragmentByTag(FansRankFragment.class.getSimpleName());
        if (rank == null || rank.getView() == null) {
            return rows;
        }
        RecyclerView list = rank.getView().findViewById(R.id.rv_fans_rank);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_fans_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_fans_value)).getText());
        }
        return rows;
    }

    /** "name: text" of each message row of the interactive tab. */
    private static List<String> comments(PublisherHomeActivity home) {
        // Rows without both a name view and a pattern text view are skipped, so only message rows
        // count.
        List<String> rows = new ArrayList<>();
        CommentsFragment tab = page(home, CommentsFragment.class);
        if (tab == null) {
            return rows;
        }
        RecyclerView list = tab.getView().findViewById(R.id.rv_comments);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            PatternTextView text = row.findViewById(R.id.tv_comment);
            if (name != null && text != null) {
                // the message text is the pattern view's first child
                rows.add(name.getText() + ": " + ((TextView) text.getChildAt(0)).getText());
            }
        }
        return rows;
    }

    /**
     * The past-lives tab (function 6: 往期): PreviousVideoFragment, opened for the author's room as a
     * teacher's page (text lives only), lists the served past text lives that have a replay.
     */
    @Test
    public void thePastLivesTabListsTheServedPastTextLives() throws Exception {
        servePublisher("[6]");
        // Three periods are served. P5 and P3 each have a replay URL under different config keys,
        // while P4 is enabled but has an empty URL. Only the two with a replay are expected, in
        // served order.
        write("GET", PERIODS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + period("P5", "Monday close", "\"aliyunEnable\":\"1\",\"aliyunLubo\":\"" + backend.url() + "/replay/P5.m3u8\"") + ","
                + period("P4", "No replay yet", "\"aliyunEnable\":\"1\",\"aliyunLubo\":\"\"") + ","
                + period("P3", "Friday open", "\"zhanshiEnable\":\"1\",\"zhanshiLubo\":\"" + backend.url() + "/replay/P3.m3u8\"") + "]}");

        PublisherHomeActivity home = openPublisher();
        idleUntil(() -> pastLives(home).size() == 2);

        assertNotNull("no past-lives tab", page(home, PreviousVideoFragment.class));
        assertTrue(backend.requests().toString(), asked("GET " + PERIODS + "?roomNo=R42"));
        assertEquals("[Monday close, Friday open]", pastLives(home).toString());
    }

    /**
     * The past-lives tab already lists rows; refreshed, the periods answer without data: the tab
     * shows its empty state (暂无往期直播哦) with no rows, not its error state.
     */
    @Test
    public void aRefreshOfPastLivesAnsweringNoDataShowsTheEmptyState() throws Exception {
        servePublisher("[6]");
        write("GET", PERIODS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + period("P5", "Monday close", "\"aliyunEnable\":\"1\",\"aliyunLubo\":\"" + backend.url() + "/replay/P5.m3u8\"") + "]}");
        PublisherHomeActivity home = openPublisher();
        // Waits until at least one row is listed, so the later empty state is known to replace
        // rows that were shown.
        idleUntil(() -> !pastLives(home).isEmpty());

        // Rewritten before the refresh, so the refresh's request meets an answer whose data is
        // null.
        write("GET", PERIODS, "{\"code\":1,\"msg\":\"ok\",\"data\":null}");
        PreviousVideoFragment tab = page(home, PreviousVideoFragment.class);
        // Calls the presenter directly instead of going through a pull-to-refresh gesture.
        tab.presenter.refresh();
        ProgressContent state = tab.getView().findViewById(R.id.progress_content);
        // ProgressContent holds the tab's empty and error states; the wait ends once its empty
        // view is visible.
        idleUntil(() -> state.getEmptyView() != null && state.getEmptyView().getVisibility() == View.VISIBLE);

        assertTrue("the empty state is not shown", state.getEmptyView() != null && state.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("暂无往期直播哦", state.getEmptyText());
        // An error view that was never created counts as not shown.
        assertTrue("the error state is shown", state.getErrorView() == null || state.getErrorView().getVisibility() != View.VISIBLE);
        assertEquals("[]", pastLives(home).toString());
    }

    /** A past text live (room video videoActive 0) of room R42 with the given replay lines. */
    private static String period(String periodNo, String name, String lines) {
        // Builds one period of room R42 whose roomVideo has status 1 and a numeric videoActive of
        // 0. The given lines go inside config, e.g. "aliyunEnable":"1","aliyunLubo":"".
        return "{\"periodNo\":\"" + periodNo + "\",\"roomNo\":\"R42\",\"periodName\":\"" + name + "\","
                + "\"coverImage\":\"\",\"roomVideo\":{\"roomNo\":\"R42\",\"periodNo\":\"" + periodNo + "\","
                + "\"status\":1,\"videoActive\":0,\"config\":{" + lines + "}}}";
    }

    /**
     * Returns the heading text of each laid-out row of the past-lives list; rows without a heading
     * view are skipped, and the list is empty until the tab exists.
     */
    private static List<String> pastLives(PublisherHomeActivity home) {
        List<String> rows = new ArrayList<>();
        PreviousVideoFragment tab = page(home, PreviousVideoFragment.class);
        if (tab == null) {
            return rows;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView heading = list.getChildAt(i).findViewById(R.id.tv_heading);
            if (heading != null) {
                rows.add(heading.getText().toString());
            }
        }
        return rows;
    }

    /** Lays the list out at its full height, so that every row it holds is a child view. */
    private static void layout(View view) {
        // Measures exactly 1080 wide and at most 20000 high. AT_MOST lets the list grow to its
        // rows' total height, then it is laid out at that measured height from the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Matches the prefix only, so a query must match character for character, including the order
     * of its parameters.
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
