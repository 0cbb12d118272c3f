/*
 * Runs the publisher home page against a local backend and a real MQTT broker to check the
 * live-status push. One backend serves the whole class, so each test rewrites the same two
 * response files with its own teacher, room and period before opening the page. The first test
 * waits for the living avatar and publishes an end-of-live status for that room. It then checks
 * that the plain avatar returns and that a tap starts nothing. The second test opens two pages,
 * destroys one, and checks that only the open page reacts to the push.
 */
package com.sina.ggt.mqttprovider.newstare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live-status MQTT connection (NewStartConnectionManager): a publisher's home page shows the
 * animated "living" avatar while the server says the teacher is live, and when the broker pushes
 * that the teacher's live has ended, the page turns back to the plain avatar.
 * The broker is the local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherLiveStatusPushTest {
    /**
     * Paths without the HTTP method; write prefixes GET, giving the same layout that the
     * interactive-tab test spells out inside its constants.
     */
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;
    private static File data;
    /**
     * Static like the backend, because setUp and tearDown run once for the class.
     */
    private static String broker;
    /**
     * True only when setUp set silver.mqtt itself, so the class teardown clears only that
     * property.
     */
    private static boolean brokerSet;

    @BeforeClass
    public static void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        // Set once, before the app builds any client in this class, since the backend stays the
        // same for every test.
        System.setProperty("silver.server", backend.url());
        broker = System.getProperty("silver.mqtt");
        if (broker == null) {
            broker = "tcp://127.0.0.1:1883";
            System.setProperty("silver.mqtt", broker);
            brokerSet = true;
        }
        // Cleared once, after silver.server holds this class's backend address.
        HttpApiFactory.clear();
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        if (brokerSet) {
            System.clearProperty("silver.mqtt");
        }
        backend.stop();
    }

    @Test
    public void aPushedEndOfTheLiveTurnsThePublisherAvatarBackToPlain() throws Exception {
        // Teacher T-9 is live in room R43, period P7; the push below names the same room, period
        // and teacher.
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\","
                + "\"isConcern\":0,\"concernCount\":5,\"functions\":[1]}}");
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"roomNo\":\"R43\",\"periodNo\":\"P7\","
                + "\"teacherNo\":\"T-9\",\"teacherName\":\"Teacher Zhou\",\"roomName\":\"Evening market talk\"}}");

        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty tab argument, so no particular tab is asked for, unlike the interactive-tab
        // test.
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        // The page switches between two views: svgaAvatar for a live teacher and civ_avatar for a
        // plain one.
        View living = home.findViewById(R.id.svgaAvatar);
        View plain = home.findViewById(R.id.civ_avatar);
        // Waits up to 100 rounds until the connection is up and the living avatar has replaced the
        // plain one, which depends on the teacher-live response having arrived.
        for (int i = 0; i < 100 && !(NewStartConnectionManager.getInstance().isConnect()
                && living.getVisibility() == View.VISIBLE && plain.getVisibility() == View.GONE); i++) {
            idle();
        }
        assertTrue("live-status connection to " + broker, NewStartConnectionManager.getInstance().isConnect());
        // The message lists the backend's requests, which helps find a missing teacher-live call
        // when the living avatar never appeared.
        assertEquals(backend.requests().toString(), View.VISIBLE, living.getVisibility());
        assertEquals(View.GONE, plain.getVisibility());

        // The teacher's live ends: the broker pushes the new status of room R43.
        String push = "{\"cmd\":\"miniliveVideoStatus\",\"data\":{\"serverId\":\"100\",\"roomNo\":\"R43\",\"periodNo\":\"P7\","
                + "\"periodType\":0,\"status\":0,\"teacherNos\":[\"T-9\"]}}";
        // The push sets status 0 for room R43, period P7, with T-9 in teacherNos, matching the
        // live the page shows. A random client id keeps this publisher apart from the app's own
        // client.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Publishes on every fifth round, at most 20 times, until the plain avatar is visible;
            // after 100 rounds the loop ends either way and the assertions report the result.
            for (int i = 0; i < 100 && plain.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    // Again until the page reacts: its subscription may still be on its way to the broker.
                    publisher.publish("silver_minilive_video_status", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            publisher.disconnect();
            publisher.close();
        }
        assertEquals(View.VISIBLE, plain.getVisibility());
        // The living view is pinned to INVISIBLE, not GONE, so either of the other values fails
        // the test.
        assertEquals(View.INVISIBLE, living.getVisibility());
        // A tap on the avatar no longer opens the room.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Drop what the page started before.
        }
        // The loop above has drained every intent queued so far, so anything the click starts is
        // the only queued intent.
        home.findViewById(R.id.fl_avatar_layout).performClick();
        idle();
        // One idle lets a posted click handler run before checking that nothing was started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A page left (destroyed) gives its listener back: a later push changes only the page still open. */
    @Test
    public void aClosedPublisherPageNoLongerFollowsTheLiveStatus() throws Exception {
        // Teacher T-5, room R51 and period P2 overwrite the files the first test wrote, so each
        // test reads only its own data whatever the run order.
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-5\",\"name\":\"Teacher Wu\",\"logo\":\"\","
                + "\"isConcern\":0,\"concernCount\":2,\"functions\":[1]}}");
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"roomNo\":\"R51\",\"periodNo\":\"P2\","
                + "\"teacherNo\":\"T-5\",\"teacherName\":\"Teacher Wu\",\"roomName\":\"Noon talk\"}}");
        AppInitializer.getInstance().connectMqttManagers();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-5", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Both pages come from the same intent; the controller is kept for left so it can be taken
        // through pause, stop and destroy later.
        ActivityController<PublisherHomeActivity> left = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup();
        PublisherHomeActivity open = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        View leftLiving = left.get().findViewById(R.id.svgaAvatar);
        View openPlain = open.findViewById(R.id.civ_avatar);
        // Waits until both pages have hidden their plain avatar, meaning both got the live state,
        // before one of them is closed.
        for (int i = 0; i < 100 && !(NewStartConnectionManager.getInstance().isConnect()
                && left.get().findViewById(R.id.civ_avatar).getVisibility() == View.GONE
                && openPlain.getVisibility() == View.GONE); i++) {
            idle();
        }
        // Checked here and again after the push: the closed page's living view must keep this
        // VISIBLE value.
        assertEquals(backend.requests().toString(), View.VISIBLE, leftLiving.getVisibility());
        assertEquals(View.GONE, openPlain.getVisibility());
        // The calls follow Android's lifecycle order: pause, then stop, then destroy.
        left.pause().stop().destroy();

        String push = "{\"cmd\":\"miniliveVideoStatus\",\"data\":{\"serverId\":\"100\",\"roomNo\":\"R51\",\"periodNo\":\"P2\","
                + "\"periodType\":0,\"status\":0,\"teacherNos\":[\"T-5\"]}}";
        // The push is the same end-of-live shape as in the first test, for R51, P2 and T-5.
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            // Waits on the open page only; the 100 rounds bound the wait if it never reacts.
            for (int i = 0; i < 100 && openPlain.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    publisher.publish("silver_minilive_video_status", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            publisher.disconnect();
            publisher.close();
        }
        assertEquals("the open page follows the push", View.VISIBLE, openPlain.getVisibility());
        // Still VISIBLE means the destroyed page missed the push; the message names the failure
        // case.
        assertEquals("the closed page was changed by the push", View.VISIBLE, leftLiving.getVisibility());
    }

    private static void write(String path, String json) throws Exception {
        // For AUTHOR_PATH this gives data/GET/rjhy-news/api/1/android/author/detailByToken.json.
        File file = new File(data, "GET" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Main-looper time plus real time for the broker and the server on their own threads. */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
