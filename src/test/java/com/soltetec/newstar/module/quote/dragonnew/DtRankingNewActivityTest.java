/*
 * Drives the dragon-tiger ranking screen against a LocalBackend that serves one canned VIP news
 * list. setUp writes the JSON fixture into a directory tree named after the HTTP method and path,
 * starts the backend and points the silver.server system property at it; tearDown clears the
 * property and stops the backend. The test launches the screen through its static start helper
 * from a bare host activity and builds the captured intent into a real activity. It then polls
 * until the info row fills, and checks the request sent, the row text, the selected tab and where
 * the help icon navigates.
 */
package com.soltetec.newstar.module.quote.dragonnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.DtIntroduceActivity;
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
 * The dragon-tiger ranking, opened with DtRankingNewActivity.start(context, 0, 0, "price_page") as the A-share quotes
 * list's dragon-tiger section title opens it: it starts on the list tab and shows the latest VIP dragon-tiger article
 * (date and title) in its info row; the help icon opens the dragon-tiger introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class DtRankingNewActivityTest {
    /**
     * Epoch milliseconds used as the article's showTime; the info row must render this as a day, a
     * space, then the title, as the final text assertion spells out.
     */
    private static final long SHOW_TIME = 1709640000000L; // 2024-03-05 12:00 UTC

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The request asserted below carries a query string that this file name lacks, so the
        // backend is expected to match on method and path alone, with .json appended.
        File news = new File(data, "GET/rjhy-promotion-gateway/silver/api/silver/1/android/news/list.json");
        // TemporaryFolder created only the data folder, so the nested method and path directories
        // must exist before the write.
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":1,\"data\":{\"count\":1,\"newsList\":[{\"newsId\":\"N1\","
                + "\"title\":\"Hot money piles into chips\",\"showTime\":" + SHOW_TIME + "}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // Must be set before the activity is built so the screen's requests reach the local
        // backend.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not resolve to this stopped backend.
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theLatestArticleIsShownAndHelpOpensTheIntroduction() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the host only records the intent; nothing runs until that intent is
        // built into the activity below.
        DtRankingNewActivity.start(host, 0, 0, "price_page", "other", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DtRankingNewActivity.class.getName(), intent.getComponent().getClassName());
        DtRankingNewActivity activity = Robolectric.buildActivity(DtRankingNewActivity.class, intent).setup().visible().get();

        TextView info = activity.findViewById(R.id.text_info);
        // Up to 150 rounds, each advancing the main looper by 100 ms and sleeping 20 ms of real
        // time so the backend's reply can be delivered and posted; the loop exits once the info
        // text is non-empty, after at most about 3 seconds of real sleeping.
        for (int i = 0; i < 150 && info.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
        }
        // The message lists every recorded request so a failure shows what was actually asked; the
        // subject is empty and the column code selects the VIP column.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(line -> line.startsWith(
                "GET /rjhy-promotion-gateway/silver/api/silver/1/android/news/list?subject=&columnCodes=hxg_vip_jjlhb")));
        assertEquals("2024-03-05 Hot money piles into chips", info.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_info).getVisibility());
        // Item 0 is the list tab this entry point must open on.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpDtRanking)).getCurrentItem());

        activity.findViewById(R.id.iv_help).performClick();
        // Read from the ranking activity's shadow, because the help icon starts the introduction
        // from the ranking screen, not from the host.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DtIntroduceActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed, so a cut-short wait never
            // passes silently.
            throw new AssertionError(e);
        }
    }
}
