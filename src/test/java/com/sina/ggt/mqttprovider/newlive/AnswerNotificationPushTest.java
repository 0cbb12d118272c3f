/*
 * Runs the app against a local HTTP backend and a real MQTT broker. Canned JSON responses for the
 * author, the room list and the question list are written into the backend's data folder. The
 * publisher home is then opened on its interactive tab, and the test polls until the live
 * connection is up and the question panel is shown. Finally it publishes an answer push for the
 * signed-in user's question and polls until the answer notice shows the pushed text.
 */
package com.sina.ggt.mqttprovider.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.newlive.comments.CommentsFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
 * The live-room MQTT connection (NewLiveConnectionManager): on the 互动 tab of a publisher's home
 * page, when the broker pushes that the teacher answered a question of the signed-in user, the tab's
 * question panel shows the answer notice.
 * The broker is the local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerNotificationPushTest {
    /**
     * Each constant is a response file's path under the data folder: the HTTP method, then the
     * request path; write adds the .json ending. The question list is the only POST.
     */
    private static final String AUTHOR_PATH = "GET/rjhy-news/api/1/android/author/detailByToken";
    private static final String ROOMS_PATH = "GET/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json";
    private static final String ASKS_PATH = "POST/rjhy-promotion-gateway/popularize/api/popularize/1/android/askAndAnswer/videoList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;
    /**
     * Broker URI the test publishes to, taken from silver.mqtt or defaulted in setUp.
     */
    private String broker;
    /**
     * True only when setUp itself set silver.mqtt, so tearDown clears that property and leaves one
     * given from outside untouched.
     */
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // Set before HttpApiFactory.clear and before the app starts, so HTTP clients built later
        // in the test can pick up this backend's address.
        System.setProperty("silver.server", backend.url());
        broker = System.getProperty("silver.mqtt");
        if (broker == null) {
            broker = "tcp://127.0.0.1:1883";
            System.setProperty("silver.mqtt", broker);
            brokerSet = true;
        }
        // Cleared after silver.server changed, so clients built before this point are not reused.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        // Signs in as "viewer": the push later names "someone,viewer", so the answered question
        // belongs to this user.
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

    @Test
    public void aPushedAnswerToTheUsersQuestionShowsTheNoticeOnTheInteractiveTab() throws Exception {
        // Canned data: teacher T-9, one room R43 whose period is P7, and one question, id 501,
        // with an empty answercontent. The push below refers to exactly these ids.
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\","
                + "\"isConcern\":0,\"concernCount\":5,\"functions\":[3]}}");
        write(ROOMS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"roomNo\":\"R43\",\"roomName\":\"Evening market talk\","
                + "\"companyId\":\"100\",\"periodBean\":{\"periodNo\":\"P7\",\"periodName\":\"Week review\",\"introduction\":\"\"},"
                + "\"roomVideoBean\":{\"status\":1,\"videoActive\":\"1\"}}]}");
        write(ASKS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":501,\"roomno\":\"R43\",\"periodno\":\"P7\","
                + "\"problem\":\"How long will the rally last?\",\"answercontent\":\"\",\"askcount\":3,\"userType\":3}]}");

        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        // A short video's author line opens the publisher's home on its 互动 tab.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric only records the start, so the test takes the started intent and builds the
        // page from it.
        PublisherHomeActivity.startWithSource(from, "T-9", "interactive", "short_video");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        CommentsFragment tab = null;
        // Up to 100 rounds of idle (100 ms looper time plus a 50 ms sleep, so at least 5 s of real
        // time) until the connection is up and the panel is shown. The tab is looked up again each
        // round because it may be added only after the page's requests return.
        for (int i = 0; i < 100 && !(NewLiveConnectionManager.getInstance().isConnect() && panelShown(tab)); i++) {
            idle();
            tab = commentsTab(home);
        }
        assertTrue("live connection to " + broker, NewLiveConnectionManager.getInstance().isConnect());
        // The message carries backend.requests(), which helps tell a missing response from a
        // missing connection when the panel never appeared.
        assertTrue(backend.requests().toString(), panelShown(tab));
        TextView notice = tab.getView().findViewById(R.id.tvAnswerHint);
        // Hidden before any push, so a later VISIBLE state comes from the push.
        assertEquals(View.GONE, notice.getVisibility());

        // The teacher answers the question that "viewer" asked in room R43, period P7.
        String push = "{\"cmd\":\"silver_askAndAnswer_ask\",\"data\":{\"roomNo\":\"R43\",\"periodNo\":\"P7\","
                + "\"problemId\":501,\"userNames\":\"someone,viewer\",\"msg\":\"Teacher Zhou answered your question\"}}";
        // A separate client with a random id publishes, so it does not clash with the app's own
        // client on the same broker.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Publishes on rounds 0, 5, 10 … 95, at most 20 times, with QoS 1 and no retain flag.
            // An unretained message sent before the app's subscription reaches the broker is not
            // delivered, hence the repeats.
            for (int i = 0; i < 100 && notice.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    // Again until the tab reacts: its subscription may still be on its way to the broker.
                    publisher.publish("silver_askAndAnswer", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            // Runs in finally, so a failed wait still releases the broker connection.
            publisher.disconnect();
            publisher.close();
        }
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice shows the push's msg field as sent.
        assertEquals("Teacher Zhou answered your question", notice.getText().toString());
    }

    /** The tab's question panel, shown once the room's questions arrived. */
    private static boolean panelShown(CommentsFragment tab) {
        // isShown is true only when the view and all its ancestors are visible, so a hidden parent
        // also keeps this false; a null tab or view counts as not shown.
        return tab != null && tab.getView() != null && tab.getView().findViewById(R.id.rl_Ask_Quest).isShown();
    }

    /**
     * Returns the first CommentsFragment among the activity's top-level fragments, or null while
     * none is added; child managers are not searched.
     */
    private static CommentsFragment commentsTab(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment) {
                return (CommentsFragment) f;
            }
        }
        return null;
    }

    private void write(String path, String json) throws Exception {
        // For AUTHOR_PATH this is data/GET/rjhy-news/api/1/android/author/detailByToken.json;
        // missing parent folders are created first.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Main-looper time plus real time for the broker and the server on their own threads. */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
