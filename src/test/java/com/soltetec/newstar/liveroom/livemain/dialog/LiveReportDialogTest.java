/*
 * Drives the report flow end to end against a LocalBackend. setUp logs in a user and points the
 * app at the backend. The test writes answers for the author, rooms, reasons and feedback
 * requests, then opens the publisher page and waits for its chat input. From there it goes through
 * the more icon and the report entry into LiveReportDialog, and waits until two reason rows are
 * shown. It then picks one reason, submits, and checks the POST, the dismissal and the toast. The
 * helpers find fragments by tag, gather row texts and match the request log by prefix.
 */
package com.soltetec.newstar.liveroom.livemain.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.liveroom.livemain.MoreIconFragment;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.newlive.comments.CommentsFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a live room from its interactive chat (the publisher page's interactive tab): the input
 * bar's more icon, then 举报, shows the reasons the server lists; a chosen reason enables submit, which
 * sends the feedback, closes the dialog and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReportDialogTest {
    /**
     * Answer for teacher T-9, including the tab list the page reads.
     */
    private static final String AUTHOR = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String ROOMS = "/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json";
    /**
     * The dialog asks for this path with the query libraryCode=hxgapp_ts_xx, which the test
     * asserts further down.
     */
    private static final String REASONS_PATH = "/rjhy-activity-manage/api/v1/libraryDetails/all";
    /**
     * Submitting a reason must produce a POST to this path.
     */
    private static final String FEEDBACK_PATH = "/rjhy-system/api/1/app/feedback/add";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // A logged-in user with both tokens is put in place before the page is built, so the page
        // runs as a logged-in viewer.
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        user.nickname = "Viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Takes the HTTP method as well, because the feedback answer is stored under POST, e.g.
     * data/POST/rjhy-system/api/1/app/feedback/add.json.
     */
    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aReasonFromTheServersListIsSubmittedFromTheRoomsChat() throws Exception {
        // Teacher T-9 with the live and interactive tabs (function 3) and room R42, period P7.
        write("GET", AUTHOR, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\","
                + "\"logo\":\"\",\"isConcern\":0,\"concernCount\":5,\"functions\":[3]}}");
        // One room, R42 with period P7, under company 100, with status 1 and videoActive "1".
        write("GET", ROOMS, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"companyId\":\"100\",\"roomNo\":\"R42\","
                + "\"roomName\":\"Evening market talk\",\"periodBean\":{\"periodNo\":\"P7\",\"periodName\":\"Week review\","
                + "\"introduction\":\"\"},\"roomVideoBean\":{\"status\":1,\"videoActive\":\"1\"}}]}");
        write("GET", REASONS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"r1\",\"libraryCode\":\"hxgapp_ts_xx\",\"content\":\"低俗内容\"},"
                + "{\"id\":\"r2\",\"libraryCode\":\"hxgapp_ts_xx\",\"content\":\"虚假宣传\"}]}");
        // data "ok" with code 1 is the success answer that must lead to the "提交成功" toast.
        write("POST", FEEDBACK_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":\"ok\"}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is opened for author T-9. Only the intent is recorded, and it is used to build
        // PublisherHomeActivity.
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        EmotionTextInputCommentsFragment input = null;
        // The chat input exists only once the page has its answers and the interactive tab is
        // built. The test waits at most 150 idle rounds, at least 3 s of sleeping.
        for (int i = 0; i < 150 && input == null; i++) {
            idle();
            input = input(home);
        }
        assertNotNull("no chat input; asked: " + backend.requests(), input);

        // The more icon adds MoreIconFragment to the chat fragment's child manager, which is where
        // it is looked up next.
        input.getView().findViewById(R.id.iv_more_bottom).performClick();
        idle();
        CommentsFragment chat = chat(home);
        Fragment more = chat.getChildFragmentManager().findFragmentByTag("MoreIconFragment");
        assertTrue(String.valueOf(more), more instanceof MoreIconFragment && more.getView() != null);
        more.getView().findViewById(R.id.tv_report).performClick();
        idle();

        LiveReportDialog report = null;
        List<String> reasons = new ArrayList<>();
        // Each round looks the dialog up in the activity's manager first, then in the child
        // managers of the top-level fragments, keeping the first one found. The loop ends once two
        // reason rows are showing.
        for (int i = 0; i < 100 && reasons.size() < 2; i++) {
            idle();
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("LiveReportDialog");
            for (Fragment host : home.getSupportFragmentManager().getFragments()) {
                if (f == null) {
                    f = host.getChildFragmentManager().findFragmentByTag("LiveReportDialog");
                }
            }
            report = f instanceof LiveReportDialog && f.getView() != null ? (LiveReportDialog) f : null;
            // While the dialog is not found, the texts from the last round are kept, so the loop
            // condition only advances once the rows are visible.
            reasons = report == null ? reasons : reasons(report);
        }
        assertNotNull(report);
        assertTrue(backend.requests().toString(), asked("GET " + REASONS_PATH + "?libraryCode=hxgapp_ts_xx"));
        // Both reasons appear in the order the server listed them.
        assertEquals("[低俗内容, 虚假宣传]", reasons.toString());

        View commit = report.getView().findViewById(R.id.commit);
        RecyclerView list = report.getView().findViewById(R.id.recyclerView);
        // The selected state is what marks submit as enabled: it is off until a reason is chosen.
        assertTrue(!commit.isSelected());
        // Row 1 is the second reason, "虚假宣传". Choosing it must turn submit on at once, with no
        // idle round needed.
        list.getChildAt(1).performClick();
        assertTrue(commit.isSelected());
        commit.performClick();
        // First waits for the POST to reach the backend, then gives the dialog up to 10 more
        // rounds to detach.
        for (int i = 0; i < 100 && !asked("POST " + FEEDBACK_PATH); i++) {
            idle();
        }
        for (int i = 0; i < 10 && report.isAdded(); i++) {
            idle();
        }
        assertTrue(backend.requests().toString(), asked("POST " + FEEDBACK_PATH));
        assertTrue(!report.isAdded());
        assertEquals("提交成功", toast());
    }

    /**
     * Only top-level fragments are checked. The first CommentsFragment with a view is returned, or
     * null while none exists yet.
     */
    private static CommentsFragment chat(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment && f.getView() != null) {
                return (CommentsFragment) f;
            }
        }
        return null;
    }

    private static EmotionTextInputCommentsFragment input(PublisherHomeActivity home) {
        CommentsFragment chat = chat(home);
        if (chat == null) {
            return null;
        }
        // The input is added under its simple class name inside the chat fragment's child manager.
        // Null is returned until it has a view.
        Fragment f = chat.getChildFragmentManager().findFragmentByTag(EmotionTextInputCommentsFragment.class.getSimpleName());
        return f instanceof EmotionTextInputCommentsFragment && f.getView() != null ? (EmotionTextInputCommentsFragment) f : null;
    }

    /** The texts of the reason rows the dialog shows. */
    private static List<String> reasons(LiveReportDialog report) {
        List<String> out = new ArrayList<>();
        RecyclerView list = report.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), out);
        }
        return out;
    }

    /**
     * Depth-first walk in child order. A TextView adds its text, and a ViewGroup passes the walk
     * on to its children, so a row's labels come out in layout order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The app's toasts carry their text in a view of their own. */
    private static String toast() {
        // Null when no toast has been shown. Otherwise the toast's view is cast to TextView, which
        // throws if the latest toast's view is something else.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Matches by prefix, so "GET /…/libraryDetails/all" also matches the logged "GET
     * /…/libraryDetails/all?libraryCode=hxgapp_ts_xx".
     */
    private boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 100 ms of main-looper time, then 20 ms of real sleep so network threads can post back.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
