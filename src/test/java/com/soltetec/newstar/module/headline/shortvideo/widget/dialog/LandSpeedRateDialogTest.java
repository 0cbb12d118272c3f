/*
 * Runs the short-video player under Robolectric's landscape qualifier against a fresh local
 * backend for each test, takes it to full screen, and checks the speed panel. setUp writes a
 * detail answer whose file name has no query, plus an empty video address list, then points
 * silver.server at the backend; tearDown undoes both. The test reads the decor view with shows and
 * shownView and looks for the panel in the fragment tree with panel. Every step waits with await,
 * because each one depends on a network answer or on work posted to the main looper.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A landscape short video watched in full screen: the speed label of the player's landscape cover (ShortVideoPlayAdapter's
 * controller) opens the speed panel (LandSpeedRateDialog) at the current speed; picking 1.5x closes the panel and the
 * label shows the new speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LandSpeedRateDialogTest {
    /**
     * Instance rule: each test gets a new folder, which setUp fills and JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file name has no query string, while the player asks with newsId=sv-8 and more
        // parameters; the test relies on this answer being served for that request.
        File detail = new File(data, "GET/rjhy-promotion-gateway/silver/api/1/news/android/content.json");
        detail.getParentFile().mkdirs();
        Files.write(detail.toPath(), ("{\"code\":1,\"data\":{\"newsId\":\"sv-8\",\"title\":\"Margins explained\","
                + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\",\"coverUrl\":\"http://127.0.0.1/c.png\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        File url = new File(data, "GET/rjhy-file/api/2/video/url/android.json");
        url.getParentFile().mkdirs();
        // An empty urls array, so the player receives no video address.
        Files.write(url.toPath(), "{\"code\":1,\"data\":{\"urls\":[]}}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 rounds of a 50 ms real sleep plus 100 ms of main-looper time, and returns
     * early once done is true. It never fails on its own, so each wait is followed by an assert on
     * the same condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so a matching label inside a hidden
        // container gives false.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters with any CharSequence, so styled text matches as well
        // as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first view with this id that is VISIBLE along with every ancestor
     * up to view. A null result means the view is not shown, not that it is absent from the
     * layout.
     */
    private static View shownView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks the fragment tree depth first, each fragment before its children, for a
     * LandSpeedRateDialog that is added and has created its view. A panel still being attached, or
     * already removed, is passed over.
     */
    private static LandSpeedRateDialog panel(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof LandSpeedRateDialog && fragment.isAdded() && fragment.getView() != null) {
                return (LandSpeedRateDialog) fragment;
            }
            // Reaches into child managers too, so the panel is found whichever fragment shows it.
            LandSpeedRateDialog inner = panel(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void pickingASpeedInTheLandscapePanelSetsTheShownSpeed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.startByNewsId(host, "sv-8", "other");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        View window = page.getWindow().getDecorView();
        // Waits for the title, which only comes from the detail answer, and for a shown
        // full-screen button.
        await(() -> shows(window, "Margins explained") && shownView(window, R.id.fvScreenMode) != null);
        // a landscape video (no screen sizes served) shows the full-screen button; full screen brings the landscape cover
        View fullScreen = shownView(window, R.id.fvScreenMode);
        assertNotNull("no full-screen button shown", fullScreen);
        fullScreen.performClick();
        // Full screen takes effect through posted work, so the speed label is awaited rather than
        // read right after the click.
        await(() -> shownView(window, R.id.tvLandSpeed) != null);

        TextView speed = (TextView) shownView(window, R.id.tvLandSpeed);
        assertNotNull("no speed label shown", speed);
        speed.performClick();
        await(() -> panel(page.getSupportFragmentManager()) != null);

        LandSpeedRateDialog panel = panel(page.getSupportFragmentManager());
        assertNotNull("the speed panel did not open", panel);
        // Being added is not enough: the panel's Dialog must actually be showing.
        assertTrue(panel.getDialog().isShowing());
        panel.getView().findViewById(R.id.tvRate15).performClick();
        // Runs 300 ms of main-looper time so the dismissal and label update that follow the pick
        // happen before the asserts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // speed is the label found before the panel opened, so this checks that the same view was
        // updated in place.
        assertEquals("1.5X", speed.getText().toString());
        // Picking a speed dismisses the panel, so it is no longer added to any fragment manager.
        assertFalse(panel.isAdded());
    }
}
