package com.soltetec.newstar.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.live.RouterNavigator;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.ralteza.interactive.LiveCompleteFragment;
import com.soltetec.newstar.ralteza.interactive.LiveRoomReserveFragment;
import com.soltetec.newstar.ralteza.interactive.ProgramManiFragment;
import com.soltetec.newstar.ralteza.notice.NoticeFragment;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The parts of the big live room's main page (RalteZaMainFragment), opened as the app opens it from a
 * finished live room ("more lives"): the player area (booking header, ended page or player, chosen by
 * the program's status the server gave) and the tabs below it (program list, notice).
 */
@RunWith(RobolectricTestRunner.class)
public class RalteZaMainFragmentTabsTest {
    private static final String BIG_LIVE = "/rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive";
    private static final String PROGRAM_LIST = "/rjhy-promotion-gateway/silver/api/silver/1/android/program/list";
    /** The notice comes from the live service (its API sits under /svc-minilive). */
    private static final String NOTICE = "/svc-minilive" + BIG_LIVE + "/notice";
    private static final String APPOINTMENT_INFO = "/rjhy-minilive/api/v1/room/android/getAppointmentInfo.json";
    /** 2026-12-16 01:30 UTC: the program's start, and the one trade date the server lists. */
    private static final long START = 1797384600000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The app keeps its live-room API clients (NetworkApis) for the process, bound to the first
     * server address, so every test here serves on the same port.
     */
    private static int port;

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        backend = new LocalBackend(data, port).start();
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

    /**
     * The current big live (program 88, cover under /covers/88.png, notice tab on or off) whose program
     * in room R9, period PD3 has the given status (0 booking, 1 living, 3 ended), with the given stream
     * as the room's main line; an empty chat.
     */
    private void serveBigLive(int programStatus, String noticeStatus, String stream) throws Exception {
        write("GET", BIG_LIVE + "/info", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"88\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"PD3\",\"noticeStatus\":\"" + noticeStatus + "\","
                + "\"miniLiveCoverLink\":\"" + backend.url() + "/covers/88.png\"}}");
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":" + program(5, programStatus, 0,
                "Opening bell", "PD3", stream) + "}");
        write("POST", BIG_LIVE + "/message", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"messages\":[]}}");
    }

    private static String program(int id, int status, int appointment, String name, String period, String stream) {
        return "{\"id\":" + id + ",\"programId\":\"88\",\"programStatus\":" + status + ",\"isAppointment\":" + appointment
                + ",\"programListName\":\"" + name + "\",\"periodName\":\"" + name + " talk\",\"roomNo\":\"R9\","
                + "\"periodNo\":\"" + period + "\",\"teacherNames\":\"Teacher Zhou\","
                + "\"startProgramTime\":" + START + ",\"endProgramTime\":" + (START + 3600000L) + ","
                + "\"livePeriodDetail\":{\"roomNo\":\"R9\",\"roomName\":\"Big live\",\"roomType\":1,"
                + "\"periodBean\":{\"periodNo\":\"" + period + "\",\"roomNo\":\"R9\",\"title\":\"" + name + "\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R9\",\"periodNo\":\"" + period + "\",\"status\":" + (status == 1 ? 1 : 0)
                + ",\"videoActive\":1,\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\","
                + "\"aliyunZhibo\":\"" + stream + "\",\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\","
                + "\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\",\"aliyunLubo\":\"\",\"zhanshiLubo\":\"\","
                + "\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}}";
    }

    /** Opens the big live room as a finished live room's "more lives" does. */
    private RalteZaActivity openRoom() {
        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertNotNull("the live component's service started nothing", intent);
        return Robolectric.buildActivity(RalteZaActivity.class, intent).setup().get();
    }

    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // the requests run on the backend's threads
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(RalteZaActivity room, Class<T> type) {
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            if (!(main instanceof RalteZaMainFragment)) {
                continue;
            }
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return (T) f;
                }
            }
        }
        return null;
    }

    private static String text(Fragment f, int id) {
        if (f == null || f.getView() == null) {
            return null;
        }
        TextView view = f.getView().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** A program booked for later: the player area is the booking header with the served count. */
    @Test
    public void aBookedProgramShowsItsBookingHeaderWithTheServedCount() throws Exception {
        serveBigLive(0, "0", "");
        write("GET", APPOINTMENT_INFO, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":12345,\"isOrder\":false}}");

        RalteZaActivity room = openRoom();
        idleUntil(() -> "1.2万人已预约".equals(
                text(child(room, LiveRoomReserveFragment.class), R.id.appointmentNum)));

        LiveRoomReserveFragment reserve = child(room, LiveRoomReserveFragment.class);
        assertNotNull("no booking header in the player area", reserve);
        assertTrue(backend.requests().toString(),
                asked("GET " + APPOINTMENT_INFO + "?roomNo=R9&roomToken=room-token-1&periodNo=PD3"));
        assertEquals("本期主题：Opening bell talk", text(reserve, R.id.tvTheme));
        assertEquals("1.2万人已预约", text(reserve, R.id.appointmentNum));
        assertEquals("预约", text(reserve, R.id.appointmentStatus));
    }

    /** An ended program: the player area is the ended page over the big live's served cover. */
    @Test
    public void anEndedProgramShowsTheEndedPageOverTheServedCover() throws Exception {
        serveBigLive(3, "0", "");

        RalteZaActivity room = openRoom();
        idleUntil(() -> child(room, LiveCompleteFragment.class) != null && asked("GET /covers/88.png"));

        assertNotNull("no ended page in the player area", child(room, LiveCompleteFragment.class));
        assertTrue(backend.requests().toString(), asked("GET /covers/88.png"));
        assertEquals(null, child(room, LiveRoomReserveFragment.class));
        assertEquals(null, child(room, SuperVideoPlayFragment.class));
    }

    /** A living program: the player area plays the main line of the program's room. */
    @Test
    public void aLivingProgramPlaysTheMainLineTheServerGave() throws Exception {
        String stream = backend.url() + "/live/R9-aliyun.m3u8";
        serveBigLive(1, "0", stream);

        RalteZaActivity room = openRoom();
        // The player stand-in can't reach the stream and reports a network error on the next main
        // looper task, upon which the room switches to its next line (here: none). So the main
        // looper is run one task at a time, to see the address handed to the player.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> handed = new ArrayList<>();
        for (int i = 0; i < 5000 && !handed.contains(stream); i++) {
            String url = playing(room);
            if (url != null && !handed.contains(url)) {
                handed.add(url);
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(2); // the requests run on the backend's threads
            }
        }

        assertNotNull("no player in the player area", child(room, SuperVideoPlayFragment.class));
        assertEquals("[" + stream + "]", handed.toString());
    }

    private static String playing(RalteZaActivity room) {
        SuperVideoPlayFragment video = child(room, SuperVideoPlayFragment.class);
        if (video == null) {
            return null;
        }
        SuperPlayerView player = video.getView().findViewById(R.id.spv_player);
        return player == null || player.getSuperPlayerModel() == null ? null : player.getSuperPlayerModel().videoURL;
    }

    /**
     * The program tab (the first tab while nothing is living): the served trade date is chosen, and that
     * day's programs are listed with their booking or replay button.
     */
    @Test
    public void theProgramTabListsTheServedProgramsOfTheDay() throws Exception {
        serveBigLive(0, "0", "");
        write("POST", BIG_LIVE + "/tradeDate", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"tradeDates\":[" + START + "]}}");
        write("POST", PROGRAM_LIST, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + program(4, 2, 0, "Morning review", "PD2", "") + ","
                + program(5, 0, 1, "Opening bell", "PD3", "") + "]}");

        RalteZaActivity room = openRoom();
        idleUntil(() -> programRows(room).size() == 2);

        assertTrue(backend.requests().toString(), asked("POST " + BIG_LIVE + "/tradeDate"));
        assertTrue(backend.requests().toString(), asked("POST " + PROGRAM_LIST));
        List<String> rows = programRows(room);
        assertEquals(2, rows.size());
        assertEquals("Morning review | 嘉宾：Teacher Zhou | 看回放", rows.get(0));
        assertEquals("Opening bell | 嘉宾：Teacher Zhou | 已预约", rows.get(1));
    }

    /** A served program without a program id: the program tab stays open and still lists the day's programs. */
    @Test
    public void aProgramServedWithAnEmptyProgramIdStillListsTheProgramsOfTheDay() throws Exception {
        serveBigLive(0, "0", "");
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + program(5, 0, 0, "Opening bell", "PD3", "").replace("\"programId\":\"88\"", "\"programId\":\"\"") + "}");
        write("POST", BIG_LIVE + "/tradeDate", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"tradeDates\":[" + START + "]}}");
        write("POST", PROGRAM_LIST, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + program(5, 0, 1, "Opening bell", "PD3", "") + "]}");

        RalteZaActivity room = openRoom();
        idleUntil(() -> programRows(room).size() == 1);

        assertNotNull("the program tab is gone", child(room, ProgramManiFragment.class));
        assertTrue(backend.requests().toString(), asked("POST " + PROGRAM_LIST));
        assertEquals("[Opening bell | 嘉宾：Teacher Zhou | 已预约]", programRows(room).toString());
    }

    /** "title | teachers | button" of each program row (the compliance footer row is left out). */
    private static List<String> programRows(RalteZaActivity room) {
        List<String> rows = new ArrayList<>();
        ProgramManiFragment programs = child(room, ProgramManiFragment.class);
        if (programs == null) {
            return rows;
        }
        RecyclerView list = programs.getView().findViewById(R.id.liveRecyclerView);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title == null || row.findViewById(R.id.vipPeople) == null) {
                continue;
            }
            rows.add(title.getText().toString().trim() + " | "
                    + ((TextView) row.findViewById(R.id.vipPeople)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.subscribeStatus)).getText());
        }
        return rows;
    }

    /** Lays the list out at its full height, so that every row it holds is a child view. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** With the notice switched on, the notice tab shows the program's served notice text and links. */
    @Test
    public void theNoticeTabShowsTheServedNotice() throws Exception {
        serveBigLive(0, "1", "");
        write("GET", NOTICE, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"noticeText\":\"Questions go to the assistant\",\"noticePictureLink\":\"\","
                + "\"textLink\":\"[{\\\"key\\\":\\\"Course outline\\\",\\\"value\\\":\\\"route://outline\\\"},"
                + "{\\\"key\\\":\\\"Risk notice\\\",\\\"value\\\":\\\"route://risk\\\"}]\"}}");

        RalteZaActivity room = openRoom();
        idleUntil(() -> "Questions go to the assistant".equals(text(child(room, NoticeFragment.class), R.id.tv_content))
                && noticeLinks(room).size() == 2);

        assertTrue(backend.requests().toString(), asked("GET " + NOTICE + "?programId=88"));
        assertEquals("Questions go to the assistant", text(child(room, NoticeFragment.class), R.id.tv_content));
        assertEquals("[Course outline, Risk notice]", noticeLinks(room).toString());
    }

    private static List<String> noticeLinks(RalteZaActivity room) {
        List<String> links = new ArrayList<>();
        NoticeFragment notice = child(room, NoticeFragment.class);
        if (notice == null) {
            return links;
        }
        RecyclerView list = notice.getView().findViewById(R.id.rv_list);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            links.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_link)).getText().toString());
        }
        return links;
    }
}
