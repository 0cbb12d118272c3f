/*
 * Checks the speed control of the video player. Each test writes its own canned JSON answers into
 * a temporary folder that the local backend serves. openVideo launches the detail page through the
 * app's starter, and the test polls until the player's model carries the URL from the video-url
 * endpoint. It then opens the speed popup from the player controls, checks which option is marked,
 * picks 1.5X and checks the rate, the button label and that the popup has closed.
 */
package com.soltetec.newstar.module.headline.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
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
import android.widget.TextView;
import app.speed.SpeedPopupWindow;
import org.robolectric.RuntimeEnvironment;
import com.nortevio.silver.R;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The speed button of a video news' player controls (CustomPlayerControllerView, tv_speed) opens the speed popup
 * (SpeedPopupWindow) with the current speed 1.0 marked; picking 1.5X sets the player's rate and the button shows
 * "1.5X".
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedPopupTest {
    /**
     * The news detail endpoint; its answer carries the author, the title and the video attributes
     * for news-7.
     */
    private static final String DETAIL_PATH = "/rjhy-promotion-gateway/silver/api/1/news/android/newContent";
    /**
     * The video address endpoint; the test writes its answer just before opening the page.
     */
    private static final String URL_PATH = "/rjhy-news/api/1/android/video/url";

    /**
     * A new folder for each test, so the answers from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * The backend serves its answers from this root, and write() can add answers to it after the
     * backend has started.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // The API clients are kept for the process; drop them so this test's address is the one used
        // (the app's own reset, as after a server switch).
        HttpApiFactory.clear();
        // The detail's own articleVideo (news-7-own.mp4) differs from the address served at
        // URL_PATH (news-7.mp4), so played() only becomes true once the URL endpoint's answer
        // reaches the player. backend.url() is read here, after start, so both media addresses
        // point at the same local server.
        write(DETAIL_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"newsId\":\"news-7\",\"title\":\"Morning market video\",\"showTime\":0,\"hitCount\":12,"
                + "\"author\":{\"id\":\"a-1\",\"name\":\"Teacher Lin\",\"status\":1,\"logo\":\"\",\"concernCount\":3,\"isConcern\":0},"
                + "\"attribute\":{\"videoSource\":\"2\",\"bgImageUrl\":\"\",\"circleNewsId\":\"vp-7\","
                + "\"articleVideo\":\"" + backend.url() + "/media/news-7-own.mp4\"}}}");
    }

    private void write(String path, String json) throws Exception {
        // For example, DETAIL_PATH becomes
        // data/GET/rjhy-promotion-gateway/silver/api/1/news/android/newContent.json, and mkdirs
        // creates the GET directory and every folder below it.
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
    public void theSpeedPopupSetsThePlayersRate() throws Exception {
        write(URL_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"url\":\"" + backend.url() + "/media/news-7.mp4\"}}");
        VideoDetailFragment page = openVideo("news-7");
        String expectedUrl = backend.url() + "/media/news-7.mp4";
        // Waits at most 200 rounds of 100 ms main-looper time plus a 20 ms sleep, stopping as soon
        // as the model's videoURL matches.
        for (int i = 0; i < 200 && !played(page, expectedUrl); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("the video was not handed to the player", played(page, expectedUrl));
        TextView speed = page.mPlayerView.findViewById(R.id.tv_speed);
        assertNotNull("no speed button in the player controls", speed);
        speed.performClick();
        // The application shadow keeps the popup shown most recently, which here should be the one
        // the speed click opened.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the speed popup did not open: " + popup, popup instanceof SpeedPopupWindow && popup.isShowing());
        TextView normal = popup.getContentView().findViewById(R.id.tv_speed1);
        TextView faster = popup.getContentView().findViewById(R.id.tv_speed3);
        // tv_speed1 (1.0) must carry the marked colour and tv_speed3 (1.5) the plain one, which
        // shows that the popup opened with the current speed marked.
        assertEquals(0xFF007AFF, normal.getCurrentTextColor());
        assertEquals(0xFF162641, faster.getCurrentTextColor());
        faster.performClick();

        // The tolerance of 0.001 absorbs float rounding in the rate that the player reports.
        assertEquals(1.5f, page.mPlayerView.getPlayRate(), 0.001f);
        assertEquals("1.5X", speed.getText().toString());
        // Choosing an option must also dismiss the popup.
        assertTrue(!popup.isShowing());
    }

    /** Opens the page as the news lists do: the starter called from their own activity. */
    private VideoDetailFragment openVideo(String newsId) {
        // A plain Activity launches the page so that the intent is exactly what the starter
        // builds; unlike the other tests, visible() is not called here.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startVideoDetail(list, newsId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailFragment page = null;
        // Keeps the last VideoDetailFragment the manager lists, and the assertion that follows
        // fails if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDetailFragment) {
                page = (VideoDetailFragment) f;
            }
        }
        assertNotNull(page);
        return page;
    }

    private int count(String prefix) {
        int n = 0;
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private boolean asked(String prefix) {
        for (String request : backend.requests()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null model means no video has been handed to the player yet, so this stays false until one
     * has.
     */
    private static boolean played(VideoDetailFragment page, String url) {
        return page.mPlayerView.getSuperPlayerModel() != null
                && url.equals(page.mPlayerView.getSuperPlayerModel().videoURL);
    }
}
