package com.soltetec.newstar.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.live.RouterNavigator;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The big live room whose current program is a past one (program status 2, a replay): the player area
 * plays the recording the server gives for the program's period, titled with the program's name.
 */
@RunWith(RobolectricTestRunner.class)
public class RalteZaReplayTest {
    private static final String BIG_LIVE = "/rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive";
    private static final String RECORD_URL = "/rjhy-minilive/api/v1/room/android/aliyunLubo/video/getVideoUrlByRoomNo.json";
    private static final long START = 1797384600000L;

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

    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPastProgramPlaysTheServedRecording() throws Exception {
        String recording = backend.url() + "/vod/R9-PD2.mp4";
        write("GET", BIG_LIVE + "/info", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"88\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"PD2\",\"noticeStatus\":\"0\",\"miniLiveCoverLink\":\"" + backend.url() + "/covers/88.png\"}}");
        // The program's period is a replay room (roomType 2) whose aliyun replay line is on: the app asks
        // the live service for the recording's address.
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":4,\"programId\":\"88\","
                + "\"programStatus\":2,\"isAppointment\":0,\"programListName\":\"Morning review\","
                + "\"periodName\":\"Morning review talk\",\"roomNo\":\"R9\",\"periodNo\":\"PD2\",\"teacherNames\":\"Teacher Zhou\","
                + "\"startProgramTime\":" + START + ",\"endProgramTime\":" + (START + 3600000L) + ","
                + "\"livePeriodDetail\":{\"roomNo\":\"R9\",\"roomName\":\"Big live\",\"roomType\":2,"
                + "\"periodBean\":{\"periodNo\":\"PD2\",\"roomNo\":\"R9\",\"title\":\"Morning review\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R9\",\"periodNo\":\"PD2\",\"status\":0,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"\",\"aliyunLubo\":\"lubo-PD2\","
                + "\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunEnable\":\"0\","
                + "\"baijiayunZhibo\":\"\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}}}");
        write("POST", BIG_LIVE + "/message", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"messages\":[]}}");
        write("GET", RECORD_URL, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"coverURL\":\"\",\"url\":\"" + recording + "\"}}");

        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertNotNull("the live component's service started nothing", intent);
        RalteZaActivity room = Robolectric.buildActivity(RalteZaActivity.class, intent).setup().get();

        // The main looper runs one task at a time (the player stand-in reports its network error on a
        // later task), until the player got an address.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> handed = new ArrayList<>();
        for (int i = 0; i < 5000 && handed.isEmpty(); i++) {
            SuperPlayerView player = player(room);
            if (player != null && player.getSuperPlayerModel() != null) {
                handed.add(player.getSuperPlayerModel().videoURL);
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(2); // the requests run on the backend's threads
            }
        }

        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET " + RECORD_URL + "?roomNo=R9&periodNo=PD2")));
        assertEquals("[" + recording + "]", handed.toString());
        TextView title = player(room).findViewById(R.id.tv_bottom_period_name);
        assertNotNull("the replay has no controls", title);
        assertEquals("Morning review talk", title.getText().toString());
    }

    private static SuperPlayerView player(RalteZaActivity room) {
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            if (!(main instanceof RalteZaMainFragment)) {
                continue;
            }
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof SuperVideoPlayFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.spv_player);
                }
            }
        }
        return null;
    }
}
