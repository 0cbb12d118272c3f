/*
 * Checks the net-inflow chart's index chooser on the northbound screen, started and made visible
 * against an empty local backend. It waits for the chooser view and checks the prompt text and the
 * hidden legend line. It then clicks the chooser, waits for the dialog fragment's view, picks the
 * if_300 entry and lets posted main-looper work run. Finally it expects the index name in place of
 * the prompt, the legend line shown and the dialog gone.
 */
package com.soltetec.newstar.module.select.northwardcapital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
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
 * The northbound page's net-inflow chart offers an index to draw beside the flow: its index chooser opens the index
 * dialog, and the index picked there becomes the chart's index (named above the chart, with its legend line).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SelectionIndexDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Empty data folder; the backend only supplies the server address the app needs.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Calls found once, then up to 100 more rounds of a 50 ms sleep, main-looper tasks due within
     * 100 ms and a fresh call, stopping at the first non-null value. It returns null on timeout.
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

    /**
     * Skips a dialog fragment without a view, so one that is dismissed and torn down counts as
     * absent; the final check depends on that.
     */
    private static SelectionIndexDialogFragment dialog(NorthwardCapitalActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectionIndexDialogFragment && fragment.getView() != null) {
                return (SelectionIndexDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theIndexPickedInTheDialogBecomesTheChartsIndex() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the home page's northbound card opens it from its title.
        NorthwardCapitalActivity.Companion.start(home, "main_information");
        NorthwardCapitalActivity screen = Robolectric.buildActivity(NorthwardCapitalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // The chooser may only exist after the page's content is built, so its lookup is polled.
        View chooser = await(() -> screen.findViewById(R.id.ll_select_index));
        assertNotNull("no index chooser", chooser);
        TextView shown = screen.findViewById(R.id.tv_select_index);
        // nothing chosen yet: the prompt, no legend line
        assertEquals("选择指数", shown.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.v_line).getVisibility());

        chooser.performClick();
        SelectionIndexDialogFragment dialog = await(() -> dialog(screen));
        assertNotNull("the chooser opened no dialog", dialog);
        dialog.requireView().findViewById(R.id.if_300).performClick();
        // Runs main-looper work due within 300 ms, so work posted by the pick, such as the dialog
        // closing, has run before the asserts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals("沪深300", shown.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_line).getVisibility());
        // Null here means no SelectionIndexDialogFragment with a view is left in the activity.
        assertTrue("the dialog stayed open", dialog(screen) == null);
    }
}
