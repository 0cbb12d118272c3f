/*
 * Builds PopularLiveRoomActivity for room R44 against canned answers, finds its
 * LiveRoomReserveFragment, and checks the booking page before and after the remind button, online
 * and offline. The backend and its data folder are static and made in the first setUp only. Each
 * test writes its answers into that folder, so a later test overwrites the same files on the same
 * server. Every setUp still resets silver.server, clears HttpApiFactory and logs in a user with a
 * room token, which the booking request carries. Polling is done with idle, which mixes
 * main-looper time with short real sleeps.
 */
package com.soltetec.newstar.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A live room that has not started yet (roomType 0, booked): the room opens its booking page with the
 * period's title, its start time and the number of bookings the server counts, and the remind button
 * books the period (or, offline, offers the system's notification settings).
 * One backend for the class: the client that loads the teacher keeps the first server it was built with.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomReserveFragmentTest {
    /**
     * Paths ending in .json are part of the request URL itself; write still appends its own .json
     * to name the answer file.
     */
    private static final String ROOM_PATH = "/rjhy-minilive/api/v1/room/android/100/getRoomByRoomNo/R44.json";
    private static final String TEACHERS_PATH = "/rjhy-minilive/api/v1/teacher/android/100/getTeachersByRoomId.json";
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";
    private static final String BOOKING_PATH = "/rjhy-minilive/api/v1/room/android/getAppointmentInfo.json";
    private static final String REMIND_PATH = "/rjhy-minilive/api/v1/room/android/appointmentPeriod.json";

    private static LocalBackend backend;
    private static File data;

    @Before
    public void setUp() throws Exception {
        // Only the first test creates the folder and server; later tests find both already in
        // place.
        if (backend == null) {
            data = Files.createTempDirectory("reserve").toFile();
            backend = new LocalBackend(data, 0).start();
        }
        // Set on every test, since other test classes clear this property in their tearDown.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        // The room token goes out in the booking query as roomToken=room-token-1, which the first
        // test checks.
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    private static void write(String method, String path, String json) throws Exception {
        // The file name is method + path + .json under the shared folder; writing again replaces
        // the earlier answer.
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The booking page shows the period, its start time, "12人预约" from the server and an unset remind
     * button; a tap books the period and the page shows the server's answer (set, 13 bookings).
     */
    @Test
    public void aRoomNotStartedYetShowsItsStartAndBookingsAndTheRemindButtonBooksIt() throws Exception {
        long start = serveBookedRoom();
        // Written before the room opens. This answer moves the count from 12 to 13 and sets
        // isOrder, and the page must show both after the tap.
        write("POST", REMIND_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":13,\"isOrder\":true}}");
        LiveRoomReserveFragment page = reservePage(openRoom());
        TextView remind = page.getView().findViewById(R.id.tv_remind);
        TextView bookings = page.getView().findViewById(R.id.tv_reserve_num);
        // contentEquals compares with the live CharSequence, so the loop can watch the TextView
        // directly.
        for (int i = 0; i < 100 && !"12人预约".contentEquals(bookings.getText()); i++) {
            idle();
        }
        assertEquals("Week review", text(page, R.id.tv_period_name));
        // The expected text is the start formatted as MM-dd HH:mm; for example, a start at 10:05
        // on 3 March reads 03-03 10:05.
        assertEquals(new DateTime(start).toString("MM-dd HH:mm"), text(page, R.id.tv_start_time));
        assertEquals(backend.requests().toString(), "12人预约", bookings.getText().toString());
        assertEquals("设置提醒", remind.getText().toString());
        // The booking query must carry the room number, the room token and the period number in
        // exactly this order.
        assertTrue(backend.requests().toString(),
                asked("GET " + BOOKING_PATH + "?roomNo=R44&roomToken=room-token-1&periodNo=P8"));

        remind.performClick();
        for (int i = 0; i < 100 && !"13人预约".contentEquals(bookings.getText()); i++) {
            idle();
        }
        assertTrue(backend.requests().toString(), asked("POST " + REMIND_PATH));
        assertEquals("13人预约", bookings.getText().toString());
        assertEquals("已设置提醒", remind.getText().toString());
    }

    /**
     * Offline, the remind button books nothing and shows the remind dialog; its confirm button opens
     * the system's notification settings of the app.
     */
    @Test
    public void offlineTheRemindButtonOffersTheNotificationSettings() throws Exception {
        serveBookedRoom();
        PopularLiveRoomActivity room = openRoom();
        LiveRoomReserveFragment page = reservePage(room);
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, code that asks ConnectivityManager sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Only requests made after this count are checked, so the room's own loading requests do
        // not matter.
        int asked = backend.requests().size();
        page.getView().findViewById(R.id.tv_remind).performClick();
        idle();
        // No request in that tail may be the remind POST; any other request is allowed.
        for (String request : backend.requests().subList(asked, backend.requests().size())) {
            assertTrue(request, !request.startsWith("POST " + REMIND_PATH));
        }
        Fragment dialog = room.getSupportFragmentManager().findFragmentByTag("SetRemindDialogFragment");
        assertTrue(String.valueOf(dialog), dialog instanceof SetRemindDialogFragment);
        assertNotNull(dialog.getView());

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        // The application's shadow is read for the intent that the confirm button started.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(room.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // The dialog must be gone once the settings screen has been opened.
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("SetRemindDialogFragment") == null);
    }

    /** Room R44, period P8, booked for three days from now; the server counts 12 bookings. Returns the start. */
    private static long serveBookedRoom() throws Exception {
        // Integer division drops the seconds, adding 3 * 24 * 60 = 4320 minutes moves the start
        // three days ahead, and multiplying by 60000 returns to milliseconds. The start therefore
        // falls on a whole minute and formats exactly.
        long start = (System.currentTimeMillis() / 60000 + 3 * 24 * 60) * 60000;
        // reportBeginTime goes out as a quoted count of milliseconds, the value the test expects
        // to see formatted as the start time.
        write("GET", ROOM_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"roomNo\":\"R44\",\"roomName\":\"Evening market talk\",\"roomType\":0,\"onlineUser\":0,"
                + "\"periodBean\":{\"periodNo\":\"P8\",\"roomNo\":\"R44\",\"periodName\":\"Week review\","
                + "\"attribute\":{\"reportBeginTime\":\"" + start + "\"}},"
                + "\"roomVideoBean\":{\"roomNo\":\"R44\",\"periodNo\":\"P8\",\"status\":2,\"videoActive\":0,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"\","
                + "\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\",\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\","
                + "\"aliyunLubo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}}");
        write("GET", TEACHERS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"teacherNo\":\"T-9\"}]}");
        write("GET", AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\",\"isConcern\":1,\"concernCount\":5}}");
        // An answer with no data field for the teacher's broadcast request.
        write("GET", TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\"}");
        // Twelve bookings and isOrder false give the starting state: 12人预约 and an unset remind
        // button.
        write("GET", BOOKING_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"count\":12,\"isOrder\":false}}");
        return start;
    }

    /** Opens room R44, period P8, as a publisher's page does (source "publisher_touxiang", no popup). */
    private static PopularLiveRoomActivity openRoom() {
        Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting the intent from the publisher only records it; the shadow returns it so the
        // room is built with the same extras.
        publisher.startActivity(PopularLiveRoomActivity.Companion.newIntent(publisher, "publisher_touxiang", "R44", "P8", 0));
        Intent intent = shadowOf(publisher).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();
    }

    /** The booking page the room shows once it has the room and its teacher. */
    private static LiveRoomReserveFragment reservePage(PopularLiveRoomActivity room) throws InterruptedException {
        // Up to 100 rounds of idle. The page is returned only once its view exists, because
        // callers read views from it at once.
        for (int i = 0; i < 100; i++) {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveRoomReserveFragment && f.getView() != null) {
                    return (LiveRoomReserveFragment) f;
                }
            }
            idle();
        }
        // The request list in the message shows what the room asked for before the wait gave up.
        throw new AssertionError("no booking page; asked: " + backend.requests());
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * A prefix match, so a request that has more after the checked part still counts.
     */
    private static boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Main-looper time plus real time for the server on its own threads. */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
