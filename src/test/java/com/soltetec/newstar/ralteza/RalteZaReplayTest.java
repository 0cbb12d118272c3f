/*
 * Drives the big live room end to end against a local server that answers from JSON files written
 * into its data folder. Each test writes the room's responses, opens the room through the router
 * as the app does, then pumps the main looper until the player inside the room shows the expected
 * state. Both tests share one server and one data folder, so a file written by one test stays for
 * the next unless it is rewritten. The player helper walks RalteZaActivity's fragments to the
 * video fragment under RalteZaMainFragment and returns its player view, or null while that chain
 * is not built yet.
 */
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
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The big live room whose current program is a past one (program status 2, a replay): the player area
 * plays the recording the server gives for the program's period, titled with the program's name. When the
 * program is on air, the player plays the room's live line and, when the stream drops, shows the room's tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RalteZaReplayTest {
    /**
     * Base path of the room's gateway calls; the tests append /info, /video and /message, and the
     * file answering each call is named from the method plus the full path.
     */
    private static final String BIG_LIVE = "/rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive";
    private static final String RECORD_URL = "/rjhy-minilive/api/v1/room/android/aliyunLubo/video/getVideoUrlByRoomNo.json";
    /**
     * Start time of the served program; its end is START + 3600000 ms, one hour later.
     */
    private static final long START = 1797384600000L;

    /**
     * A class rule, so the folder outlives each test and stays the shared backend's data folder
     * until the class is done.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;
    private static File data;

    /**
     * The property is set before HttpApiFactory.clear(), so whatever the factory builds next sees
     * this server's address, as the field comment requires.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    /**
     * Logs a user in before each test, with both a token and a room token.
     */
    @Before
    public void setUp() {
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    /**
     * Runs once after all tests: drops the server property and stops the shared backend.
     */
    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Maps a call to its response file: write("GET", RECORD_URL, …) creates
     * data/GET/rjhy-minilive/…/getVideoUrlByRoomNo.json.json, with the parent folders built from
     * the path's segments; an existing file is overwritten.
     */
    private static void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPastProgramPlaysTheServedRecording() throws Exception {
        // The recording's address is only compared as a string; the test never reads the file it
        // names.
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
        // The record service answers with the recording's address in data.url, which the player
        // must receive unchanged.
        write("GET", RECORD_URL, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"coverURL\":\"\",\"url\":\"" + recording + "\"}}");

        // A plain activity stands as the caller: openLiveList starts the room from it, and
        // Robolectric records the intent instead of launching it, so the room is then built from
        // that intent.
        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertNotNull("the live component's service started nothing", intent);
        RalteZaActivity room = Robolectric.buildActivity(RalteZaActivity.class, intent).setup().get();

        // The main looper runs one task at a time (the player stand-in reports its network error on a
        // later task), until the player got an address.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Holds the first address seen on the player's model; the loop stops as soon as it has
        // one, so the assertion below checks that the first address handed over is the recording.
        List<String> handed = new ArrayList<>();
        // Bounded at 5000 rounds; each idle round moves the clock 10 ms and sleeps 2 ms, so at
        // most 50 s of looper time pass before the assertions report the failure.
        for (int i = 0; i < 5000 && handed.isEmpty(); i++) {
            SuperPlayerView player = player(room);
            if (player != null && player.getSuperPlayerModel() != null) {
                handed.add(player.getSuperPlayerModel().videoURL);
            }
            // Running a single task per round lets the loop read the model between tasks, before a
            // later task replaces it.
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                // Moving the clock releases delayed posts; the short sleep gives the backend's
                // threads time to answer.
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(2); // the requests run on the backend's threads
            }
        }

        // Checks that the recording was asked for with room R9 and period PD2 in the query; on
        // failure the message lists every request the backend saw.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET " + RECORD_URL + "?roomNo=R9&periodNo=PD2")));
        assertEquals("[" + recording + "]", handed.toString());
        // The title sits in the player's own controls, so finding it also shows that the replay
        // controls were inflated.
        TextView title = player(room).findViewById(R.id.tv_bottom_period_name);
        assertNotNull("the replay has no controls", title);
        assertEquals("Morning review talk", title.getText().toString());
    }

    @Test
    public void aLiveProgramWhoseStreamDropsShowsTheRoomsErrorTip() throws Exception {
        // This info response carries no cover link, unlike the replay test's.
        write("GET", BIG_LIVE + "/info", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"89\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"PD5\",\"noticeStatus\":\"0\"}}");
        // Program 89 is on air (status 1) in a live room (roomType 1) whose video (type and status 1) runs on one aliyun line.
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":6,\"programId\":\"89\","
                + "\"programStatus\":1,\"isAppointment\":0,\"programListName\":\"Noon talk\",\"roomNo\":\"R9\",\"periodNo\":\"PD5\","
                + "\"livePeriodDetail\":{\"roomNo\":\"R9\",\"roomName\":\"Big live\",\"roomType\":1,"
                + "\"periodBean\":{\"periodNo\":\"PD5\",\"roomNo\":\"R9\",\"title\":\"Noon talk\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R9\",\"periodNo\":\"PD5\",\"type\":1,\"status\":1,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"" + backend.url() + "/live/R9.flv\","
                + "\"aliyunLubo\":\"\",\"zhanshiEnable\":\"0\",\"baijiayunEnable\":\"0\",\"tecentEnable\":0,\"screenAngle\":0}}}}}");
        write("POST", BIG_LIVE + "/message", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"messages\":[]}}");

        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        // Room opened as in the first test, with the router's intent taken in one step.
        RalteZaActivity room = Robolectric.buildActivity(RalteZaActivity.class, shadowOf(finished).getNextStartedActivity()).setup().get();
        // The player stand-in ends every stream in the SDK's disconnected event (-2301).
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The tip is looked up again every round because the player, and so its tips view, may not
        // exist yet or may be rebuilt.
        TextView tip = null;
        // Stops once the tip exists and is shown, or after 5000 rounds paced as in the first test.
        for (int i = 0; i < 5000 && (tip == null || !tip.isShown()); i++) {
            SuperPlayerView player = player(room);
            tip = player == null ? null : player.getTipsView().findViewById(R.id.msg);
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(2);
            }
        }
        assertNotNull("the player shows no tip of the room's own", tip);
        assertTrue("the dropped stream shows no error tip", tip.isShown());
        // The expected text includes the line break the tip's string holds.
        assertEquals("播放遇到点小问题，请稍\n后重试~", tip.getText().toString());
    }

    /**
     * Looks only at RalteZaMainFragment's child fragments, returns the first video fragment that
     * has a view, and gives null when none is found yet.
     */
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
