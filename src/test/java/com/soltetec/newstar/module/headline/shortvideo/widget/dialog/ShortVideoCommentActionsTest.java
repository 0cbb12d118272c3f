/*
 * Exercises the comment flows of the short-video player with a logged-in viewer and a new local
 * backend for each test. setUp writes answers for the video detail, the address, the comment list,
 * send and delete, then resets the HTTP service factory. It logs in a user whose username matches
 * one comment's userCode. Each test opens the player with its sheet through openWithComments,
 * finds the sheet among Robolectric's shown dialogs and rows by their text, and finds dialog
 * fragments by walking the fragment tree. Request-log checks go through count, and every await is
 * followed by an assert, because await never fails by itself.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity;
import com.soltetec.newstar.module.headline.shortvideo.detail.fragment.EmotionTextInputShortVideoFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import shortvideo.comment.ShortVideoCommentDialog;

/**
 * A short video opened with its comments (startWithComment): from the comment sheet (ShortVideoCommentDialog) a reply
 * opens the input sheet (CommentInputDialog with its keyboard fragment EmotionTextInputShortVideoFragment), whose send
 * posts the comment and reloads the list; a long press on the viewer's own comment opens the comment actions
 * (CopyCommentDialog), whose delete asks the server and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentActionsTest {
    /**
     * Endpoint paths used both to name the data files and to match the request log, so the two
     * always refer to the same endpoint.
     */
    private static final String LIST = "/rjhy-circle/api/1/news/customer/fenveren/review/list/android";
    private static final String SEND = "/rjhy-circle/api/1/review/customer/reviews/android";
    private static final String DELETE = "/rjhy-circle/api/1/review/customer/del/android";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * This test's data folder, set in setUp and filled through write.
     */
    private File data;

    /**
     * Writes one answer file at the given method-and-path name under data, creating its folders
     * first because Files.write does not.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        // The detail's circleNewsId c-77 is the id the comment list is later asked with
        // (newsId=c-77), and both served comments carry that newsId.
        write("GET/rjhy-promotion-gateway/silver/api/1/news/android/content.json",
                "{\"code\":1,\"data\":{\"newsId\":\"sv-7\",\"title\":\"Cash flow in five minutes\","
                        + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                        + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\",\"circleNewsId\":\"c-77\"}}}");
        write("GET/rjhy-file/api/2/video/url/android.json", "{\"code\":1,\"data\":{\"urls\":[]}}");
        // Two comments. Ann's has userCode u-ann; the second has userCode viewer, which matches
        // the username logged in below.
        write("GET" + LIST + ".json",
                "{\"code\":1,\"totalCount\":2,\"data\":["
                        + "{\"reviewId\":\"r-1\",\"newsId\":\"c-77\",\"createTime\":1765000000000,"
                        + "\"reviewContext\":\"Clear and short\",\"reviewCeator\":{\"nickName\":\"Ann\",\"userCode\":\"u-ann\"},\"supportCount\":3},"
                        + "{\"reviewId\":\"r-2\",\"newsId\":\"c-77\",\"createTime\":1765000100000,"
                        + "\"reviewContext\":\"My own note\",\"reviewCeator\":{\"nickName\":\"Me\",\"userCode\":\"viewer\"}}]}");
        write("POST" + SEND + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{}}");
        write("POST" + DELETE + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":true}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // Runs after the new silver.server value is set, so HTTP services built from here on are
        // made against this test's address.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "viewer";
        // Logged in as viewer; the second test expects the row whose userCode matches this to
        // offer delete and hide report.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Up to 150 rounds of a 30 ms real sleep plus 100 ms of main-looper time, about 4.5 s of sleep
     * at most; returns early once done holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first dialog Robolectric has seen shown that is a ShortVideoCommentDialog and
     * still showing, or null.
     */
    private static ShortVideoCommentDialog sheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShortVideoCommentDialog && dialog.isShowing()) {
                return (ShortVideoCommentDialog) dialog;
            }
        }
        return null;
    }

    /** The comment rows the sheet shows, as their text views. */
    private static List<View> rowsWith(String text) {
        List<View> found = new ArrayList<>();
        // With no sheet yet the list stays empty, so callers can poll with isEmpty before the
        // sheet exists.
        ShortVideoCommentDialog sheet = sheet();
        if (sheet != null) {
            collect(sheet.getWindow().getDecorView(), text, found);
        }
        return found;
    }

    private static void collect(View view, String text, List<View> found) {
        // A row that is not VISIBLE, or sits in a hidden container, is not reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Depth-first search of the fragment tree, each fragment before its child manager, for the
     * first added fragment of the type. Dialog fragments shown from inside another fragment are
     * found too.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private ShortVideoPlayActivity openWithComments() throws InterruptedException {
        // A tall phone: the sheet is the room under the video's cover, and between its header and its input bar the
        // list shows only the rows that fit (one row of the host's tall text lines on its default 470dp screen).
        RuntimeEnvironment.setQualifiers("h900dp");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Companion is how Java reaches the Kotlin companion's startWithComment; the host only
        // records the Intent, and the player is then built from it.
        ShortVideoPlayActivity.Companion.startWithComment(host, true, "sv-7", null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        // Waits for the viewer's own comment row; the assert after it turns a timeout into a named
        // failure.
        await(() -> !rowsWith("My own note").isEmpty());
        assertFalse("comments not shown", rowsWith("My own note").isEmpty());
        return page;
    }

    /**
     * Counts logged requests starting with the prefix. Callers build the prefix as method, a
     * space, then the path, which is the log's line format.
     */
    private long count(String prefix) {
        return backend.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * Replying to Ann's comment opens the input sheet with the reply label; the typed text, sent, is posted and the
     * comment list is asked for again.
     */
    @Test
    public void aReplyTypedInTheInputSheetIsPostedAndTheListReloads() throws Exception {
        ShortVideoPlayActivity page = openWithComments();
        // Starts from Ann's comment text and climbs parents until one contains a reply button,
        // reaching that row's container rather than some other row's.
        View annRow = rowsWith("Clear and short").get(0);
        while (annRow.findViewById(R.id.tvReplay) == null) {
            annRow = (View) annRow.getParent();
        }
        annRow.findViewById(R.id.tvReplay).performClick();
        // Waits until the keyboard fragment is added and has its view, because its fields are read
        // below.
        await(() -> find(page.getSupportFragmentManager(), EmotionTextInputShortVideoFragment.class) != null
                && find(page.getSupportFragmentManager(), EmotionTextInputShortVideoFragment.class).getView() != null);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the sheet fills its texts 200 ms after opening

        CommentInputDialog input = find(page.getSupportFragmentManager(), CommentInputDialog.class);
        assertNotNull("no input sheet", input);
        assertTrue(input.getDialog().isShowing());
        EmotionTextInputShortVideoFragment keyboard =
                find(page.getSupportFragmentManager(), EmotionTextInputShortVideoFragment.class);
        TextView reply = keyboard.getView().findViewById(R.id.tv_short_reply);
        assertEquals(View.VISIBLE, reply.getVisibility());
        // The reply label must name Ann, showing the input sheet was opened for her comment.
        assertTrue(String.valueOf(reply.getText()), reply.getText().toString().contains("Ann"));

        // Opening the sheet already requested the list, so the reload is detected as a rise over
        // this count, not as an absolute number.
        long listsBefore = count("GET " + LIST);
        EditText edit = keyboard.getView().findViewById(R.id.et_input_comment);
        edit.setText("Thanks, that helped");
        View submit = keyboard.getView().findViewById(R.id.tv_submit);
        // Checked with the text already in place, before the click.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Waits for both the post and a further list request.
        await(() -> count("POST " + SEND) > 0 && count("GET " + LIST) > listsBefore);

        // Exactly one post, so the send did not repeat.
        assertEquals(backend.requests().toString(), 1, count("POST " + SEND));
        // The reload asks for page 1 of c-77, the detail's circleNewsId.
        assertTrue(backend.requests().toString(), count("GET " + LIST + "?newsId=c-77&pageNo=1") > listsBefore);
        // After the send, the input field is empty again.
        assertEquals("", edit.getText().toString());
    }

    /**
     * A long press on the viewer's own comment opens the comment actions with delete (not report); delete asks the
     * server to delete that comment and the row leaves the sheet.
     */
    @Test
    public void deletingOwnCommentFromTheActionsAsksTheServerAndDropsTheRow() throws Exception {
        ShortVideoPlayActivity page = openWithComments();
        // The long press goes to the comment's text view, the same view rowsWith found.
        rowsWith("My own note").get(0).performLongClick();
        await(() -> find(page.getSupportFragmentManager(), CopyCommentDialog.class) != null
                && find(page.getSupportFragmentManager(), CopyCommentDialog.class).getView() != null);

        CopyCommentDialog actions = find(page.getSupportFragmentManager(), CopyCommentDialog.class);
        assertNotNull("no comment actions", actions);
        View root = actions.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvDelete).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tvReport).getVisibility());
        root.findViewById(R.id.tvDelete).performClick();
        // Waits for both the delete request and the row leaving the sheet.
        await(() -> count("POST " + DELETE) > 0 && rowsWith("My own note").isEmpty());

        assertEquals(backend.requests().toString(), 1, count("POST " + DELETE));
        assertTrue("own comment still listed", rowsWith("My own note").isEmpty());
        // Ann's row is still there, so only the deleted comment left the list.
        assertFalse(rowsWith("Clear and short").isEmpty());
    }
}
