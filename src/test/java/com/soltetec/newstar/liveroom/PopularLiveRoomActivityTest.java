package com.soltetec.newstar.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.soltetec.newstar.liveroom.livemain.NiceLiveFragment;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.tencent.liteav.demo.play.SuperPlayerView;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A live room opened from a publisher's page: the room is asked for by room and period number, the
 * room's teacher is shown in the header, and the player gets the live address of the room's main line
 * (the player stand-in cannot play it and reports a network error, which the room shows over the
 * player; the address handed over is what counts here).
 */
@RunWith(RobolectricTestRunner.class)
public class PopularLiveRoomActivityTest {
    private static final String ROOM_PATH = "/rjhy-minilive/api/v1/room/android/100/getRoomByRoomNo/R42.json";
    private static final String TEACHERS_PATH = "/rjhy-minilive/api/v1/teacher/android/100/getTeachersByRoomId.json";
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";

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
    }

    private void write(String path, String json) throws Exception {
        File file = new File(data, "GET" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aLiveRoomShowsItsTeacherAndPlaysTheMainLineTheServerGave() throws Exception {
        String stream = serveLiveRoom(0);
        PopularLiveRoomActivity room = openRoom();

        for (int i = 0; i < 100 && !(played(room, stream) && teacherShown(room)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), asked("GET " + ROOM_PATH + "?periodNo=P7"));
        TextView teacher = room.findViewById(R.id.tv_teacher);
        assertNotNull(teacher);
        assertEquals("Teacher Zhou", teacher.getText().toString());
        SuperPlayerView player = player(room);
        assertNotNull(player);
        assertNotNull(player.getSuperPlayerModel());
        assertEquals(stream, player.getSuperPlayerModel().videoURL);
    }

    /**
     * A portrait room (screenAngle 1) fills the screen and keeps the player's top overlay, whose bottom
     * bar it hides while keeping its space.
     */
    @Test
    public void aPortraitRoomPlaysFullScreenUnderTheOverlayWithItsBottomBarHidden() throws Exception {
        String stream = serveLiveRoom(1);
        PopularLiveRoomActivity room = openRoom();

        for (int i = 0; i < 100 && !(played(room, stream) && teacherShown(room)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        SuperPlayerView player = player(room);
        assertNotNull(player);
        assertNotNull(player.getSuperPlayerModel());
        assertEquals(stream, player.getSuperPlayerModel().videoURL);
        assertEquals(View.VISIBLE, player.getTopOverView().getVisibility());
        assertEquals(View.INVISIBLE, player.getTopOverView().findViewById(R.id.fl_bottom_layout).getVisibility());
    }

    /** The server's answers for live room R42, period P7, on its aliyun main line; returns the stream address. */
    private String serveLiveRoom(int screenAngle) throws Exception {
        String stream = backend.url() + "/live/R42-aliyun.m3u8";
        write(ROOM_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"roomNo\":\"R42\",\"roomName\":\"Evening market talk\",\"roomType\":1,\"onlineUser\":321,"
                + "\"periodBean\":{\"periodNo\":\"P7\",\"roomNo\":\"R42\",\"title\":\"Week review\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R42\",\"periodNo\":\"P7\",\"status\":1,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"" + stream + "\","
                + "\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\",\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\","
                + "\"aliyunLubo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":" + screenAngle + "}}}}");
        write(TEACHERS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"teacherNo\":\"T-9\"}]}");
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\",\"isConcern\":0,\"concernCount\":5}}");
        // The teacher is not live in another room.
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\"}");
        return stream;
    }

    /** Opens room R42, period P7, as a publisher's page does (source "publisher_touxiang", no popup). */
    private PopularLiveRoomActivity openRoom() {
        Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
        publisher.startActivity(PopularLiveRoomActivity.Companion.newIntent(publisher, "publisher_touxiang", "R42", "P7", 0));
        Intent intent = shadowOf(publisher).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();
    }

    private boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean teacherShown(Activity room) {
        TextView teacher = room.findViewById(R.id.tv_teacher);
        return teacher != null && "Teacher Zhou".contentEquals(teacher.getText());
    }

    /** The player of the room's live part (the stream fragment inside the live room's main fragment). */
    private static SuperPlayerView player(PopularLiveRoomActivity room) {
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof NiceLiveFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.spv_player);
                }
            }
        }
        return null;
    }

    private static boolean played(PopularLiveRoomActivity room, String url) {
        SuperPlayerView player = player(room);
        return player != null && player.getSuperPlayerModel() != null
                && url.equals(player.getSuperPlayerModel().videoURL);
    }
}
