/*
 * Seeds the watch list through OptionalManager, builds MainActivity against a LocalBackend whose
 * url is published as the system property silver.server, and taps tv_optional to show the tab. The
 * helpers drive the rest: idle advances the main looper and waits in real time, find walks the
 * fragment tree for the visible OptionalTabStocksFragment, and names reads the rows its
 * RecyclerView has laid out. The test polls until two rows exist, long-presses the second row's
 * name and clicks the popup's tv_left_text. It then polls again and checks the new order and the
 * top row's selected container.
 */
package quote.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.optional.OptionalTabStocksFragment;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The watch list on the main screen's optional tab: a long press on a stock's row opens the row's action popup, and
 * its "置顶" moves that stock to the top of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalItemPopWindowTest {
    /**
     * The rule makes a fresh directory for each test and removes it afterwards, so backend data
     * never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend serves from an empty folder. The property is set before the test builds any
        // activity, and tearDown clears it first so a later test in the same JVM cannot pick up
        // this backend's url.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static Stock stock(String name, String market, String symbol, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.market = market;
        stock.symbol = symbol;
        stock.exchange = exchange;
        return stock;
    }

    /**
     * Depth-first over the manager's fragments: the first visible instance of type wins. The
     * search descends into an added fragment's child manager even when that fragment is not of the
     * type, and getChildFragmentManager is only reached for added fragments. Null when nothing
     * matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Only rows currently attached as children are read, in child order. A child without
     * tv_stock_name is skipped, so the list can be shorter than the child count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_stock_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Runs main-looper tasks due within 100 ms of virtual time, then sleeps 50 ms of real time so
     * work on other threads can post its results for the next round.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    @Test
    public void pinningAStockFromItsRowPopupMovesItToTheTop() throws Exception {
        // Added before MainActivity is built, so both stocks exist when the tab first loads its
        // list.
        OptionalManager.addStocks(Arrays.asList(stock("贵州茅台", "sh", "600519", "SHA"),
                stock("平安银行", "sz", "000001", "SZA")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_optional).performClick();

        RecyclerView list = null;
        // Up to 100 rounds; the tab and its view are looked up again each round because they may
        // not exist yet. The exact 1080x1920 measure and layout make the RecyclerView create its
        // row views, which names counts.
        for (int i = 0; i < 100 && (list == null || names(list).size() < 2); i++) {
            idle();
            OptionalTabStocksFragment tab = find(main.getSupportFragmentManager(), OptionalTabStocksFragment.class);
            if (tab != null && tab.getView() != null) {
                list = tab.getView().findViewById(R.id.rv_optional_stock_list);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
            }
        }
        assertNotNull(list);
        List<String> before = names(list);
        assertEquals(2, before.size());
        // Only membership is checked here: the initial order is whatever the list shows, and the
        // test pins whichever stock is second.
        assertTrue(before.containsAll(Arrays.asList("贵州茅台", "平安银行")));

        String second = before.get(1);
        list.getChildAt(1).findViewById(R.id.tv_stock_name).performLongClick();
        // Robolectric records the latest popup window; if that popup is of another type, the next
        // assertion fails.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof OptionalItemPopWindow);
        TextView pin = popup.getContentView().findViewById(R.id.tv_left_text);
        assertEquals("置顶", pin.getText().toString());
        pin.performClick();
        // Twenty rounds of idling and relayout give the reorder time to reach the adapter and
        // rebind the rows.
        for (int i = 0; i < 20; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }

        // Worked case: before [A, B], pinning B gives [B, A].
        assertEquals(Arrays.asList(second, before.get(0)), names(list));
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_container).isSelected());
    }
}
