/*
 * Checks that a tap on the teacher in a live room's header first shows the compliance notice,
 * then, once the notice is confirmed, opens the teacher's card, and that the card's homepage link
 * opens the publisher page. setUp points the app at a LocalBackend that serves JSON files from a
 * temporary folder. serveLiveRoom writes the answers for the room, teacher list, author and
 * teacher-live requests before openRoom builds the activity. The test then alternates taps with
 * idle() rounds and finds the card through the fragment managers. It asserts on the card's text
 * fields and on the intent the homepage link starts.
 */
package com.soltetec.newstar.liveroom.livemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A tap on the teacher in a live room's header: the first tap shows the 7-day compliance notice; once
 * the viewer has confirmed it, a tap opens the teacher's card with the name, fans and introduction the
 * server gave, and the card's homepage link opens the teacher's page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMainTeacherInfoDialogFragmentTest {
    /**
     * Holds company 100 and room R42, matching what openRoom asks for. write appends ".json"
     * again, so this answer is stored as "GET/rjhy-minilive/.../R42.json.json".
     */
    private static final String ROOM_PATH = "/rjhy-minilive/api/v1/room/android/100/getRoomByRoomNo/R42.json";
    private static final String TEACHERS_PATH = "/rjhy-minilive/api/v1/teacher/android/100/getTeachersByRoomId.json";
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";

    /**
     * A new folder for each test, deleted afterwards, so answer files from one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        // Answer files go under this folder. The backend reads from it, and write() adds files to
        // it after the backend has started.
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // The property is set and the factory cleared before any activity is built, so the
        // screens' requests reach this test's backend.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so later test classes don't inherit the address of a stopped
        // server.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Maps a GET request to its answer file, for example AUTHOR_PATH becomes
     * data/GET/rjhy-news/api/1/android/author/detailByToken.json. mkdirs is needed because every
     * path is nested several directories deep.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(data, "GET" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aTapOnTheTeacherOpensTheTeachersCardAndItsHomepageLink() throws Exception {
        serveLiveRoom();
        PopularLiveRoomActivity room = openRoom();
        // The teacher's name shows only after the server has answered. The test waits at most 100
        // idle rounds, which means at least 2 s of sleeping, and stops as soon as the name
        // appears.
        for (int i = 0; i < 100 && !teacherShown(room); i++) {
            idle();
        }
        // The request log is the failure message, so a missing answer file shows up as an
        // unexpected or absent request.
        assertTrue(backend.requests().toString(), teacherShown(room));

        // Never confirmed: the tap shows the compliance notice; the viewer confirms it.
        room.findViewById(R.id.teacher_bg).performClick();
        idle();
        // After the first tap there must be no card yet, only the notice.
        assertNull(card(room));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        // Confirming the notice is what lets the second tap below open the card instead of the
        // notice again.
        notice.findViewById(R.id.compliance_dialog_sure).performClick();
        idle();

        room.findViewById(R.id.teacher_bg).performClick();
        idle();
        LiveRoomMainTeacherInfoDialogFragment card = card(room);
        assertNotNull(card);
        assertEquals("Teacher Zhou", text(card, R.id.tv_teacher_name));
        // The label is followed by the concernCount of 5 from the author answer.
        assertEquals("粉丝数5", text(card, R.id.tv_fans));
        assertEquals("Ten years on bank stocks", text(card, R.id.tv_teacher_introduce));

        card.getView().findViewById(R.id.tv_teacher_main).performClick();
        idle();
        Intent page = shadowOf(room).getNextStartedActivity();
        assertNotNull(page);
        // The homepage link must open the publisher page for author T-9, the id given by both the
        // teacher list and the author record.
        assertEquals(PublisherHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("T-9", page.getStringExtra("author_id"));
        // card() returns null once the card has no view, so this checks that following the link
        // also closed the card.
        assertNull(card(room));
    }

    /** Live room R42, period P7, with teacher T-9 (not live elsewhere). */
    private void serveLiveRoom() throws Exception {
        // roomType 1 with status 1 and videoActive 1 describes a room that is live now. Only the
        // aliyun line is enabled, and it carries the live address. Every replay ("Lubo") field is
        // empty.
        write(ROOM_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"roomNo\":\"R42\",\"roomName\":\"Evening market talk\",\"roomType\":1,\"onlineUser\":321,"
                + "\"periodBean\":{\"periodNo\":\"P7\",\"roomNo\":\"R42\",\"periodName\":\"Week review\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R42\",\"periodNo\":\"P7\",\"status\":1,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"http://127.0.0.1:9/live/R42.m3u8\","
                + "\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\",\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\","
                + "\"aliyunLubo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}}");
        write(TEACHERS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"teacherNo\":\"T-9\"}]}");
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\","
                + "\"introduction\":\"Ten years on bank stocks\",\"isConcern\":1,\"concernCount\":5}}");
        // Answered with code 1 and no data at all.
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\"}");
    }

    /** Opens room R42, period P7, as a publisher's page does (source "publisher_touxiang", no popup). */
    private static PopularLiveRoomActivity openRoom() {
        // Robolectric records startActivity instead of performing it, so the recorded intent is
        // read back and used to build the room activity.
        Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
        publisher.startActivity(PopularLiveRoomActivity.Companion.newIntent(publisher, "publisher_touxiang", "R42", "P7", 0));
        Intent intent = shadowOf(publisher).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();
    }

    private static boolean teacherShown(Activity room) {
        TextView teacher = room.findViewById(R.id.tv_teacher);
        // The view may not be inflated yet, hence the null check. contentEquals compares the
        // displayed CharSequence without needing a String.
        return teacher != null && "Teacher Zhou".contentEquals(teacher.getText());
    }

    /** The teacher card the live page shows, if one is showing. */
    private static LiveRoomMainTeacherInfoDialogFragment card(PopularLiveRoomActivity room) {
        // The card is added to a child fragment manager under its class name, so each top-level
        // fragment's children are searched. The first match that has a view is returned. A
        // dismissed card has no view and counts as not showing.
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            Fragment f = main.getChildFragmentManager().findFragmentByTag("LiveRoomMainTeacherInfoDialogFragment");
            if (f instanceof LiveRoomMainTeacherInfoDialogFragment && f.getView() != null) {
                return (LiveRoomMainTeacherInfoDialogFragment) f;
            }
        }
        return null;
    }

    private static String text(Fragment page, int id) {
        // Assumes the page's view exists and that the id belongs to a TextView, otherwise it
        // throws.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        // Runs the main looper for 100 ms of looper time, then sleeps 20 ms of real time so that
        // network threads can post their results before the next round.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
