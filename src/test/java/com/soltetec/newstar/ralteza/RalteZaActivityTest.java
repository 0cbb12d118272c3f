/*
 * Opens RalteZaActivity the way the router's "more lives" path does and reads its chat. A single
 * backend for the class answers from JSON files that each test writes into the data folder.
 * openRoomWithChat writes the info, video and message answers, starts the room from the router's
 * intent, and polls until two chat rows appear. chatLines finds the InteractiveFragment nested in
 * the room's fragments and lays out its list so the row texts can be read. The tests cover a
 * logged-in viewer, a logged-out viewer and a posted comment.
 */
package com.soltetec.newstar.ralteza;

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
import com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.ralteza.interactive.ChatListView;
import com.soltetec.newstar.ralteza.interactive.InteractiveFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

/**
 * The big live room opened as the app opens it from a finished live room ("more lives": the live
 * component's router service starts RalteZaActivity with no room): the page asks the server for the
 * current big live, then for its program, and the program's chat shows the messages the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class RalteZaActivityTest {
    /**
     * Common prefix of the info, video and message paths that openRoomWithChat serves.
     */
    private static final String BIG_LIVE = "/rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    // One server for the class: the app keeps its Retrofit clients, bound to the first server's port.
    private static LocalBackend backend;
    /**
     * Files written here while the backend runs are answered from then on, so each test writes its
     * answers before it opens the room.
     */
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // The property is set once for the class and stays until the tearDown after the last test.
        // The factory is cleared only after the address is set.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @Before
    public void setUp() {
        // A logged-in viewer: the booking part of the room sends the user's room token.
        User user = new User();
        // setUp logs in with roomToken "room-token-1" before each test.
        // aLoggedOutViewerOpensTheBookedRoom logs out after this runs.
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        user.nickname = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(String method, String path, String json) throws Exception {
        // For example, "GET" with BIG_LIVE + "/info" becomes
        // data/GET/rjhy-promotion-gateway/.../bigMinlive/info.json.
        File file = new File(data, method + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theOpenedBigLiveRoomShowsItsProgramChatFromTheServer() throws Exception {
        RalteZaActivity room = openRoomWithChat();
        List<String> lines = chatLines(room);
        // Each row is the nickname, a full-width colon and the message, in the order of the served
        // sequenceNo values 1 and 2.
        assertEquals(2, lines.size());
        assertEquals("Teacher Zhou：Welcome, we start at nine", lines.get(0));
        assertEquals("Lin：See you then", lines.get(1));
    }

    /** A logged-out viewer has no room token; the booked room's booking part asks with none. */
    @Test
    public void aLoggedOutViewerOpensTheBookedRoom() throws Exception {
        UserHelper.getInstance().logout();
        // Fails if the logged-out room does not show both served messages within
        // openRoomWithChat's polling.
        assertEquals(2, chatLines(openRoomWithChat()).size());
    }

    @Test
    public void aCommentTypedInTheRoomsInputIsSentToTheRoomAndShownInItsChat() throws Exception {
        // Written before the room opens. The path holds R9, the roomNo that the info and video
        // answers give.
        write("POST", "/rjhy-minilive/api/v1/message/android/R9/send", "{\"code\":1,\"msg\":\"ok\"}");
        RalteZaActivity room = openRoomWithChat();
        EmotionTextInputLiveRoomFragment input = null;
        // Looks among the interactive fragment's own child fragments. If more than one input
        // matched, the last one would be used.
        for (Fragment f : interactive(room).getChildFragmentManager().getFragments()) {
            if (f instanceof EmotionTextInputLiveRoomFragment) input = (EmotionTextInputLiveRoomFragment) f;
        }
        assertNotNull("the chat has no comment input", input);
        View bar = input.getView().findViewById(R.id.et_input_comment);
        assertTrue(bar.isShown());
        // The bar is tapped before the text is set, the same order a user follows.
        bar.performClick();
        input.inputEditText.setText("Good morning");
        input.getView().findViewById(R.id.tv_submit).performClick();
        // Polls at most 100 rounds of 100 ms of looper time plus 20 ms of sleep, using a loose
        // substring check. The exact entry is asserted next, with the request list as the failure
        // message.
        for (int i = 0; i < 100 && !backend.requests().toString().contains("/R9/send"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(backend.requests().toString(),
                backend.requests().contains("POST /rjhy-minilive/api/v1/message/android/R9/send.json"));
        // One more idle so the main thread can add the sent comment's row after the reply.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> lines = chatLines(room);
        // The new row is last and uses the nickname "viewer" set in setUp. The input must be empty
        // after sending.
        assertEquals("viewer：Good morning", lines.get(lines.size() - 1));
        assertEquals("", input.inputEditText.getText().toString());
    }

    /** Opens the room as the app does, with program 88's two chat messages, and waits for its chat. */
    private RalteZaActivity openRoomWithChat() throws Exception {
        // The info answer names program 88 in room R9, period PD3, with noticeStatus "0".
        write("GET", BIG_LIVE + "/info", "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"id\":\"88\",\"roomNo\":\"R9\",\"periodNo\":\"PD3\",\"noticeStatus\":\"0\"}}");
        // Program 88 is booked for later (status 0: appointment).
        write("POST", BIG_LIVE + "/video", "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"id\":5,\"programId\":\"88\",\"programStatus\":0,\"isAppointment\":0,"
                + "\"programListName\":\"Opening bell\",\"roomNo\":\"R9\",\"periodNo\":\"PD3\"}}");
        write("POST", BIG_LIVE + "/message", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"messages\":["
                + "{\"messageNo\":\"m1\",\"sequenceNo\":1,\"nickName\":\"Teacher Zhou\",\"userType\":0,"
                + "\"messageType\":\"text\",\"message\":\"Welcome, we start at nine\"},"
                + "{\"messageNo\":\"m2\",\"sequenceNo\":2,\"nickName\":\"Lin\",\"userType\":1,"
                + "\"messageType\":\"text\",\"message\":\"See you then\"}]}}");

        // A plain Activity plays the finished live room that calls openLiveList with source
        // "other".
        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.Companion.openLiveList(finished, "other");
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertNotNull("the live component's service started nothing", intent);
        assertEquals(RalteZaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("other", intent.getStringExtra("source"));

        RalteZaActivity room = Robolectric.buildActivity(RalteZaActivity.class, intent).setup().get();
        List<String> lines = new ArrayList<>();
        // Polls at most 100 rounds of 100 ms of looper time plus 20 ms of sleep, and stops once
        // two rows show. It does not fail on its own: callers find out through their own
        // assertions on the rows.
        for (int i = 0; i < 100 && lines.size() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // the requests run on the backend's threads
            lines = chatLines(room);
        }
        // Only the info and video requests are asserted here; the message request shows through
        // the rows.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + BIG_LIVE + "/info"));
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + BIG_LIVE + "/video"));
        return room;
    }

    private static Fragment interactive(RalteZaActivity room) {
        for (Fragment main : room.getSupportFragmentManager().getFragments()) {
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                // Only a fragment that already has a view is returned. Before the tab is created
                // the helper gives null.
                if (f instanceof InteractiveFragment && f.getView() != null) return f;
            }
        }
        return null;
    }

    /** The texts of the chat rows the room's interactive tab shows. */
    private static List<String> chatLines(RalteZaActivity room) {
        List<String> lines = new ArrayList<>();
        Fragment f = interactive(room);
        // Returns an empty list while the tab is missing, so the polling loops keep waiting
        // instead of failing.
        if (f == null) return lines;
        ChatListView chat = f.getView().findViewById(R.id.fl_chat_list);
        RecyclerView list = chat.getChatRecyclerView();
        // The list is measured and laid out at exactly 1080 by 1920 so that it creates child
        // views. Only rows that fit in 1920 px become children and get read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child row is expected to hold a tv_content text view.
            TextView row = list.getChildAt(i).findViewById(R.id.tv_content);
            lines.add(row.getText().toString());
        }
        return lines;
    }
}
