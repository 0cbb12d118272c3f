/*
 * Drives a live room opened from an activity card against a local server that answers from JSON
 * files in a temporary folder. The test writes those answers, logs a user in, and opens the room
 * from the intent its own newIntent builds. It then idles the main looper until the share dialog
 * shows, clicks share, and idles again until a second activity-info request arrives. setUp points
 * the silver.server property at each new backend and clears HttpApiFactory before the room opens;
 * tearDown removes the property and stops the backend.
 */
package com.soltetec.newstar.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import app.speed.ShareDialog;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.data.User;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A live room entered from an activity card (activityType 1, as the home hot-live card passes it): the room first
 * asks for the activity info; without a ticket (ticketStatus 0) it offers the share dialog (ShareDialog) instead of
 * the room. Sharing to WeChat Moments asks the server to add the ticket (addTicketStatus); once added, the room asks
 * for the activity info again. The user is logged in (the activity info is asked for with the user's room token).
 */
@RunWith(RobolectricTestRunner.class)
public class PopularLiveRoomTicketShareTest {
    /**
     * The activity info the room asks for first, then the ticket request that sharing makes.
     */
    private static final String INFO_PATH = "/rjhy-promotion-gateway/silver/api/1/android/queryMiniliveAativityInfo";
    private static final String TICKET_PATH = "/rjhy-promotion-gateway/silver/api/1/android/addTicketStatus";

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

    /**
     * Stores the answer to a GET of path at data/GET<path>.json, e.g.
     * data/GET/rjhy-promotion-gateway/silver/api/1/android/addTicketStatus.json; the parent
     * folders are created first because the path has several levels.
     */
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
    public void withoutATicketTheRoomOffersTheShareDialogAndSharingAddsTheTicket() throws Exception {
        // ticketStatus 0 is the no-ticket case, so the room offers the share dialog instead of the
        // room.
        write(INFO_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"userName\":\"player\",\"ticketStatus\":0}}");
        write(TICKET_PATH, "{\"code\":1,\"msg\":\"ok\"}");
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "player";
        // The login supplies the token and room token that the first info request must carry
        // (asserted below).
        UserHelper.getInstance().login(user, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, 1, is the activityType of an activity card; the retry and MQTT tests
        // pass 0.
        home.startActivity(PopularLiveRoomActivity.Companion.newIntent(home, "main_broadcast_card", "R42", "P7", 1));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        PopularLiveRoomActivity room = Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();

        // Polls up to 100 rounds of 100 ms looper time plus a 20 ms real sleep so the server
        // thread can answer; dialog holds the latest dialog, null or another kind, until a
        // ShareDialog shows.
        Dialog dialog = null;
        for (int i = 0; i < 100 && !(dialog instanceof ShareDialog); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("no share dialog: " + dialog + " " + backend.requests(), dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        // Exactly one info request so far, with both tokens in its query in this order.
        assertEquals(1, count("GET " + INFO_PATH + "?token=token-1&roomToken=room-token-1"));

        // After the share click, the loop waits until a second info request is logged, which the
        // room makes once the ticket is added.
        dialog.findViewById(R.id.tv_share_friend).performClick();
        for (int i = 0; i < 100 && count("GET " + INFO_PATH + "?") < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The dialog has closed, exactly one add-ticket request was made, and the room stays open
        // rather than finishing.
        assertTrue(!dialog.isShowing());
        assertEquals(backend.requests().toString(), 1, count("GET " + TICKET_PATH + "?"));
        assertEquals(backend.requests().toString(), 2, count("GET " + INFO_PATH + "?"));
        assertTrue(!room.isFinishing());
    }

    /**
     * Counts logged requests, each a string such as "GET <path>?<query>", that start with prefix;
     * a prefix ending in "?" matches any query.
     */
    private int count(String prefix) {
        int n = 0;
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }
}
