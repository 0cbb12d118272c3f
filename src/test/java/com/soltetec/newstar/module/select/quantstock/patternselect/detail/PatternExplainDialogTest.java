/*
 * Starts the pattern detail against a local backend whose data folder is a test resource, lays out
 * the fragment's page at phone size before resume, and polls until a list header that holds the
 * description icon shows the expected best day. It then taps the icon, checks that the newest
 * dialog is a showing RecentExplainDialog, and taps tv_known to check that it closes. The server
 * is started once for the class, and its address is passed through silver.server.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail;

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
import androidx.recyclerview.widget.RecyclerView;
import app.dialog6.RecentExplainDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A pattern's detail (opened as the pattern list opens it): its one-year record shows the pattern's best day from the
 * server, and the record's description icon opens the explanation dialog, which its button closes.
 * Data: src/test/resources/a/pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternExplainDialogTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // The resource folder is found on the test classpath and turned into a File through its
        // URI, which needs the resources to sit as plain files.
        backend = new LocalBackend(new File(PatternExplainDialogTest.class.getResource("/a/pattern").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms real sleep plus 100 ms of looper time; on timeout it returns
        // and the asserts report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The list's header that holds the one-year record, laid out on a phone-sized list. */
    private static View oneYearHeader(RecyclerView list) {
        // Only header positions are scanned, since BaseQuickAdapter places headers before data
        // rows; the one-year record is the header that contains img_description.
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        for (int position = 0; position < headers; position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // Each position is laid out after scrolling so that its holder is bound; a null result
            // means that no header holds the icon yet.
            if (holder != null && holder.itemView.findViewById(R.id.img_description) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void theDescriptionIconOfTheOneYearRecordOpensTheExplanation() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatternDetailActivity.Companion.start(host, "WD", "main_shape_xuangu");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PatternDetailActivity> controller = Robolectric.buildActivity(PatternDetailActivity.class, intent);
        // create and start without resume leave room to lay the page out at phone size first, so
        // the screen reaches its header before the server's answer is handled; postCreate and
        // resume follow.
        controller.create().start();
        View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        PatternDetailActivity detail = controller.postCreate(null).resume().visible().get();

        RecyclerView list = detail.findViewById(R.id.rv_period_select);
        // The expected text is best_select_day formatted with 5, the best day the served record
        // must carry for the wait to end.
        String bestDay = String.format(detail.getString(R.string.best_select_day), "5");
        await(() -> {
            // The adapter stays null until the screen sets it, so the probe checks it before
            // searching the headers.
            View header = list.getAdapter() == null ? null : oneYearHeader(list);
            return header != null && bestDay.equals(((TextView) header.findViewById(R.id.history_win_day)).getText().toString());
        });
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /shape/api/1/shape/history/info"));
        View header = oneYearHeader(list);
        assertNotNull("no one-year record in the list", header);
        assertEquals(bestDay, ((TextView) header.findViewById(R.id.history_win_day)).getText().toString());

        header.findViewById(R.id.img_description).performClick();
        // Running the looper lets the click's posted work show the dialog before the latest one is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("latest dialog: " + dialog, dialog instanceof RecentExplainDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_known).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
