/*
 * Serves an empty position list from a local backend, logs a user in and opens simulated trading's
 * buy page for one stock. The test then opens the order-type popup and picks its market-price
 * entry, checking the label before and after and which of the two price rows is visible. setUp
 * sets the backend and server property, and tearDown undoes them.
 */
package app.fentalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.example.lorrorix.LorroRixActivity;
import com.example.lorrorix.R;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * The order-type popup of simulated trading's buy page: tapping the order type opens it, and picking "市价" turns the
 * form into a market order (the price row gives way to the market-price row).
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatePricePopupTest {
    /**
     * Shared path prefix of the trade endpoints, written without a leading slash so it can follow
     * GET/ in the reply file's path.
     */
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File hold = new File(data, "GET/" + TRADE + "holdPosition.json");
        hold.getParentFile().mkdirs();
        // An empty allPosition list: the player holds nothing.
        Files.write(hold.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"86520.50\",\"frozenAssert\":\"0\","
                + "\"initAssert\":\"100000\",\"allPosition\":[]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void pickingMarketPriceTurnsTheBuyFormIntoAMarketOrder() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        // A logged-in user with a token is set up before the screen opens.
        UserHelper.getInstance().login(user, false);
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        stock.exchange = "SHA";
        // opened as a position row's "buy" in "my simulated trading" does
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 0 is the value later looked up in the buy fragment's type argument; the helper only
        // starts an intent from mine, which is then taken to build the real screen.
        LorroRixActivity.Companion.startWithDetails(mine, 0, stock, "mySimulate", "type_simulate_trade", "", -1);
        // getNextStartedActivity hands over the intent that startWithDetails fired, so the screen
        // gets the same extras.
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // Among the screen's fragments, the BuyAndSellFragment whose type argument is 0 is the buy
        // page; if several match, the last one found wins.
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuyAndSellFragment && fragment.requireArguments().getInt("type") == 0) {
                page = fragment.requireView();
            }
        }
        assertNotNull("no buy page", page);
        TextView orderType = page.findViewById(R.id.tv_sim_delegation);
        // Default order type before the popup is used.
        assertEquals("限价委托", orderType.getText().toString());

        page.findViewById(R.id.rl_sim_delegation).performClick();
        ShadowLooper.idleMainLooper();
        // The popup is not among the page's views, so the latest popup window is taken from the
        // shadow application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no order-type popup", popup);
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.cb_marking).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // Picking an entry also closes the popup.
        assertFalse(popup.isShowing());
        assertEquals("市价委托", orderType.getText().toString());
        // A market order shows the market-price row and hides the price-entry row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_marking_price).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_sim_delegation_price).getVisibility());
    }
}
