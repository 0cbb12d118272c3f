/*
 * Follows the app's path from the big live room's program tab to the replay screen against a local
 * file-backed server, started fresh for each test. The program and period helpers build the JSON
 * bodies, so the program list, the room lookup and the replay's room all describe the same room R9
 * and period PD2. The test writes every response first, opens the room through the router, waits
 * for the program row, clicks it, builds BigReplayActivity from the captured intent, and then
 * waits until the player holds the recording and the list shows two rows. The view helpers walk
 * the fragment managers and force a layout so that list rows exist as child views.
 */
package com.soltetec.newstar.ralteza.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.live.RouterNavigator;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.ralteza.RalteZaActivity;
import com.soltetec.newstar.ralteza.RalteZaMainFragment;
import com.soltetec.newstar.ralteza.SuperVideoPlayFragment;
import com.soltetec.newstar.ralteza.interactive.ProgramManiFragment;
import com.tencent.liteav.demo.play.SuperPlayerView;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The replay of a big live program, opened as the app opens it: the big live room's program tab lists
 * a finished program; tapping it (the tab's replay entry) starts the replay screen with the program's
 * server id, which loads that program's recording into the player and lists the room's previous videos.
 */
@RunWith(RobolectricTestRunner.class)
public class BigReplayActivityTest {
    /**
     * Base path of the room's gateway calls; the test appends /info, /video, /message and
     * /tradeDate.
     */
    private static final String BIG_LIVE = "/rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive";
    private static final String PROGRAM_LIST = "/rjhy-promotion-gateway/silver/api/silver/1/android/program/list";
    /** The room of the replayed program, asked under its server id 7. */
    private static final String ROOM = "/rjhy-minilive/api/v1/room/android/7/getRoomByRoomNo/R9.json";
    /**
     * Asked with room R9 and period PD2 for the replay's address.
     */
    private static final String RECORD_URL = "/rjhy-minilive/api/v1/room/android/aliyunLubo/video/getVideoUrlByRoomNo.json";
    /**
     * Asked for the room's previous periods, one page at a time.
     */
    private static final String PERIODS = "/rjhy-minilive/api/v1/period/android/getPeriodPage.json";
    /** 2026-12-16 01:30 UTC: the programs' start, and the one trade date the server lists. */
    private static final long START = 1797384600000L;

    /**
     * A per-test rule, so each test gets an empty data folder and its own backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    /**
     * The property is set before the factory is cleared so that clients built afterwards use this
     * test's server; the user is then logged in with both tokens.
     */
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

    /**
     * Drops the property and stops this test's backend, so the next test starts a new one.
     */
    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Writes the answer for a method and path to data/METHOD/path.json, creating the parent
     * folders; e.g. ("GET", PERIODS) ends in getPeriodPage.json.json.
     */
    private void write(String method, String path, String json) throws Exception {
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A period of room R9 with its replay on the aliyun line. */
    private static String period(String periodNo, String title, int roomType) {
        // roomType is written as given and the replay key is "lubo-" plus the period number, so
        // period("PD2", …, 2) gives room type 2 with key lubo-PD2.
        return "{\"roomNo\":\"R9\",\"roomName\":\"Big live\",\"roomType\":" + roomType + ","
                + "\"periodBean\":{\"periodNo\":\"" + periodNo + "\",\"roomNo\":\"R9\",\"periodName\":\"" + title + "\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R9\",\"periodNo\":\"" + periodNo + "\",\"status\":0,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"\","
                + "\"aliyunLubo\":\"lubo-" + periodNo + "\",\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\","
                + "\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunLubo\":\"\","
                + "\"tecentEnable\":0,\"screenAngle\":0}}}";
    }

    /**
     * Every program carries programId 88 and serverId 7, the id in ROOM's path; status doubles as
     * the period's roomType. E.g. program(4, 2, "Morning review", "PD2") yields id 4, status 2,
     * periodName "Morning review talk", and a PD2 period with roomType 2.
     */
    private static String program(int id, int status, String name, String periodNo) {
        return "{\"id\":" + id + ",\"programId\":\"88\",\"programStatus\":" + status + ",\"isAppointment\":0"
                + ",\"programListName\":\"" + name + "\",\"periodName\":\"" + name + " talk\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"" + periodNo + "\",\"teacherNames\":\"Teacher Zhou\",\"serverId\":\"7\","
                + "\"startProgramTime\":" + START + ",\"endProgramTime\":" + (START + 3600000L) + ","
                + "\"livePeriodDetail\":" + period(periodNo, name + " talk", status) + "}";
    }

    @Test
    public void theProgramTabsReplayEntryPlaysTheServedRecordingAndListsThePreviousVideos() throws Exception {
        // The big live room: its current program is booked for later, the program tab lists a finished one.
        write("GET", BIG_LIVE + "/info", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"88\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"PD3\",\"noticeStatus\":\"0\",\"miniLiveCoverLink\":\"\"}}");
        // The room's current program is id 5 with status 0 on period PD3, so the room itself has
        // no recording to play.
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":" + program(5, 0, "Opening bell", "PD3") + "}");
        write("POST", BIG_LIVE + "/message", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"messages\":[]}}");
        // START is the only trade date, which the program tab then asks the list for.
        write("POST", BIG_LIVE + "/tradeDate", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"tradeDates\":[" + START + "]}}");
        // The list's single program is finished (status 2) on PD2; its row title starts with
        // "Morning review".
        write("POST", PROGRAM_LIST, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + program(4, 2, "Morning review", "PD2") + "]}");
        // The replay screen's room, recording and previous videos.
        write("GET", ROOM, "{\"code\":1,\"msg\":\"ok\",\"data\":" + period("PD2", "Morning review talk", 2) + "}");
        String recording = backend.url() + "/replay/R9-PD2.m3u8";
        write("GET", RECORD_URL, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"coverURL\":\"\",\"url\":\"" + recording + "\"}}");
        // Two previous periods, PD2 then PD1; the final assertion expects the rows in this served
        // order.
        write("GET", PERIODS, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"periodNo\":\"PD2\",\"roomNo\":\"R9\",\"periodName\":\"Morning review talk\"},"
                + "{\"periodNo\":\"PD1\",\"roomNo\":\"R9\",\"periodName\":\"Friday wrap-up\"}]}");

        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        RalteZaActivity room = Robolectric.buildActivity(RalteZaActivity.class,
                shadowOf(finished).getNextStartedActivity()).setup().get();
        // Waits for the program row, because the tab fills its list from the backend's threads.
        idleUntil(() -> programTitle(room) != null);
        TextView title = programTitle(room);
        assertNotNull("the program tab listed no program", title);
        // The click on the row's title is what the app treats as the replay entry.
        title.performClick();

        Intent replay = shadowOf(room).getNextStartedActivity();
        assertNotNull("the replay entry started nothing", replay);
        assertEquals(BigReplayActivity.class.getName(), replay.getComponent().getClassName());
        BigReplayActivity screen = Robolectric.buildActivity(BigReplayActivity.class, replay).setup().get();
        // Waits for both conditions together, since the recording and the video list arrive from
        // separate requests.
        idleUntil(() -> recording.equals(playing(screen)) && videoTitles(screen).size() == 2);

        // The room is asked for by period, PD2 in the query, under server id 7 and room R9 in the
        // path.
        assertTrue(backend.requests().toString(), asked("GET " + ROOM + "?periodNo=PD2"));
        // The previous videos are asked for in the first page of 20, with sort type 2.
        assertTrue(backend.requests().toString(), asked("GET " + PERIODS + "?roomNo=R9&sortType=2&pageNo=1&pageSize=20"));
        assertEquals(recording, playing(screen));
        assertEquals("[Morning review talk, Friday wrap-up]", videoTitles(screen).toString());
    }

    /**
     * A prefix match, so a request that carries further query parameters after the expected ones
     * still counts.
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
     * Up to 150 rounds of 100 ms of looper time plus a 20 ms sleep; it returns quietly when time
     * runs out, so the caller's assertions report the failure.
     */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // the requests run on the backend's threads
        }
    }

    /** The title of the program row in the big live room's program tab. */
    private static TextView programTitle(RalteZaActivity room) {
        // Searches RalteZaMainFragment's child fragments for the program tab, lays its list out,
        // then returns the first row title starting with "Morning review"; the current program's
        // "Opening bell" never matches.
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            if (!(main instanceof RalteZaMainFragment)) {
                continue;
            }
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof ProgramManiFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.liveRecyclerView);
                    layout(list);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView title = list.getChildAt(i).findViewById(R.id.title);
                        if (title != null && title.getText().toString().startsWith("Morning review")) {
                            return title;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The address handed to the replay screen's player. */
    private static String playing(BigReplayActivity screen) {
        // Returns the model's address from the first video fragment that has a view, or null while
        // the player or its model is not there yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuperVideoPlayFragment && f.getView() != null) {
                SuperPlayerView player = f.getView().findViewById(R.id.spv_player);
                return player == null || player.getSuperPlayerModel() == null ? null : player.getSuperPlayerModel().videoURL;
            }
        }
        return null;
    }

    /**
     * Rows without a video title view are skipped, so the count reflects only video rows.
     */
    private static List<String> videoTitles(BigReplayActivity screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.replay_video_list);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_video_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Lays the list out at its full height, so that every row it holds is a child view. */
    private static void layout(View view) {
        // Exactly 1080 wide and at most 20000 tall, so the rows are bounded by their own heights
        // rather than by a screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
