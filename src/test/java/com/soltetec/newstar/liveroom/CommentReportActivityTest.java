/*
 * Walks the comment report flow. A logged-in user starts CommentReportActivity from a plain
 * activity, the reasons list fills from a canned GET answer, the first reason is chosen, and the
 * title bar's right button submits. setUp serves both answers from a fresh LocalBackend, points
 * silver.server at it and clears HttpApiFactory before the screen is built. The test polls with
 * idle until the second reason shows and again until the activity finishes. It then checks that
 * the POST arrived and that the success toast appeared.
 */
package com.soltetec.newstar.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.appframework.widget.TitleBar;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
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
 * Reporting a comment (as a video news page does for a comment): the report screen lists the
 * reasons the server keeps, and submitting the chosen reason sends the report and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentReportActivityTest {
    private static final String REASONS_PATH = "/rjhy-activity-manage/api/v1/libraryDetails/all";
    private static final String FEEDBACK_PATH = "/rjhy-system/api/1/app/feedback/add";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The query string is part of this file's name, so only a request with
        // libraryCode=hxg_pljb_class gets the list. Its two entries must show in this order.
        write(data, "GET" + REASONS_PATH + "?libraryCode=hxg_pljb_class.json", "{\"code\":1,\"data\":["
                + "{\"id\":\"r1\",\"libraryCode\":\"hxg_pljb_class\",\"content\":\"垃圾广告\"},"
                + "{\"id\":\"r2\",\"libraryCode\":\"hxg_pljb_class\",\"content\":\"人身攻击\"}]}");
        // The answer for the submitted report; the test expects the toast 提交成功 after it.
        write(data, "POST" + FEEDBACK_PATH + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String name, String json) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void texts(View view, List<String> out) {
        // Only shown TextViews count, so hidden labels stay out of the list that is compared
        // exactly below.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives the backend time to answer; advancing the main looper then runs
        // whatever replies posted there.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aChosenReasonFromTheServersListIsSubmittedAndTheScreenCloses() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        user.nickname = "Reader";
        UserHelper.getInstance().login(user, false);
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        CommentReportActivity.Companion.start(news, 5, "Buy now at example dot com", "N-1", "C-9", 1700000000000L, "");
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertNotNull(intent);
        CommentReportActivity report = Robolectric.buildActivity(CommentReportActivity.class, intent).setup().get();

        RecyclerView reasons = report.findViewById(R.id.rvList);
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds. The list is rebuilt each round, so the assert sees exactly what the
        // last pass found.
        for (int i = 0; i < 100 && !shown.contains("人身攻击"); i++) {
            idle();
            shown.clear();
            texts(reasons, shown);
        }
        assertEquals("[垃圾广告, 人身攻击]", shown.toString());

        // Choosing a reason must make the right-hand title button clickable, which the next assert
        // checks before submitting.
        reasons.getChildAt(0).performClick();
        TitleBar titleBar = report.findViewById(R.id.titleBar);
        assertTrue(titleBar.tvRight.isClickable());
        titleBar.tvRight.performClick();
        for (int i = 0; i < 100 && !report.isFinishing(); i++) {
            idle();
        }
        // The request list serves as the failure message. The exact match means the feedback POST
        // carries no query string.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + FEEDBACK_PATH));
        assertTrue(report.isFinishing());
        // The app's toasts carry their text in a view of their own.
        assertEquals("提交成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
