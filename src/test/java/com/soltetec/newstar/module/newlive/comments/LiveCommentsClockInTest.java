/*
 * Drives a clock-in from the publisher home's comments tab against a local HTTP backend served
 * from test resources, with a signed-in user set up before each test. The test opens the home
 * through its start helper and waits on the main looper until the tab's clock-in view exists. It
 * then clicks that view, checks the request the click added to the backend's log, checks the text
 * of the dialog that appears, and dismisses the dialog. The backend's address reaches the app
 * through the silver.server system property, so setUp must set it before any activity is built,
 * and tearDown clears it.
 */
package com.soltetec.newstar.module.newlive.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.dialog4.ClockInDialog;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 互动 tab of a publisher's home (CommentsFragment, the live room's comments): a signed-in viewer taps the clock-in
 * icon beside the comment input, the room's clock-in is sent for the live room and the clock-in dialog shows the fan
 * points and the rank the server gave. Data: src/test/resources/a/live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentsClockInTest {
    /**
     * Path of the clock-in request as the backend logs it; the assertion below appends the exact
     * query the room must send.
     */
    private static final String CLOCK_IN = "/rjhy-promotion-gateway/silver/api/business/2/fan/android/clock/in";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend choose a free port, and the chosen address is read back through
        // url() on the next line.
        backend = new LocalBackend(new File(getClass().getResource("/a/live").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        // Runs after the property is set, so API clients built from here on can pick up this
        // backend's address.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls done up to 200 times. Each try runs main-looper tasks due within the next 100 ms of
     * looper time, then sleeps 50 ms of real time so work on other threads can post its results.
     * It returns silently when the tries run out, so the assertions after each call are what
     * report a failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Returns the first CommentsFragment among the activity's top-level fragments, or null while
     * none is attached; fragments nested inside those are not searched.
     */
    private static CommentsFragment commentsTab(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment) {
                return (CommentsFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aViewerClocksInAndSeesTheFanPointsAndRank() throws Exception {
        // A short video's author line opens the publisher's home on its 互动 tab.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the intent started from `from` instead of launching it, so the next
        // lines fetch that intent and build the home from it by hand.
        PublisherHomeActivity.startWithSource(from, "T-9", "interactive", "short_video");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        // Waits until the tab is attached, has a view and that view holds the clock-in container;
        // none of these need be true as soon as setup() returns.
        await(() -> {
            CommentsFragment tab = commentsTab(home);
            return tab != null && tab.getView() != null && tab.getView().findViewById(R.id.ll_clock_container) != null;
        });
        CommentsFragment tab = commentsTab(home);
        // The message carries the request log and the attached fragments, so a failure shows what
        // the page asked for and which tabs it built.
        assertNotNull(backend.requests() + " " + home.getSupportFragmentManager().getFragments(), tab);
        View clockIn = tab.getView().findViewById(R.id.ll_clock_container);
        assertNotNull("no clock-in icon on the tab", clockIn);

        // Counted before the click, so only requests made after it are examined below, not those
        // the page made while loading.
        int before = backend.requests().size();
        clockIn.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ClockInDialog);

        List<String> all = backend.requests();
        List<String> sent = all.subList(before, all.size());
        // An exact string match, so the query must have these two parameters with these values and
        // in this order.
        assertTrue(sent.toString(), sent.contains("GET " + CLOCK_IN + "?concernCode=R43&concernType=0"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("latest dialog: " + dialog, dialog instanceof ClockInDialog);
        assertTrue(dialog.isShowing());
        // Compares the whole text, including the two spaces between the two values.
        assertEquals("粉丝值+33  积分+100", ((TextView) dialog.findViewById(R.id.tv_fans_value)).getText().toString());
        assertEquals("第3位打卡用户", ((TextView) dialog.findViewById(R.id.tv_clock_in_rank)).getText().toString());

        // Draining the looper after the tap lets the dismissal run before the dialog is checked as
        // closed.
        dialog.findViewById(R.id.tv_i_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
