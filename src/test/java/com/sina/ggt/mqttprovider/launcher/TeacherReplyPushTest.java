package com.sina.ggt.mqttprovider.launcher;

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
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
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
 * The launcher MQTT connection (LauncherConnectionManager): on the 互动 tab of a publisher's home
 * page, the user opens the question panel; when the broker pushes that the teacher is replying to
 * one of the listed questions, that question's row shows the replying mark.
 * The broker is the local mosquitto that silver.mqtt names.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherReplyPushTest {
    private static final String AUTHOR_PATH = "GET/rjhy-news/api/1/android/author/detailByToken";
    private static final String ROOMS_PATH = "GET/rjhy-minilive/api/v1/room/android/getRoomListByTeacherNo.json";
    private static final String ASKS_PATH = "POST/rjhy-promotion-gateway/popularize/api/popularize/1/android/askAndAnswer/videoList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;
    private String broker;
    private boolean brokerSet;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        broker = System.getProperty("silver.mqtt");
        if (broker == null) {
            broker = "tcp://127.0.0.1:1883";
            System.setProperty("silver.mqtt", broker);
            brokerSet = true;
        }
        HttpApiFactory.clear();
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
    public void aPushedTeacherReplyMarksTheQuestionInThePanel() throws Exception {
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\","
                + "\"isConcern\":0,\"concernCount\":5,\"functions\":[3]}}");
        write(ROOMS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"roomNo\":\"R43\",\"roomName\":\"Evening market talk\","
                + "\"companyId\":\"100\",\"periodBean\":{\"periodNo\":\"P7\",\"periodName\":\"Week review\",\"introduction\":\"\"},"
                + "\"roomVideoBean\":{\"status\":1,\"videoActive\":\"1\"}}]}");
        write(ASKS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":501,\"roomno\":\"R43\",\"periodno\":\"P7\",\"problem\":\"How long will the rally last?\",\"askcount\":3,\"userType\":3},"
                + "{\"id\":502,\"roomno\":\"R43\",\"periodno\":\"P7\",\"problem\":\"Is it time to buy banks?\",\"askcount\":7,\"userType\":3}]}");

        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        // A short video's author line opens the publisher's home on its 互动 tab.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "interactive", "short_video");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        CommentsFragment tab = null;
        for (int i = 0; i < 100 && !(LauncherConnectionManager.getInstance().isConnect() && rows(tab) > 0); i++) {
            idle();
            tab = commentsTab(home);
            if (tab != null && tab.getView() != null && tab.getView().findViewById(R.id.rl_Ask_Quest).isShown()
                    && !tab.getView().findViewById(R.id.clQuest).isShown()) {
                // The user opens the question panel.
                tab.getView().findViewById(R.id.ivIcon).performClick();
            }
        }
        assertTrue("launcher connection to " + broker, LauncherConnectionManager.getInstance().isConnect());
        assertTrue(backend.requests().toString(), rows(tab) > 0);
        RecyclerView list = tab.getView().findViewById(R.id.rvContent);
        // The first row is question 501 (3 users asked it).
        assertEquals("x3个同问", ((TextView) list.getChildAt(0).findViewById(R.id.tvAskNum)).getText().toString());
        View replying = list.getChildAt(0).findViewById(R.id.tvReplyHit);
        assertTrue(replying.getVisibility() != View.VISIBLE);

        // The teacher starts replying to question 501 of room R43, period P7.
        String push = "{\"cmd\":\"teacher_twtd_push\",\"data\":{\"id\":501,\"mark\":0,\"roomno\":\"R43\",\"periodno\":\"P7\","
                + "\"problem\":\"How long will the rally last?\"}}";
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            for (int i = 0; i < 100 && replying.getVisibility() != View.VISIBLE; i++) {
                if (i % 5 == 0) {
                    // Again until the tab reacts: its subscription may still be on its way to the broker.
                    publisher.publish("minilive_common_push_topic", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
                rows(tab);
            }
        } finally {
            publisher.disconnect();
            publisher.close();
        }
        assertEquals(View.VISIBLE, replying.getVisibility());
    }

    /** The rows the question panel shows (0 while it is closed); a row takes the panel's height. */
    private static int rows(CommentsFragment tab) {
        if (tab == null || tab.getView() == null) {
            return 0;
        }
        RecyclerView list = tab.getView().findViewById(R.id.rvContent);
        if (!list.isShown()) {
            return 0;
        }
        // The pager page has no height under the test's window, so the list is laid out on its own.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    private static CommentsFragment commentsTab(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment) {
                return (CommentsFragment) f;
            }
        }
        return null;
    }

    private void write(String path, String json) throws Exception {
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
