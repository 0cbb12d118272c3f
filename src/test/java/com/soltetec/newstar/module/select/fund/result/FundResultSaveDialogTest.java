/*
 * Covers the fund screening result screen's save dialog, with a local backend that answers the
 * save POST. The backend and the server property are set once for the class. Each test logs a user
 * in, then starts the result screen the way the condition screen does, with one typed condition.
 * The first test types a name and submits. It expects the POST, a toast saying "已保存", the
 * saved-strategies screen being started, and the dialog closing. The second test opens the dialog,
 * recreates the screen, and expects the dialog back with the run's name.
 */
package com.soltetec.newstar.module.select.fund.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem;
import com.soltetec.newstar.module.select.fund.main.FundSelectorMainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Saving a fund screening: on the result screen a logged-in user's "保存策略" opens the save dialog; the typed name is
 * posted with the run's conditions, and once the server saved it the dialog closes, says so and opens the screening
 * main screen (the saved strategies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FundResultSaveDialogTest {
    /**
     * The same path names the POST reply file and is the exact line checked in the request log.
     */
    private static final String SAVE = "/capital/api/1/dragons/fund/strategy/save";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Only a POST reply is written, so the save call is the only request the backend has a
        // reply for.
        File saved = new File(data, "POST" + SAVE + ".json");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "{\"code\":1,\"message\":\"ok\",\"data\":{\"id\":\"41\"}}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        // The server property is set once, after start, for both tests.
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Checks once before waiting, so a value already present returns at once. Otherwise it polls
     * up to 100 times, sleeping 50 ms and running 100 ms of main-looper work each pass. It returns
     * the first non-null value, or null on timeout.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    @Test
    public void aNamedScreeningIsSavedAndTheSavedStrategiesOpen() throws InterruptedException {
        // "保存策略" on the result screen opens the save dialog for a logged-in user, so one is logged
        // in first.
        User user = new User();
        user.token = "token-1";
        user.username = "investor";
        UserHelper.getInstance().login(user, false);
        // As the condition screen's submit opens the result screen for a new run: one condition typed in.
        FundLabelItem years = new FundLabelItem(1, 3, "成立年限", null, false);
        // The input text plays the typed value of the single condition that the result screen is
        // started with.
        years.setInputText("3");
        ArrayList<FundLabelItem> conditions = new ArrayList<>();
        conditions.add(years);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host records the result screen's intent, and the result screen is built from it. The
        // last argument is the run's name, null here, so the dialog starts with an empty field.
        FundSelectorResultActivity.Companion.start(host, conditions, false, null, null);
        FundSelectorResultActivity result = Robolectric.buildActivity(FundSelectorResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();

        TextView save = result.findViewById(R.id.saveBtn);
        assertEquals("保存策略", save.getText().toString());
        // Clicking save shows the dialog as a fragment of the result screen. The await below finds
        // it once it has a view.
        save.performClick();
        FundResultSaveDialog dialog = await(() -> {
            for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FundResultSaveDialog && fragment.getView() != null) {
                    return (FundResultSaveDialog) fragment;
                }
            }
            return null;
        });
        assertNotNull("no save dialog", dialog);

        ((EditText) dialog.requireView().findViewById(R.id.edittext)).setText("低估值成长");
        // The toast count before submitting; a higher count afterwards proves that a new toast was
        // shown.
        int toasts = ShadowToast.shownToastCount();
        dialog.requireView().findViewById(R.id.submitBtn).performClick();
        // The saved-strategies screen is started only after the POST's reply is handled. The test
        // therefore waits for the recorded intent instead of reading it at once.
        Intent opened = await(() -> shadowOf(result).getNextStartedActivity());

        // The POST line carries no query, so it must match exactly.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + SAVE));
        assertNotNull("saving opened nothing", opened);
        assertEquals(FundSelectorMainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue("no toast", ShadowToast.shownToastCount() > toasts);
        // the app's toast shows its text in its own view
        assertEquals("已保存", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A closed dialog has either lost its view or is no longer added, and either one passes.
        assertTrue("the dialog stayed open", dialog.getView() == null || !dialog.isAdded());
    }

    /**
     * Returns the first FundResultSaveDialog in the screen's fragment manager that has a view, or
     * null if none is shown.
     */
    private static FundResultSaveDialog shownDialog(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FundResultSaveDialog && fragment.getView() != null) {
                return (FundResultSaveDialog) fragment;
            }
        }
        return null;
    }

    /** The save dialog outlives a rotation: the recreated result screen shows it again with the run's name. */
    @Test
    public void theSaveDialogComesBackWhenTheScreenIsRecreated() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "investor";
        UserHelper.getInstance().login(user, false);
        FundLabelItem years = new FundLabelItem(1, 3, "成立年限", null, false);
        years.setInputText("3");
        ArrayList<FundLabelItem> conditions = new ArrayList<>();
        conditions.add(years);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The run's name passed here is what the recreated dialog must show in its text field.
        FundSelectorResultActivity.Companion.start(host, conditions, false, null, "低估值成长");
        ActivityController<FundSelectorResultActivity> screen = Robolectric.buildActivity(FundSelectorResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible();
        screen.get().findViewById(R.id.saveBtn).performClick();
        // The dialog must be showing before recreation, or the later check would not prove it
        // survived.
        assertNotNull("no save dialog", await(() -> shownDialog(screen.get())));

        // recreate() destroys the activity and builds a new one from its saved state. The dialog
        // is then looked up on the new instance, not the old one.
        FundSelectorResultActivity recreated = screen.recreate().get();
        FundResultSaveDialog dialog = await(() -> shownDialog(recreated));
        assertNotNull("the save dialog was lost", dialog);
        // The field holds the name the screen was started with, "低估值成长".
        assertEquals("低估值成长", ((EditText) dialog.requireView().findViewById(R.id.edittext)).getText().toString());
    }
}
