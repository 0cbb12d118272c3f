/*
 * Opens the main screen against a backend that serves five recommended lives and checks the home
 * tab's live cards. setUp writes the answer built with live() and starts the backend. The test
 * waits until the live list has laid-out children and lays it out again at a large width. It then
 * reads each card's title, count and label through cards(). Only four of the five lives may
 * appear, and the skeleton panel must be gone.
 */
package com.soltetec.newstar.module.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
 * The home tab's hot-live section: the first four of the server's recommended lives are shown as cards with their
 * title and state (a running video live with its viewers, a preview, a replay with its plays); the loading skeleton
 * goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotLiveSectionTest {
    /**
     * The path has no leading slash, so the file path adds "GET/" and the request check adds "GET
     * /".
     */
    private static final String LIVES = "rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/getFrontPageRecommend/new";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File lives = new File(data, "GET/" + LIVES + ".json");
        lives.getParentFile().mkdirs();
        // Serving five lives against the four expected shows that the list is capped. roomType
        // values 1, 0 and 2 give a live, a preview and a replay.
        Files.write(lives.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":["
                + live("Opening bell", "R1", 1, 1, 56) + ","
                + live("Evening review", "R2", 0, 1, 0) + ","
                + live("Chip talk replay", "R3", 2, 1, 78) + ","
                + live("Funds hour", "R4", 1, 1, 9) + ","
                + live("Fifth live", "R5", 1, 1, 3) + "]}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    /**
     * Builds one live's JSON. The teacher name and periodNo are derived from the room: room R1
     * gives "Teacher R1" and "PR1".
     */
    private static String live(String title, String room, int roomType, int video, int hit) {
        return "{\"periodName\":\"" + title + "\",\"roomNo\":\"" + room + "\",\"periodNo\":\"P" + room + "\",\"roomType\":"
                + roomType + ",\"video\":" + video + ",\"hit\":" + hit + ",\"teacherName\":\"Teacher " + room
                + "\",\"startTime\":1700000000000}";
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Reads only laid-out children, in child order. A text that isn't visible is recorded as "",
     * so each position still lines up with its card.
     */
    private static List<String> cards(RecyclerView lives, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < lives.getChildCount(); i++) {
            TextView text = lives.getChildAt(i).findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void theHomeTabShowsTheFirstFourHotLives() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.rvLive) != null
                && ((RecyclerView) main.findViewById(R.id.rvLive)).getChildCount() > 0);
        RecyclerView lives = main.findViewById(R.id.rvLive);
        // An exact width of 4000 px with an unspecified height lets every card be laid out as a
        // child, which cards() relies on.
        lives.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lives.layout(0, 0, lives.getMeasuredWidth(), lives.getMeasuredHeight());

        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + LIVES)));
        assertEquals(4, lives.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Opening bell", "Evening review", "Chip talk replay", "Funds hour"),
                cards(lives, com.hyphenate.im.R.id.tvTitle));
        // hit appears with the viewer suffix for roomType 1 (56 and 9) and with the play suffix
        // for the replay (78). The preview's count is hidden, which gives "".
        assertEquals(Arrays.asList("56人在线", "", "78次播放", "9人在线"), cards(lives, R.id.tvLiveCount));
        assertEquals("视频直播", cards(lives, R.id.tvLabel).get(0));
        assertEquals("回放", cards(lives, R.id.tvLabel).get(2));
        assertEquals(View.GONE, main.findViewById(R.id.flDynamicPanel).getVisibility());
    }
}
