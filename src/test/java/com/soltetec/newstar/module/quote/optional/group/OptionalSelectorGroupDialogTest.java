/*
 * Moves the watched stock from one of the reader's groups to another through the real UI under
 * Robolectric. setUp writes canned group replies, logs a reader in, and stores the own groups 长线
 * and 短线 with the stock in 长线. The test opens the selector from the stock's row popup, unticks 长线
 * and ticks 短线, then submits. It waits for both server calls and checks the stock's groups, that
 * it is still on the watch list, and that the selector has closed. The helpers poll with short
 * looper steps and re-query views, because every screen appears asynchronously.
 */
package com.soltetec.newstar.module.quote.optional.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.optional2.OptionalStockGroupManager;
import app.user.UserHelper;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.optional.OptionalTabStocksFragment;
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A logged-in reader's watch list (main screen, optional tab): the row popup's "edit groups" entry opens the group
 * selector (OptionalSelectorGroupDialog) listing the reader's own groups with the stock's current ones ticked; changing
 * the ticks and submitting moves the stock between those groups, closes the selector and sends both changes (join:
 * POST rjhy-optional api/1/android/hxg/stock/add, leave: api/1/android/hxg/more/group/stock/delete).
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalSelectorGroupDialogTest {
    /**
     * These paths key the canned replies; each reply file is named after the POST method and one
     * of these paths.
     */
    private static final String ADD_GROUP = "/rjhy-optional/api/1/android/hxg/group/addGroup";
    private static final String GROUP_COUNT = "/rjhy-optional/api/1/android/hxg/group/residue/count";

    /**
     * A fresh folder for each test, so canned replies do not carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * The single watched stock whose row, popup and groups the test drives; setUp adds it and
     * tearDown removes it.
     */
    private final Stock moutai = new Stock();

    /**
     * Writes a JSON reply at data/POST<path>.json, creating the nested folders the path implies
     * first.
     */
    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, "POST" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The group count of 17 and the add-group reply with id g3 are the same canned data as in
        // the new-group test.
        serve(data, GROUP_COUNT, "{\"code\":1,\"data\":17}");
        serve(data, ADD_GROUP, "{\"code\":1,\"data\":{\"id\":\"g3\",\"groupName\":\"打板\"}}");
        backend = new LocalBackend(data, 0).start();
        // Points the app at the local backend; the property is cleared in tearDown.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The reader must be logged in, because openSelector asserts that the popup's group edit
        // is visible.
        UserHelper.getInstance().login(user, false);
        // Default groups come first, then the own groups g1 and g2. Only the own groups appear in
        // the selector rows this test expects.
        List<GroupStockName> groups = new ArrayList<>(OptionalManager.createDefaultGroups());
        groups.add(new GroupStockName("g1", "长线", 0, 0));
        groups.add(new GroupStockName("g2", "短线", 0, 0));
        OptionalStockGroupManager.Companion.saveGroupStockNames(groups);
        moutai.name = "贵州茅台";
        moutai.market = "sh";
        moutai.symbol = "600519";
        moutai.exchange = "SHA";
        OptionalManager.addStocks(Collections.singletonList(moutai));
        // Puts the stock in 长线 only, which gives the starting state [长线:true, 短线:false].
        OptionalManager.addStockToGroupIfAbsent(moutai, "长线");
    }

    @After
    public void tearDown() {
        OptionalManager.removeStock(moutai);
        UserHelper.getInstance().logout();
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void editingTheGroupsOfAWatchedStockMovesItBetweenTheReadersGroups() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        OptionalSelectorGroupDialog dialog = openSelector(main);
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        // Starting state from setUp: only 长线 is ticked, and submit is at full alpha.
        assertEquals("[长线:true, 短线:false]", groupRows(list).toString());
        assertEquals(1.0f, dialog.getDialog().findViewById(R.id.submitText).getAlpha(), 0.01f);

        // Unticking the only ticked group must dim submit to 0.3; the 300 ms idle lets the click's
        // effects run before alpha is read.
        row(list, "长线").performClick();
        idle(300);
        assertEquals(0.3f, dialog.getDialog().findViewById(R.id.submitText).getAlpha(), 0.01f);
        // Ticking 短线 after unticking 长线 gives the expected swap [长线:false, 短线:true].
        row(list, "短线").performClick();
        idle(300);
        assertEquals("[长线:false, 短线:true]", groupRows(list).toString());
        dialog.getDialog().findViewById(R.id.submitText).performClick();
        // the dismissal is a posted fragment transaction: run the main looper at least once even when both requests
        // already reached the backend before the wait below starts
        idle(100);
        // The loop waits until both the leave and the join requests are recorded, up to 80 steps
        // of 100 ms, and stops as soon as both are present.
        for (int i = 0; i < 80 && !(backend.requests().contains("POST /rjhy-optional/api/1/android/hxg/more/group/stock/delete")
                && backend.requests().contains("POST /rjhy-optional/api/1/android/hxg/stock/add")); i++) {
            idle(100);
        }

        // Checks the local result: the stock is in 短线, out of 长线, and still watched, so leaving a
        // group does not drop it from the watch list.
        List<String> nowIn = OptionalManager.getGroupsContaining(moutai);
        assertTrue("the stock did not join the ticked group: " + nowIn, nowIn.contains("短线"));
        assertFalse("the stock stayed in the unticked group: " + nowIn, nowIn.contains("长线"));
        assertTrue("the stock left the watch list", OptionalManager.isOptional(moutai));
        // isAdded being false means the selector fragment was dismissed after the submit.
        assertFalse("the selector stayed open", dialog.isAdded());
        assertTrue("the join was not sent", backend.requests().contains("POST /rjhy-optional/api/1/android/hxg/stock/add"));
        assertTrue("the leave was not sent", backend.requests().contains("POST /rjhy-optional/api/1/android/hxg/more/group/stock/delete"));
    }

    /**
     * Opens the optional tab, waits for the stock's bound row and long-presses its name to open
     * the row popup. It then taps the group edit entry and waits until the selector's list has
     * bound its rows. The method returns the selector once the popup has closed.
     */
    private OptionalSelectorGroupDialog openSelector(MainActivity main) throws Exception {
        idle(100);
        main.findViewById(R.id.tv_optional).performClick();
        RecyclerView stocks = null;
        View nameView = null;
        // Allows up to 100 steps of 100 ms, re-finding the tab fragment each time, because its
        // view and rows appear asynchronously.
        for (int i = 0; i < 100 && nameView == null; i++) {
            idle(100);
            OptionalTabStocksFragment tab = find(main.getSupportFragmentManager(), OptionalTabStocksFragment.class);
            if (tab != null && tab.getView() != null) {
                stocks = tab.getView().findViewById(R.id.rv_optional_stock_list);
                layout(stocks);
                for (int r = 0; r < stocks.getChildCount(); r++) {
                    TextView name = stocks.getChildAt(r).findViewById(R.id.tv_stock_name);
                    if (name != null && "贵州茅台".contentEquals(name.getText())) nameView = name;
                }
            }
        }
        assertNotNull("the watched stock is not on the watch list", nameView);
        nameView.performLongClick();
        // Robolectric's shadow application returns the most recently shown PopupWindow, which is
        // expected to be the one the long press just opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the row popup did not open", popup);
        View modify = popup.getContentView().findViewById(R.id.tv_modify_text);
        assertEquals("the row popup offers no group edit to a logged-in reader", View.VISIBLE, modify.getVisibility());
        modify.performClick();

        OptionalSelectorGroupDialog dialog = null;
        RecyclerView list = null;
        // Waits for at least three children, the new-group row and one row for each own group,
        // re-laying out the list each time.
        for (int i = 0; i < 50 && (list == null || list.getChildCount() < 3); i++) {
            idle(100);
            dialog = (OptionalSelectorGroupDialog) main.getSupportFragmentManager().findFragmentByTag("OptionalSelectorGroupDialog");
            if (dialog != null && dialog.getDialog() != null) {
                list = dialog.getDialog().findViewById(R.id.recyclerView);
                layout(list);
            }
        }
        assertNotNull("the group edit opened no selector", dialog);
        assertTrue(dialog.getDialog().isShowing());
        // The popup must close once the selector opens.
        assertFalse("the row popup stayed open", popup.isShowing());
        return dialog;
    }

    /**
     * Returns the bound row whose groupName text equals the name, or throws an AssertionError that
     * names the missing group.
     */
    private static View row(RecyclerView list, String group) {
        for (int r = 0; r < list.getChildCount(); r++) {
            TextView name = list.getChildAt(r).findViewById(R.id.groupName);
            if (name != null && group.contentEquals(name.getText())) return list.getChildAt(r);
        }
        throw new AssertionError("no row for " + group);
    }

    /**
     * Lists each bound row as name:checked; rows without both a groupName and a checkBox view are
     * left out.
     */
    private static List<String> groupRows(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            View child = list.getChildAt(r);
            TextView name = child.findViewById(R.id.groupName);
            CheckBox box = child.findViewById(R.id.checkBox);
            if (name == null || box == null) continue;
            out.add(name.getText() + ":" + box.isChecked());
        }
        return out;
    }

    /**
     * Measures the list exactly 1080 px wide and at most 1920 px tall, then lays it out, so its
     * rows are created and bound. A null list is ignored.
     */
    private static void layout(RecyclerView list) {
        if (list == null) return;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /**
     * Runs the main looper forward by the given time, then sleeps 20 ms of real time so other
     * threads can post their results.
     */
    private static void idle(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /**
     * Depth-first search for the first visible fragment of the type. It only descends into added
     * fragments, because getChildFragmentManager throws on an unattached fragment.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
