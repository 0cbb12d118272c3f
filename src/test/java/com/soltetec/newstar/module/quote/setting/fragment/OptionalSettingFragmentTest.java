/*
 * Tests deleting a watched stock from the watch-list management page under Robolectric on a 360 by
 * 800 dp screen. setUp adds two stocks through OptionalManager and tearDown removes both, so each
 * test starts and ends with the same watch list. The test builds OptionalStockSettingActivity with
 * page index 0 and waits for the visible OptionalSettingFragment to show both rows. It checks one
 * row's box, taps delete, confirms in the latest dialog and waits for one row to be left. It then
 * checks OptionalManager membership and the remaining row.
 */
package com.soltetec.newstar.module.quote.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch-list management page (OptionalStockSettingActivity.createIntent(context, "", 0), as the watch-list settings
 * open it) shows on its first page (OptionalSettingFragment) the reader's watched stocks with name and code; a row's
 * check box selects it, delete asks for confirmation in a message dialog, and confirming takes just that stock off the
 * watch list and out of the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OptionalSettingFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Built with name, symbol, market and exchange only; the same instances are used to add, check
     * and remove.
     */
    private final Stock pufa = stock("浦发银行", "600000", "sh", "SHA");
    private final Stock pingan = stock("平安银行", "000001", "sz", "SZA");

    private static Stock stock(String name, String symbol, String market, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.symbol = symbol;
        stock.market = market;
        stock.exchange = exchange;
        return stock;
    }

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        // pufa is added first and pingan second, and the page lists pingan on top, the last one
        // added.
        OptionalManager.addStock(RuntimeEnvironment.getApplication(), pufa);
        OptionalManager.addStock(RuntimeEnvironment.getApplication(), pingan);
    }

    @After
    public void tearDown() {
        OptionalManager.removeStock(pufa);
        OptionalManager.removeStock(pingan);
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aCheckedStockIsDeletedFromTheWatchListAfterConfirming() throws Exception {
        // Guards that setUp's additions took hold before any screen is built.
        assertTrue(OptionalManager.isOptional(pufa) && OptionalManager.isOptional(pingan));
        Intent intent = OptionalStockSettingActivity.createIntent(RuntimeEnvironment.getApplication(), "", 0);
        OptionalStockSettingActivity settings = Robolectric.buildActivity(OptionalStockSettingActivity.class, intent).setup().visible().get();

        RecyclerView list = null;
        List<String> rows = new ArrayList<>();
        // Four entries mean two rows, since rows adds name and code per stock. Only a visible
        // OptionalSettingFragment counts, and list is cleared each round so a fragment that went
        // away is not used.
        for (int i = 0; i < 50 && rows.size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            list = null;
            for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OptionalSettingFragment && fragment.getView() != null && fragment.isVisible()) {
                    list = fragment.getView().findViewById(R.id.rv_optional_setting_fragment);
                }
            }
            rows = rows(list);
        }
        assertNotNull("the management page did not open", list);
        assertEquals("[平安银行, 000001, 浦发银行, 600000]", rows.toString());

        // Child 0 is the pingan row, per the order asserted above; tapping its container, not the
        // box itself, must check the box.
        View pinganRow = list.getChildAt(0);
        pinganRow.findViewById(R.id.fl_checkbox_container).performClick();
        assertTrue(((CheckBox) pinganRow.findViewById(R.id.check_box)).isChecked());
        settings.findViewById(R.id.tv_delete).performClick();
        // 300 ms of looper time lets the dialog show before it is fetched.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("delete asked nothing", confirm);
        assertTrue(confirm.isShowing());
        // The right button confirms the deletion.
        confirm.findViewById(R.id.right).performClick();

        // Waits until two entries, one stock row, are left, reading the same list view again each
        // round.
        for (int i = 0; i < 50 && rows(list).size() != 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse("the confirmed stock is still watched", OptionalManager.isOptional(pingan));
        assertTrue("the other stock was removed too", OptionalManager.isOptional(pufa));
        assertEquals("[浦发银行, 600000]", rows(list).toString());
    }

    /**
     * Adds name and code for each attached child and skips children lacking either view. It
     * neither measures nor lays out, so it depends on the visible activity's own layout.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            TextView name = row.findViewById(R.id.tv_stock_name);
            TextView code = row.findViewById(R.id.tv_stock_id);
            if (name == null || code == null) continue;
            out.add(name.getText().toString());
            out.add(code.getText().toString());
        }
        return out;
    }
}
