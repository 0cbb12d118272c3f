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
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A video news opened from a list: the page asks for the news detail, shows its title, asks for the
 * video's address (the news is not self-hosted, videoSource "2") and hands that address to the player;
 * when the address service refuses, the play button falls back to the detail's own video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private static final String DETAIL_PATH = "/rjhy-promotion-gateway/silver/api/1/news/android/newContent";
    private static final String URL_PATH = "/rjhy-news/api/1/android/video/url";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // The API clients are kept for the process; drop them so this test's address is the one used
        // (the app's own reset, as after a server switch).
        HttpApiFactory.clear();
        write(DETAIL_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{"
                + "\"newsId\":\"news-7\",\"title\":\"Morning market video\",\"showTime\":0,\"hitCount\":12,"
                + "\"author\":{\"id\":\"a-1\",\"name\":\"Teacher Lin\",\"status\":1,\"logo\":\"\",\"concernCount\":3,\"isConcern\":0},"
                + "\"attribute\":{\"videoSource\":\"2\",\"bgImageUrl\":\"\",\"circleNewsId\":\"vp-7\","
                + "\"articleVideo\":\"" + backend.url() + "/media/news-7-own.mp4\"}}}");
    }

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
    public void aVideoNewsShowsItsTitleAndPlaysTheAddressTheServerGave() throws Exception {
        write(URL_PATH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"url\":\"" + backend.url() + "/media/news-7.mp4\"}}");
        VideoDetailFragment page = openVideo("news-7");
        String expectedUrl = backend.url() + "/media/news-7.mp4";
        for (int i = 0; i < 100 && !played(page, expectedUrl); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), asked("GET " + DETAIL_PATH + "?newsId=news-7&"));
        assertTrue(backend.requests().toString(), asked("GET " + URL_PATH + "?newsId=news-7&"));
        assertEquals("Morning market video", page.courseTitle.getText().toString());
        assertEquals("Teacher Lin", page.tvName.getText().toString());
        assertNotNull(page.mPlayerView.getSuperPlayerModel());
        assertEquals(expectedUrl, page.mPlayerView.getSuperPlayerModel().videoURL);
    }

    /**
     * The address service refuses (code 0): nothing plays; a tap on the cover's play button then plays
     * the detail's own articleVideo, and the address is not asked for a second time.
     */
    @Test
    public void aRefusedAddressLeavesThePlayButtonToPlayTheDetailsOwnVideo() throws Exception {
        write(URL_PATH, "{\"code\":0,\"msg\":\"no address\"}");
        VideoDetailFragment page = openVideo("news-7");
        for (int i = 0; i < 100 && count("GET " + URL_PATH + "?") == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Morning market video", page.courseTitle.getText().toString());
        assertEquals(1, count("GET " + URL_PATH + "?newsId=news-7&"));
        assertNull(page.mPlayerView.getSuperPlayerModel());

        page.mPlayerView.getCoverView().findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertNotNull(page.mPlayerView.getSuperPlayerModel());
        assertEquals(backend.url() + "/media/news-7-own.mp4", page.mPlayerView.getSuperPlayerModel().videoURL);
        assertEquals(1, count("GET " + URL_PATH + "?"));
    }

    /** Opens the page as the news lists do: the starter called from their own activity. */
    private VideoDetailFragment openVideo(String newsId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startVideoDetail(list, newsId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailFragment page = null;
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

    private static boolean played(VideoDetailFragment page, String url) {
        return page.mPlayerView.getSuperPlayerModel() != null
                && url.equals(page.mPlayerView.getSuperPlayerModel().videoURL);
    }
}
