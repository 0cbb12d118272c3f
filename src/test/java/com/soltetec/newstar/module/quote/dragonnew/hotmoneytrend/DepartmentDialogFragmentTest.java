/*
 * Checks that a hot-money team's department dialog lists every department, while the detail screen
 * behind it lists only three. setUp serves a basic-data fixture with four sales seats through a
 * LocalBackend and points silver.server at it; tearDown undoes both. The test opens
 * HotMoneyDetailActivity from a captured launcher intent and waits for the "more" link. It taps
 * the link, then re-scans the dialog each looper round until all four names appear. Finally it
 * taps the fourth row and checks the department-detail intent that row starts. The texts helper
 * flattens a row's visible labels into a list.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dragon.detail.HotTopicFilters;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A hot-money team's detail (HotMoneyDetailActivity, opened as a department's faction opens it) lists three of the
 * team's four departments with a "more" link; "more" opens the departments dialog (DepartmentDialogFragment), which
 * lists all four of the team's served departments, and a tapped one opens that department's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentDialogFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file path mirrors the request's method and path; query parameters are not part of
        // the name.
        File basic = new File(data, "GET/capital/api/1/dragons/tiger/sales/basic.json");
        basic.getParentFile().mkdirs();
        // Four sales entries, one more than the detail screen lists, which is what gives the
        // dialog something extra to show and makes the "more" link appear.
        Files.write(basic.toPath(), ("{\"code\":1,\"data\":{\"name\":\"Lhasa Team\",\"tags\":[{\"tagName\":\"Short swing\"}],"
                + "\"sales\":[{\"name\":\"Seat A\",\"code\":\"S1\"},{\"name\":\"Seat B\",\"code\":\"S2\"},"
                + "{\"name\":\"Seat C\",\"code\":\"S3\"},{\"name\":\"Seat D\",\"code\":\"S4\"}]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void moreOpensTheDialogWithEveryDepartmentAndATappedOneOpensItsDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the first sector type the app itself offers, so the category value is one the
        // screen accepts.
        String gang = HotTopicFilters.Helper.getSectorTypes().get(0);
        HotMoneyDetailActivity.Launcher.start(host, "G100", gang, "", "department_winners_list", "other", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HotMoneyDetailActivity activity = Robolectric.buildActivity(HotMoneyDetailActivity.class, intent).setup().visible().get();
        View more = activity.findViewById(R.id.tv_more);
        // The link only becomes visible after the basic data arrives, so the test polls up to 150
        // rounds of 100 ms of looper time plus 20 ms of real sleep.
        for (int i = 0; i < 150 && more.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Fails with a readable message rather than a later null or click on a hidden view.
        assertEquals("no 'more' link", View.VISIBLE, more.getVisibility());

        more.performClick();
        DepartmentDialogFragment dialog = null;
        // Everything is re-read each round, because the dialog is added by a fragment transaction
        // that runs on the looper and its list binds rows only after layout.
        List<String> names = new ArrayList<>();
        RecyclerView column = null;
        // Stops once four names are collected, or after 50 rounds.
        for (int i = 0; i < 50 && names.size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            dialog = (DepartmentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DepartmentDialogFragment");
            // Cleared first so a partial pass from an earlier round cannot leave duplicates.
            names.clear();
            // The fragment may not be committed yet, or its view not created, so both cases yield
            // no column and the round is retried.
            column = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.rv_department_column);
            if (column != null) {
                // Each row contributes its shown texts; the exact list asserted below means each
                // row yields just its department name.
                for (int r = 0; r < column.getChildCount(); r++) texts(column.getChildAt(r), names);
            }
        }
        assertNotNull("the departments dialog did not open", dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Order matters: the dialog must keep the fixture's order and include Seat D, which the
        // detail screen leaves out.
        assertEquals("[Seat A, Seat B, Seat C, Seat D]", names.toString());

        // Child 3 is the fourth row, Seat D; its code S4 must reach the department detail as the
        // "code" extra.
        column.getChildAt(3).performClick();
        // A fragment starts activities through its host, so the intent is recorded on the detail
        // activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tapped department opened nothing", next);
        assertEquals(DtBusiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S4", next.getStringExtra("code"));
    }

    /**
     * Depth-first walk that appends the text of each shown, non-empty TextView in child order;
     * isShown drops views that are hidden themselves or sit under a hidden parent, and empty
     * labels are skipped.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
