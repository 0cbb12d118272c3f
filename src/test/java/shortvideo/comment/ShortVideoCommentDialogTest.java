/*
 * Serves three canned GET responses: the news content for sv-7, whose circleNewsId is c-77, an
 * empty video url list, and a review list with a totalCount of 12 but only two reviews, the second
 * replying to Ann. The test launches ShortVideoPlayActivity through startWithComment and builds it
 * from the intent Robolectric recorded. It polls until the latest dialog is a showing
 * ShortVideoCommentDialog whose visible text includes the last review. It then checks the header,
 * both rows including the reply line, and that the review list was fetched for c-77 rather than
 * sv-7.
 */
package shortvideo.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * A liked short video opened from the likes list with its comments (LikeListFragment calls startWithComment with
 * isShowComment true): once the video loads, the comment sheet opens for it and lists the served comments with the
 * server's total in its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    /**
     * Creates the nested parent folders that a method-plus-path file name needs, then writes the
     * JSON as UTF-8.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Its attribute.circleNewsId, c-77, is the id the review request is expected to carry.
        write(data, "GET/rjhy-promotion-gateway/silver/api/1/news/android/content.json",
                "{\"code\":1,\"data\":{\"newsId\":\"sv-7\",\"title\":\"Cash flow in five minutes\","
                        + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                        + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\",\"circleNewsId\":\"c-77\"}}}");
        // An empty urls array: the video has no playable address.
        write(data, "GET/rjhy-file/api/2/video/url/android.json", "{\"code\":1,\"data\":{\"urls\":[]}}");
        // totalCount is 12 while only two reviews are listed, so the 12条评论 header can only come
        // from the server's total, not from the row count.
        write(data, "GET/rjhy-circle/api/1/news/customer/fenveren/review/list/android.json",
                "{\"code\":1,\"totalCount\":12,\"data\":["
                        + "{\"reviewId\":\"r-1\",\"newsId\":\"c-77\",\"createTime\":1765000000000,"
                        + "\"reviewContext\":\"Clear and short\",\"reviewCeator\":{\"nickName\":\"Ann\"},\"supportCount\":3},"
                        + "{\"reviewId\":\"r-2\",\"newsId\":\"c-77\",\"createTime\":1765000100000,"
                        + "\"reviewContext\":\"Agreed\",\"reviewCeator\":{\"nickName\":\"Bob\"},"
                        + "\"parentCeator\":{\"nickName\":\"Ann\"},\"parentContext\":\"Clear and short\"}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Depth-first. A view that is not VISIBLE is skipped together with its whole subtree, so
     * hidden rows and placeholders add nothing. Every visible TextView, including subclasses such
     * as EditText, adds its text.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * An empty list unless the latest dialog is a showing ShortVideoCommentDialog, so the polling
     * loop keeps waiting while another dialog, or none, is on top.
     */
    private static List<String> sheetTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ShortVideoCommentDialog && dialog.isShowing()
                ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    @Test
    public void openingWithCommentsShowsTheVideosCommentSheet() throws InterruptedException {
        // A tall phone: the sheet is the room under the video's cover, and between its header and its input bar the
        // list shows only the rows that fit (one row of the host's tall text lines on its default 470dp screen).
        RuntimeEnvironment.setQualifiers("h900dp");
        // The h900dp qualifier is already in effect when this host and the player are built, so
        // both take the taller screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.Companion.startWithComment(host, true, "sv-7", null);
        // Robolectric records the started intent instead of launching it; building the player from
        // that intent keeps the extras startWithComment put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        // Up to 150 rounds, each a real 30 ms sleep plus 100 ms of looper time. Agreed is the
        // second review's text, so its appearance means the second row is shown.
        for (int i = 0; i < 150 && !sheetTexts().contains("Agreed"); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        List<String> texts = sheetTexts();
        assertTrue(texts.toString(), texts.contains("12条评论"));
        assertTrue(texts.toString(), texts.contains("Ann"));
        assertTrue(texts.toString(), texts.contains("Clear and short"));
        assertTrue(texts.toString(), texts.contains("Bob"));
        assertTrue(texts.toString(), texts.contains("Agreed"));
        // The reply row joins the parent's nickname and content with a full-width colon: Ann and
        // Clear and short give Ann：Clear and short.
        assertTrue(texts.toString(), texts.contains("Ann：Clear and short"));
        // The prefix fixes newsId=c-77, taken from the content's circleNewsId, and pageNo=1 as the
        // first query parameters.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-circle/api/1/news/customer/fenveren/review/list/android?newsId=c-77&pageNo=1")));
    }
}
