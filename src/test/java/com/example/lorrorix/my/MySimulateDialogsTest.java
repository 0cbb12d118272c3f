/*
 * Exercises two dialogs on the contest version of my simulated trading, against a local server
 * whose responses come from a classpath resource folder. openContest logs a user in and starts
 * MySimulateActivity with the game type through a bare host. It then waits until the reset-card
 * count is shown. One test confirms the reset-card dialog and expects a reset request and a
 * success toast; the other opens and closes the available-funds tip.
 */
package com.example.lorrorix.my;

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
import app.dialog.PromptOrderDialog;
import app.dialog.ResetDialog;
import app.user.UserHelper;
import com.example.lorrorix.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The dialogs of "my simulated trading" (opened from the "me" page): a contestant with reset cards left resets the
 * contest funds through the reset-card dialog, and the available-funds tip explains the available amount.
 * Data: src/test/resources/a/simreset.
 */
@RunWith(RobolectricTestRunner.class)
public class MySimulateDialogsTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        // getResource returns null when the folder is not on the test classpath, and the toURI
        // call then throws before the server starts.
        backend = new LocalBackend(new File(MySimulateDialogsTest.class.getResource("/a/simreset").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** Opens the screen as MeFragment does for a logged-in contestant, and waits for the reset-card count. */
    private MySimulateActivity openContest() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MySimulateActivity.start(me, "type_simulate_game");
        Intent intent = shadowOf(me).getNextStartedActivity();
        MySimulateActivity screen = Robolectric.buildActivity(MySimulateActivity.class, intent).setup().get();
        TextView resetCards = screen.findViewById(R.id.tv_can_reset);
        // Waiting for a visible, non-empty count means the card-count answer has arrived before
        // any test clicks.
        await(() -> resetCards.getVisibility() == View.VISIBLE && resetCards.getText().length() > 0);
        return screen;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The same polling as the other tests, but up to 200 rounds, so at most about 10 s of real
        // sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aContestantWithResetCardsResetsTheFundsThroughTheResetCardDialog() throws InterruptedException {
        MySimulateActivity screen = openContest();
        assertEquals(screen.getString(R.string.can_reset_count, "2"),
                ((TextView) screen.findViewById(R.id.tv_can_reset)).getText().toString());

        screen.findViewById(R.id.reset_account_layout).performClick();
        // Runs the queued work so the dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("latest dialog: " + dialog, dialog instanceof ResetDialog);
        assertTrue(dialog.isShowing());

        // Both counts are taken just before the confirm click, so only the requests and toast that
        // the click causes are examined.
        int before = backend.requests().size();
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_right).performClick();
        // The new toast marks the end of the reset call; the checks below run only after it.
        await(() -> ShadowToast.shownToastCount() > toasts);

        assertFalse(dialog.isShowing());
        List<String> all = backend.requests();
        List<String> sent = all.subList(before, all.size());
        // The useResetCard query must contain type=0.
        assertTrue(sent.toString(), sent.stream().anyMatch(r ->
                r.startsWith("GET /rjhy-simulate-trade/api/v2/gift/android/useResetCard?") && r.contains("type=0")));
        // The toast carries a custom view whose root is a TextView; the cast throws otherwise.
        assertEquals("重置资金成功!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void theAvailableFundsTipExplainsTheAvailableAmount() throws InterruptedException {
        MySimulateActivity screen = openContest();

        screen.findViewById(R.id.available_tip_layout).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("latest dialog: " + dialog, dialog instanceof PromptOrderDialog);
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertNotNull(content);
        assertEquals(screen.getString(R.string.my_simulate_tip), content.getText().toString());

        // rl_know closes the tip; idling the looper lets the dismissal take effect before
        // isShowing is checked.
        dialog.findViewById(R.id.rl_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
