/*
 * Checks that the group management page, with the online hiding switch on, shows only two groups,
 * and that toggling one of them rewrites the stored group list with all four default groups still
 * in order. setUp starts a local backend and points the silver.server property at it. It then
 * keeps the current stored group string, writes the default groups and stores the hiding config;
 * tearDown undoes each of those steps. The test opens the settings activity on page index 2 and
 * polls until the group page's list has its rows, clicks a switch, then reads the groups back from
 * storage.
 */
package com.soltetec.newstar.module.quote.setting.fragment.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.MmkvUtils;
import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
 * The group management page (the stock settings' third page, OptionalGroupFragment) with the online switch
 * hide_hk_us_stock on lists the groups without 港股 and 美股; switching a shown group's display saves the group list,
 * and the hidden overseas groups stay in it.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalGroupFragmentTest {
    /**
     * Key of the group list string inside the group storage key's store; setUp reads it and
     * tearDown restores or removes it.
     */
    private static final String GROUPS = "optional_stock_group_key";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private String storedGroups;

    @Before
    public void setUp() throws Exception {
        // The backend must be started before url() is read for the property on the next line.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
        // Read before the defaults are written so tearDown can put the earlier list back; a null
        // or empty value means nothing was stored and the key is removed instead.
        storedGroups = MmkvUtils.getString3(OptionalManager.getGroupStorageKey(), GROUPS);
        // Starts the run from the default groups, so the final assertion compares against a known
        // starting list.
        OptionalManager.saveGroupNames(OptionalManager.createDefaultGroups(), OptionalManager.getGroupStorageKey());
        HashMap<String, String> config = new HashMap<>();
        config.put("hide_hk_us_stock", "1");
        // The value "1" turns the hiding switch on for the page opened in the test.
        OnlineConfigManager.getInstance().store.saveAll(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() {
        // The group list is the app's own stored value: put back what was there for the tests that follow.
        if (storedGroups == null || storedGroups.isEmpty()) {
            MmkvUtils.removeKey(OptionalManager.getGroupStorageKey(), GROUPS);
        } else {
            MmkvUtils.putString2(OptionalManager.getGroupStorageKey(), GROUPS, storedGroups);
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void switchingAGroupWhileOverseasGroupsAreHiddenKeepsThemSaved() {
        // Index 2 selects the third page, the group page; the empty string is passed as is.
        Intent intent = OptionalStockSettingActivity.createIntent(RuntimeEnvironment.getApplication(), "", 2);
        OptionalStockSettingActivity settings = Robolectric.buildActivity(OptionalStockSettingActivity.class, intent).setup().visible().get();
        RecyclerView rows = null;
        // Up to 50 rounds of 100 ms looper time, until the group fragment has a view and its list
        // holds at least two children; rows stays null if the fragment never gets a view.
        for (int i = 0; i < 50 && (rows == null || rows.getChildCount() < 2); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OptionalGroupFragment && fragment.getView() != null) {
                    rows = fragment.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        assertNotNull("the group page did not open", rows);
        // Two rows are the four default groups less the two hidden overseas ones.
        assertEquals("the overseas groups are shown", 2, rows.getAdapter().getItemCount());

        // Clicks the switch on the second shown row, which makes the page save the group list.
        rows.getChildAt(1).findViewById(R.id.switchButtonLayout).performClick();

        // Names are read back from storage, not from the adapter, so the check covers what was
        // written.
        List<String> saved = new ArrayList<>();
        for (GroupStockName group : OptionalManager.loadGroupNames(OptionalManager.getGroupStorageKey())) {
            saved.add(group.getGroupName());
        }
        // The overseas groups keep their places in the saved list even though the page never
        // showed them.
        assertEquals(Arrays.asList("全部", "沪深", "港股", "美股"), saved);
    }
}
