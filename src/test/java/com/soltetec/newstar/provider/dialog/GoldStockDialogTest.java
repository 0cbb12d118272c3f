/*
 * Shows a GoldStockDialog over a plain activity, with the local backend set as the server. It
 * checks that the dialog is showing, that it is the latest dialog Robolectric recorded, and that
 * it holds the ProgressContent ad area, then dismisses it. The backend's data folder is left
 * empty, so no prepared ad reply exists.
 */
package com.soltetec.newstar.provider.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gold stock dialog opens over the page that creates it, with its ad area loading while the ad is fetched, and
 * closes again.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldStockDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Started before the dialog exists, so any fetch the dialog makes while showing goes to
        // the local backend.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theDialogOpensOverThePageAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoldStockDialog dialog = new GoldStockDialog(host);

        dialog.show();
        assertTrue(dialog.isShowing());
        // assertSame checks identity, so it fails if another dialog was shown after this one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        ProgressContent ad = dialog.findViewById(R.id.pc);
        assertNotNull("the ad area is laid out", ad);

        dialog.dismiss();
        // Dismissing takes effect at once, so no looper idling is needed before the check.
        assertFalse(dialog.isShowing());
    }
}
