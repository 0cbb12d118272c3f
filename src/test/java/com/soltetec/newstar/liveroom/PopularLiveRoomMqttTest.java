package com.soltetec.newstar.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.mqttprovider.live.LiveConnectionManager;
import com.soltetec.newstar.module.AppInitializer;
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
 * A live room follows the room info the broker pushes on its room-and-period topic: when the push
 * says the live has ended, the room asks the server for the room again and shows the live-ended page
 * with the teacher. The broker is the local mosquitto that silver.mqtt names (build.sh starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class PopularLiveRoomMqttTest {
    private static final String ROOM_PATH = "/rjhy-minilive/api/v1/room/android/100/getRoomByRoomNo/R43.json";
    private static final String TEACHERS_PATH = "/rjhy-minilive/api/v1/teacher/android/100/getTeachersByRoomId.json";
    private static final String AUTHOR_PATH = "/rjhy-news/api/1/android/author/detailByToken";
    private static final String TEACHER_LIVE_PATH = "/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher";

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
    public void aPushedEndOfTheLiveTurnsTheRoomIntoTheLiveEndedPage() throws Exception {
        write(ROOM_PATH, room(1));
        write(TEACHERS_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"teacherNo\":\"T-9\"}]}");
        write(AUTHOR_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\",\"isConcern\":0,\"concernCount\":5}}");
        write(TEACHER_LIVE_PATH, "{\"code\":1,\"msg\":\"ok\"}");

        // The splash opens the MQTT connections when the app starts.
        AppInitializer.getInstance().connectMqttManagers();
        PopularLiveRoomActivity room = openRoom();
        for (int i = 0; i < 100 && !(LiveConnectionManager.getInstance().isConnect() && teacherShown(room)); i++) {
            idle();
        }
        assertTrue("live connection to " + broker, LiveConnectionManager.getInstance().isConnect());
        assertTrue(teacherShown(room));

        // The live ends: the server now has the ended room, and the broker pushes its room info.
        write(ROOM_PATH, room(3));
        String push = "{\"cmd\":\"roomInfo\",\"data\":" + roomData(3) + "}";
        MqttClient publisher = new MqttClient(broker, UUID.randomUUID().toString(), new MemoryPersistence());
        publisher.connect();
        try {
            for (int i = 0; i < 100 && complete(room) == null; i++) {
                if (i % 5 == 0) {
                    // Again until the room reacts: its subscription may still be on its way to the broker.
                    publisher.publish("silver_live_room_R43_P7", push.getBytes(StandardCharsets.UTF_8), 1, false);
                }
                idle();
            }
        } finally {
            publisher.disconnect();
            publisher.close();
        }

        LiveRoomCompleteFragment ended = complete(room);
        assertNotNull(backend.requests().toString(), ended);
        TextView teacher = ended.getView().findViewById(R.id.tv_teacher_name);
        assertEquals("Teacher Zhou", teacher.getText().toString());
    }

    private static String room(int roomType) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + roomData(roomType) + "}";
    }

    /** Room R43, period P7, living (roomType 1) or ended (roomType 3), with its video on the aliyun line. */
    private static String roomData(int roomType) {
        return "{\"roomNo\":\"R43\",\"roomName\":\"Evening market talk\",\"roomType\":" + roomType + ",\"onlineUser\":321,"
                + "\"periodBean\":{\"periodNo\":\"P7\",\"roomNo\":\"R43\",\"title\":\"Week review\"},"
                + "\"roomVideoBean\":{\"roomNo\":\"R43\",\"periodNo\":\"P7\",\"status\":1,\"videoActive\":1,"
                + "\"config\":{\"mainLine\":\"aliyun\",\"aliyunEnable\":\"1\",\"aliyunZhibo\":\"http://127.0.0.1:9/live/R43.m3u8\","
                + "\"zhanshiEnable\":\"0\",\"zhanshiZhibo\":\"\",\"baijiayunEnable\":\"0\",\"baijiayunZhibo\":\"\","
                + "\"aliyunLubo\":\"\",\"zhanshiLubo\":\"\",\"baijiayunLubo\":\"\",\"tecentEnable\":0,\"screenAngle\":0}}}";
    }

    private void write(String path, String json) throws Exception {
        File file = new File(data, "GET" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Main-looper time plus real time for the broker and the server on their own threads. */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    /** Opens room R43, period P7, as a publisher's page does (source "publisher_touxiang", no popup). */
    private static PopularLiveRoomActivity openRoom() {
        Activity publisher = Robolectric.buildActivity(Activity.class).setup().get();
        publisher.startActivity(PopularLiveRoomActivity.Companion.newIntent(publisher, "publisher_touxiang", "R43", "P7", 0));
        Intent intent = shadowOf(publisher).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PopularLiveRoomActivity.class, intent).setup().get();
    }

    private static boolean teacherShown(Activity room) {
        TextView teacher = room.findViewById(R.id.tv_teacher);
        return teacher != null && "Teacher Zhou".contentEquals(teacher.getText());
    }

    private static LiveRoomCompleteFragment complete(PopularLiveRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveRoomCompleteFragment && f.getView() != null) {
                return (LiveRoomCompleteFragment) f;
            }
        }
        return null;
    }
}
