/*
 * Tests a replay room: the opened room shows PreviousMainFragment, which names the teacher and
 * hands the recording's URL to the player. The second test feeds the player an end event and
 * checks the recommended replays and the room a tap on one opens. Both tests share one static
 * LocalBackend and data folder, started by the first setUp. Each test writes its own answer files
 * before calling openRoom. Helpers walk the fragment managers to reach the page, the player and
 * the review list, and poll with idle() until the asynchronous answers have shown up.
 */
package com.soltetec.newstar.liveroom.previous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.liveroom.LiveRoomReviewDialogFragment;
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity;
import com.soltetec.newstar.liveroom.livemain.NiceLiveFragment;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A replay room (roomType 2): the room opens its replay page, which shows the room's teacher and plays
 * the period's recording; at the end of the recording the page offers the server's other replays, and
 * a tap on one opens that room. One backend for the class: the client that loads the teacher keeps
 * the first server it was built with.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviousMainFragmentTest {
    private static final String ROOM_PATH = "/rjhy-minilive/api/v1/room/android/100/getRoomByRoomNo/R45.json";
    private static final String TEACHERS_PATH = "/rjhy-minilive/api/v1/teacher/android/100/getTeachersByRoomId.json";
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";
    /**
     * Only the second test writes an answer for this path.
     */
    private static final String REVIEWS_PATH = "/rjhy-minilive/api/v1/room/android/getLivingEndRecommend.json";

    /**
     * Static, so every test in the class talks to the same server and writes into the same data
     * folder.
     */
    private static LocalBackend backend;
    private static File data;

    @Before
    public void setUp() throws Exception {
        if (backend == null) {
            // A temporary directory created once for the class, not per test, so answer files
            // written by one test stay for the next.
            data = Files.createTempDirectory("replay").toFile();
            backend = new LocalBackend(data, 0).start();
        }
        // Set for every test, and the factory is cleared before any activity is built.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    /**
     * Static because serveReplayRoom, which is static, calls it. The file layout is the same as
     * elsewhere: "GET" + path + ".json".
     */
    private static void write(String path, String json) throws Exception {
        File file = new File(data, "GET" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aReplayRoomShowsItsTeacherAndPlaysTheRecordingTheServerGave() throws Exception {
        String recording = serveReplayRoom();
        PopularLiveRoomActivity room = openRoom();
        PreviousMainFragment replay = replayPage(room);
        // The loop ends as soon as the recording is in the player and the teacher's name is shown,
        // or after 100 rounds. The assertions below report which of the two failed.
        for (int i = 0; i < 100 && !(played(replay, recording) && teacherShown(replay)); i++) {
            idle();
        }
        // The room is asked for with its period as a query parameter, periodNo=P9.
        assertTrue(backend.requests().toString(), asked("GET " + ROOM_PATH + "?periodNo=P9"));
        assertEquals("Teacher Zhou", ((TextView) replay.getView().findViewById(R.id.tv_teacher)).getText().toString());
        SuperPlayerView player = player(replay);
        assertNotNull(player);
        assertNotNull(player.getSuperPlayerModel());
        // The player must receive exactly the zhanshiLubo address from the room answer.
        assertEquals(recording, player.getSuperPlayerModel().videoURL);
    }

    /**
     * The player reports the end of the recording (the SDK's play-end event, 2006): the page shows the
     * replays the server recommends after period P9, and a tap on one opens its room and period.
     */
    @Test
    public void theEndOfTheRecordingListsTheServersOtherReplaysAndATapOpensOne() throws Exception {
        String recording = serveReplayRoom();
        // Two recommendations. Row 1 points to room R46, period P3, which the tap below must open.
        write(REVIEWS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"periodName\":\"Monday open\",\"teacherName\":\"Teacher Zhou\",\"startTime\":\"0\",\"roomNo\":\"R45\",\"periodNo\":\"P10\",\"periodCoverImage\":\"\"},"
                + "{\"periodName\":\"Bank stocks\",\"teacherName\":\"Teacher Lin\",\"startTime\":\"0\",\"roomNo\":\"R46\",\"periodNo\":\"P3\",\"periodCoverImage\":\"\"}]}");
        PopularLiveRoomActivity room = openRoom();
        PreviousMainFragment replay = replayPage(room);
        for (int i = 0; i < 100 && !played(replay, recording); i++) {
            idle();
        }
        SuperPlayerView player = player(replay);
        assertNotNull(player);
        // The player stand-in can't play the file; the player view gets the SDK's end event the way
        // the on-demand player hands its events on.
        player.onEvent(player.getPlayer(), 2006, new Bundle());

        LiveRoomReviewDialogFragment reviews = null;
        List<String> titles = new ArrayList<>();
        // The review list appears and fills only after the recommendations request has been
        // answered. titles() returns an empty list while reviews is null, so the loop just keeps
        // waiting.
        for (int i = 0; i < 100 && titles.size() < 2; i++) {
            idle();
            reviews = reviews(replay);
            titles = titles(reviews);
        }
        assertNotNull(reviews);
        // The request carries company 100 (the same as in ROOM_PATH) and the current period P9.
        assertTrue(backend.requests().toString(), asked("GET " + REVIEWS_PATH + "?companyId=100&periodNo=P9"));
        assertEquals("[Monday open, Bank stocks]", titles.toString());

        RecyclerView list = reviews.getView().findViewById(R.id.review_list);
        // Adapter position 1 is "Bank stocks". findViewHolderForAdapterPosition uses the data
        // order rather than the child order, and returns null if the row is not laid out.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_review_layout).performClick();
        idle();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PopularLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room and period for the new room travel in the room_id and period_no extras.
        assertEquals("R46", next.getStringExtra("room_id"));
        assertEquals("P3", next.getStringExtra("period_no"));
    }

    /** Room R45, period P9, a replay recorded on the zhanshi line; returns the recording's address. */
    private static String serveReplayRoom() throws Exception {
        // The address sits under the backend's own URL. The return value lets each test compare it
        // with the player's videoURL.
        String recording = backend.url() + "/replay/R45-P9.mp4";
        // roomType 2 with status 2 selects the replay page. mainLine is zhanshi, zhanshiEnable is
        // "1", and only zhanshiLubo is filled, with the recording address.
        write(ROOM_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"roomNo\":\"R45\",\"roomName\":\"Evening market talk\",\"roomType\":2,\"onlineUser\":321,"
                + "\"periodBean\":{\"periodNo\":\"P9\",\"roomNo\":\"R45\",\"periodName\":\"Week review\",\"coverImage\":\"\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R45\",\"periodNo\":\"P9\",\"status\":2,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"zhanshi\",\"aliyunEnable\":\"0\",\"aliyunZhibo\":\"\","
                + "\"zhanshiEnable\":\"1\",\"zhanshiZhibo\":\"\",\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\","
                + "\"aliyunLubo\":\"\",\"zhanshiLubo\":\"" + recording + "\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}}");
        write(TEACHERS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"teacherNo\":\"T-9\"}]}");
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\",\"isConcern\":1,\"concernCount\":5}}");
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\"}");
        return recording;
    }

    /** Opens room R45, period P9, as a publisher's page does (source "publisher_touxiang", no popup). */
    private static PopularLiveRoomActivity openRoom() {
        Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
        publisher.startActivity(PopularLiveRoomActivity.Companion.newIntent(publisher, "publisher_touxiang", "R45", "P9", 0));
        Intent intent = shadowOf(publisher).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 100 rounds for a top-level PreviousMainFragment with a view. If none appears, it
     * fails with the request log so the missing answer is visible.
     */
    private static PreviousMainFragment replayPage(PopularLiveRoomActivity room) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof PreviousMainFragment && f.getView() != null) {
                    return (PreviousMainFragment) f;
                }
            }
            idle();
        }
        throw new AssertionError("no replay page; asked: " + backend.requests());
    }

    /**
     * The player lives inside the NiceLiveFragment that the replay page hosts as a child. Null is
     * returned until that child has a view.
     */
    private static SuperPlayerView player(PreviousMainFragment replay) {
        for (Fragment f : replay.getChildFragmentManager().getFragments()) {
            if (f instanceof NiceLiveFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.spv_player);
            }
        }
        return null;
    }

    /**
     * False while there is no player or no model yet. True only when the model's URL equals the
     * expected one exactly.
     */
    private static boolean played(PreviousMainFragment replay, String url) {
        SuperPlayerView player = player(replay);
        return player != null && player.getSuperPlayerModel() != null
                && url.equals(player.getSuperPlayerModel().videoURL);
    }

    private static boolean teacherShown(PreviousMainFragment replay) {
        TextView teacher = replay.getView().findViewById(R.id.tv_teacher);
        return teacher != null && "Teacher Zhou".contentEquals(teacher.getText());
    }

    /** The review list the player's page shows (it is the player's parent page that hosts it). */
    private static LiveRoomReviewDialogFragment reviews(PreviousMainFragment replay) {
        // The review list is added to the replay page's own child manager under its class name.
        Fragment f = replay.getChildFragmentManager().findFragmentByTag("LiveRoomReviewDialogFragment");
        return f instanceof LiveRoomReviewDialogFragment && f.getView() != null ? (LiveRoomReviewDialogFragment) f : null;
    }

    /** Titles of the rows the review list shows. */
    private static List<String> titles(LiveRoomReviewDialogFragment reviews) {
        List<String> titles = new ArrayList<>();
        if (reviews == null) {
            return titles;
        }
        // Rows are read by child index, so only rows that are laid out are counted.
        RecyclerView list = reviews.getView().findViewById(R.id.review_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Prefix match, so a path without its query also matches the logged "path?query" entry.
     */
    private static boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 100 ms of looper time, then 20 ms of real sleep for background replies.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
