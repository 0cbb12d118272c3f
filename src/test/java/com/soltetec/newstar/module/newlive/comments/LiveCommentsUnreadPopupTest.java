/*
 * Checks the unread-comment popup of the publisher home's comments tab using a real MQTT broker
 * and a local HTTP backend. setUp points the app at the backend and, when no broker is given
 * through silver.mqtt, at a default local one; it remembers whether it set that property so
 * tearDown clears only what it set. The test makes the screen tall, opens the app's MQTT
 * connections and builds the home. It waits until the live connection is up and the tab holds all
 * 60 comments, then scrolls to the top. A separate Paho client publishes one comment to the room's
 * topic until the popup appears, and the test checks the popup's count and that tapping it returns
 * the list to its end.
 */
package com.soltetec.newstar.module.newlive.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog8.UnreadMessagePopup;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.mqttprovider.live.LiveConnectionManager;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 互动 tab of a publisher's home (CommentsFragment): while the viewer reads older comments, a comment that the
 * live room's MQTT topic pushes is counted as unread and the unread popup above the input tells how many arrived;
 * tapping it closes it and takes the list to the newest comment. The broker is the local mosquitto that silver.mqtt
 * names. Data: src/test/resources/a/live (60 comments of room R43).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentsUnreadPopupTest {
    private LocalBackend backend;
    private String broker;
    /**
     * True only when setUp supplied the default broker address, so a broker given from outside is
     * left in place.
     */
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(new File(getClass().getResource("/a/live").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        broker = System.getProperty("silver.mqtt");
        if (broker == null) {
            // Plain TCP on the standard MQTT port of the local machine.
            broker = "tcp://127.0.0.1:1883";
            System.setProperty("silver.mqtt", broker);
            brokerSet = true;
        }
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
        if (brokerSet) {
            System.clearProperty("silver.mqtt");
        }
        backend.stop();
    }

    /**
     * One waiting step: runs main-looper tasks due in the next 100 ms of looper time, then sleeps
     * 50 ms of real time so work on other threads, such as network and MQTT callbacks, can post to
     * the main looper.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    /**
     * At most 200 idle() steps, stopping early once done is true; when the steps run out it
     * returns without failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private static CommentsFragment commentsTab(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment) {
                return (CommentsFragment) f;
            }
        }
        return null;
    }

    /**
     * Treats a missing list or adapter as empty, so the waits can poll before the tab has built
     * its list.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The index of the last comment shown whole. */
    private static int lastShown(RecyclerView list) {
        // Returns -1 (RecyclerView.NO_POSITION) when no item is fully on screen, for example
        // before the first layout.
        return ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    private static PopupWindow latestPopup() {
        // The popup most recently shown in the application as Robolectric records it, or null if
        // none has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPushedCommentWhileReadingOlderOnesShowsTheUnreadPopup() throws Exception {
        // A tall phone: the publisher page's placeholder header views (activity_publisher_home_new) take the whole
        // height of a small screen and leave the tabs none.
        RuntimeEnvironment.setQualifiers("w360dp-h3000dp");
        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "interactive", "short_video");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        // Both conditions are awaited together: the live connection must be up before anything is
        // published, and all 60 comments from the backend must be in the adapter so that one push
        // makes the count 61.
        await(() -> {
            CommentsFragment tab = commentsTab(home);
            return LiveConnectionManager.getInstance().isConnect() && tab != null && count(tab.comments) == 60;
        });
        assertTrue("live connection to " + broker, LiveConnectionManager.getInstance().isConnect());
        CommentsFragment tab = commentsTab(home);
        assertNotNull(backend.requests().toString(), tab);
        assertEquals(backend.requests().toString(), 60, count(tab.comments));

        // The viewer scrolls back to the first comments.
        for (int i = 0; i < 5; i++) idle();
        // Five idle steps, about half a second of looper time, first run pending layout and scroll
        // work, so the jump to position 0 is the last scroll requested.
        tab.comments.scrollToPosition(0);
        // A last shown index below 50 of the 60 comments means the list is well away from its end;
        // the >= 0 check rules out the -1 of a list not yet laid out.
        await(() -> lastShown(tab.comments) >= 0 && lastShown(tab.comments) < 50);
        // The message gives the last fully shown index and the list height, the values that decide
        // whether the list counts as scrolled away from its end.
        assertFalse("the list is still at its newest comment: last shown " + lastShown(tab.comments) + ", list height "
                + tab.comments.getHeight(), tab.checkListAtBottom());

        // A message command for room R43, period P7 and sequence number 99; its roomNo and
        // periodNo match the topic it is published to below.
        String push = "{\"cmd\":\"message\",\"data\":{\"createDate\":1765860100000,\"createUser\":\"u-99\","
                + "\"message\":\"Great call on the index\",\"messageNo\":\"m99\",\"messageType\":\"text\","
                + "\"nickName\":\"Ann\",\"roomNo\":\"R43\",\"periodNo\":\"P7\",\"sequenceNo\":99,\"userType\":3}}";
        // A separate client with a random id, so it cannot take over the app's own connection on
        // the broker; MemoryPersistence keeps its QoS state in memory instead of in files.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Up to 100 idle steps, republishing on every fifth step (i = 0, 5, 10 and so on), so
            // at most 20 copies are sent before the loop gives up.
            for (int i = 0; i < 100 && !(latestPopup() instanceof UnreadMessagePopup); i++) {
                if (i % 5 == 0) {
                    // Again until the tab reacts: its subscription may still be on its way to the broker.
                    publisher.publish("silver_live_room_R43_P7", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            // Disconnect and close run even when publishing throws, so no extra client stays
            // connected to the broker.
            publisher.disconnect();
            publisher.close();
        }
        PopupWindow popup = latestPopup();
        assertTrue("latest popup: " + popup + ", comments " + count(tab.comments) + ", at bottom " + tab.checkListAtBottom(),
                popup instanceof UnreadMessagePopup);
        assertTrue(popup.isShowing());
        // The 60 comments loaded from the backend plus the single pushed one.
        assertEquals(61, count(tab.comments));
        // One pushed comment, counted once however often the broker delivered it.
        TextView unread = popup.getContentView().findViewById(R.id.tv_unread_message_count);
        // The expected text is built from the app's own format string with "1", so it follows the
        // resource's wording in any locale.
        assertEquals(String.format(home.getString(R.string.unread_message_tip), "1"), unread.getText().toString());

        // The click goes to the popup's container view inside its content, not to the window.
        popup.getContentView().findViewById(R.id.fl_pop_container).performClick();
        idle();
        assertFalse(popup.isShowing());
        // Awaited rather than checked at once, since reaching the end can take more looper time
        // than the single idle step above.
        await(tab::checkListAtBottom);
        assertTrue("the list did not go to the newest comment: last shown " + lastShown(tab.comments)
                + " of " + count(tab.comments), tab.checkListAtBottom());
    }
}
