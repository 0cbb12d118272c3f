/*
 * Exercises the column page of the watch-list settings under Robolectric. The test builds
 * OptionalStockSettingActivity with page index 1 and finds OptionalHeadFragment once its view
 * exists. It reads the grid as a list of column labels, with section titles marked by a leading #.
 * Tapping the first tappable column must move it to the end of that list, store it as hidden
 * through OptionalHeadStore and select the reset text. Tapping reset must restore the starting
 * labels and deselect it. Each test gets its own temporary folder and LocalBackend.
 */
package com.soltetec.newstar.module.quote.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.quote.optional.OptionalHeadStore;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead;
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch-list settings' column page (OptionalStockSettingActivity.createIntent(context, "", 1), as the quotation
 * settings open it): OptionalHeadFragment lists the watch list's columns; tapping a shown column hides it (it moves
 * behind the shown ones), which lights the reset button; reset brings the default order back.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalHeadFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    /**
     * Per-test rule: each test starts with an empty data folder and its own backend, which
     * tearDown stops.
     */
    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void hidingAColumnLightsResetWhichRestoresTheDefaults() throws Exception {
        Intent intent = OptionalStockSettingActivity.createIntent(RuntimeEnvironment.getApplication(), "", 1);
        OptionalStockSettingActivity settings = Robolectric.buildActivity(OptionalStockSettingActivity.class, intent).setup().visible().get();
        OptionalHeadFragment heads = null;
        RecyclerView grid = null;
        List<String> before = new ArrayList<>();
        // Up to 50 idle rounds of about 120 ms each, until the grid shows at least three entries.
        // The fragment and grid are looked up again each round because they may not exist yet.
        for (int i = 0; i < 50 && before.size() < 3; i++) {
            idle();
            for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OptionalHeadFragment && fragment.getView() != null) heads = (OptionalHeadFragment) fragment;
            }
            grid = heads == null ? null : heads.getView().findViewById(R.id.recyclerView);
            before = labels(grid);
        }
        assertNotNull("the column page did not open", heads);
        assertEquals("#展示指标", before.get(0));
        // The column to hide must start among the shown columns, ahead of the second section
        // title.
        assertTrue(before.toString(), before.contains("涨跌额") && before.indexOf("涨跌额") < before.indexOf("#更多指标"));
        TextView reset = heads.getView().findViewById(R.id.resetText);
        assertFalse("reset is lit on the default columns", reset.isSelected());

        // the first row that can be tapped: the one after the title and the fixed columns
        View first = null;
        String hidden = null;
        for (int r = 0; r < grid.getChildCount() && first == null; r++) {
            View row = grid.getChildAt(r);
            TextView label = row.findViewById(R.id.labelText);
            // Rows without a click listener are skipped, so a fixed column is never chosen; the
            // first tappable row's label is the one hidden.
            if (label != null && row.hasOnClickListeners()) {
                first = row;
                hidden = label.getText().toString();
            }
        }
        assertNotNull("no column can be tapped", first);
        first.performClick();
        idle();
        List<String> after = labels(grid);
        assertEquals("涨跌额", hidden);
        // The tapped label is taken out and put last. For example [#A, x, 涨跌额, y, #B, z] becomes
        // [#A, x, y, #B, z, 涨跌额].
        List<String> expected = new ArrayList<>(before);
        expected.remove(hidden);
        expected.add(hidden);
        assertEquals("the tapped column did not move behind the shown ones", expected, after);
        boolean storedHidden = false;
        // Loads the stored heads through a new store. The flag is ORed over every head, so any
        // stored entry with this label that is not visible satisfies it.
        for (OptionLabelHead head : new OptionalHeadStore().loadCachedHeads()) {
            storedHidden |= hidden.equals(head.getLabel()) && !head.visible();
        }
        assertTrue("the hidden column was not stored", storedHidden);
        assertTrue("hiding a column left reset dark", reset.isSelected());

        reset.performClick();
        idle();
        assertEquals(before, labels(grid));
        assertFalse(reset.isSelected());
    }

    /**
     * Measures 1080 pixels wide and at most 4000 tall, then lays out at the measured height, so
     * every row is attached without scrolling. Rows beyond 4000 pixels would be left out. Title
     * rows have a titleText but no labelText and get a # prefix to keep them apart from labels.
     */
    private static List<String> labels(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        if (grid == null) return out;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int r = 0; r < grid.getChildCount(); r++) {
            View row = grid.getChildAt(r);
            TextView label = row.findViewById(R.id.labelText);
            TextView title = row.findViewById(R.id.titleText);
            if (label != null) out.add(label.getText().toString());
            else if (title != null) out.add("#" + title.getText());
        }
        return out;
    }

    /**
     * Runs 100 ms of main-looper time, then sleeps 20 ms.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
