/*
 * Robolectric test that opens the HSI index page for a logged-in reader and walks the watch-list
 * button through add, the set-optional popup and delete. Along the way it checks the local watch
 * state, the button labels' visibility and the requests the HTTP LocalBackend recorded. setUp
 * starts a per-test backend over an empty temporary folder, publishes its URL as silver.server,
 * logs in and stores the default watch groups. tearDown removes the index from the watch list and
 * undoes the rest. The Stock checked against OptionalManager is built by StockUtils.fromHkIndex
 * from the same HKIndex that opens the page.
 */
package com.soltetec.newstar.module.quote.detail.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.user.UserHelper;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import app.optional2.OptionalStockGroupManager;
import app.util2.StockUtils;
import com.nortevio.ngt.quotation.data.HKIndex;
import com.soltetec.newstar.module.quote.detail.HKIndexFragment;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A logged-in reader on a Hong Kong index page (HKIndexFragment, opened as the quote lists open an HKIndex) adds the
 * index to the watch list with the add/remove button, which then shows the watch-list settings state; tapping it again
 * opens the set-optional popup (DeleteOptionalFloatLayerWindow) by the settings button instead of removing at once;
 * the popup's delete takes the index off the watch list, closes the popup and turns the button back to "add". Both
 * changes are sent for the reader (POST rjhy-optional api/1/android/hxg/stock/add, api/1/stock/delete).
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteOptionalFloatLayerWindowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Filled in setUp; the intent, the watch-list checks and tearDown's removal all derive from
     * it, so they refer to one index.
     */
    private final HKIndex hsi = new HKIndex();

    @Before
    public void setUp() throws Exception {
        // A new empty folder per test means the backend starts with no stored data.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // a logged-in reader's groups are the ones the group sync stored: the default ones
        OptionalStockGroupManager.Companion.saveGroupStockNames(OptionalManager.createDefaultGroups());
        hsi.name = "恒生指数";
        hsi.code = "HSI";
        hsi.market = "HKINDEX";
        hsi.exchange = "HKIDX";
    }

    @After
    public void tearDown() {
        // Runs after a failed test too, so a watched index does not carry into another test.
        OptionalManager.removeStock(StockUtils.fromHkIndex(hsi));
        UserHelper.getInstance().logout();
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aWatchedIndexOpensTheSetOptionalPopupWhoseDeleteUnwatchesIt() throws Exception {
        // OptionalManager is queried with this Stock form, while the activity itself is opened
        // with the HKIndex.
        Stock index = StockUtils.fromHkIndex(hsi);
        Intent intent = QuotationDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), hsi, "other");
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().visible().get();
        HKIndexFragment page = null;
        // Up to 50 rounds of 100 ms main-looper time, with no real sleeps, until the page has a
        // view.
        for (int i = 0; i < 50 && (page == null || page.getView() == null); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            page = find(detail.getSupportFragmentManager(), HKIndexFragment.class);
        }
        assertNotNull("the HK index page did not open", page);
        View root = page.getView();
        // Another 300 ms of looper time lets the page settle before the starting state, not
        // watched, is asserted.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(OptionalManager.isOptional(index));
        // The first tap adds; afterwards the settings label is VISIBLE and the add label is GONE.
        root.findViewById(R.id.fl_add_remove_optional).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue("add left the index off the watch list", OptionalManager.isOptional(index));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_setting_optional).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_add_optional).getVisibility());

        // A second tap, with the button now in its settings state, must open a popup and leave the
        // index watched.
        root.findViewById(R.id.fl_add_remove_optional).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup opened", popup);
        assertTrue(popup.isShowing());
        View delete = popup.getContentView().findViewById(R.id.tv_delete);
        // tv_delete and tv_edit together identify the set-optional popup rather than some other
        // popup.
        assertNotNull("the popup is not the set-optional popup", delete);
        assertNotNull(popup.getContentView().findViewById(R.id.tv_edit));
        assertTrue("the tap removed before asking", OptionalManager.isOptional(index));

        delete.performClick();
        // 500 ms of looper time lets the delete update local state and dismiss the popup.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse("delete left the index on the watch list", OptionalManager.isOptional(index));
        assertFalse("the popup stayed open", popup.isShowing());
        // The log is polled with real sleeps, up to 50 rounds, until the delete request appears;
        // the add request is checked only after that.
        for (int i = 0; i < 50 && !backend.requests().contains("POST /rjhy-optional/api/1/stock/delete"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("the add was not sent for the reader", backend.requests().contains("POST /rjhy-optional/api/1/android/hxg/stock/add"));
        assertTrue("the delete was not sent for the reader", backend.requests().contains("POST /rjhy-optional/api/1/stock/delete"));
        // After the delete, the button shows its add label again.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_add_optional).getVisibility());
    }

    /**
     * Returns the first fragment of the type, searching added fragments' children depth-first; the
     * caller's loop checks getView() itself.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
