/*
 * Exercises the sell checks of LorroRixActivity against a LocalBackend that answers from JSON
 * files in a temporary folder. Here the folder, server and login are made afresh before each test
 * and the server is stopped after it, so the request log holds only that test's requests. The test
 * opens page 1 and waits for the available count. It then types a sell above that count and reads
 * the refusal through toastText, and finally types a sell within the count and stops at the
 * confirmation dialog without confirming it.
 */
package com.example.lorrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.example.lorrorix.buysell.BuyAndSellFragment;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The sell page of simulated trading (LorroRixActivity page 1, as a position row's "sell" opens it): of 300 shares
 * held only the 200 available may be sold; a sell of 300 is refused with the quantity notice and never sent, while a
 * sell of the 200 available goes on to the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class SellOrderChecksTest {
    private static final String TRADE = "rjhy-promotion-gateway/popularize/api/1/trade/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Of holdNum 300, availableNum 200 is what the sell page lets the user sell.
        write(data, "GET/" + TRADE + "holdPosition.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"availAssert\":\"50000.00\","
                + "\"frozenAssert\":\"0\",\"initAssert\":\"100000\",\"allPosition\":[{\"market\":\"sh\",\"stockCode\":\"600000\","
                + "\"stockName\":\"浦发银行\",\"holdNum\":\"300\",\"availableNum\":\"200\",\"basePrice\":\"10.00\","
                + "\"dealAssertTotal\":\"3000\"}]}}");
        // Served as an accepted order, though the test never confirms one.
        write(data, "POST/" + TRADE + "sellOrBuy.json", "{\"code\":1,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        // Set before the activity builds its clients; tearDown clears it again.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 200 rounds of 50 ms sleep plus 100 ms of main-looper time; it returns quietly on
     * timeout and callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns null before any toast. The app's toasts carry their text in their own TextView,
     * which is read here; any other toast falls back to the text Robolectric recorded.
     */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aSellOfMoreThanTheAvailableSharesIsRefused() throws InterruptedException {
        Stock stock = new Stock();
        stock.symbol = "600000";
        stock.name = "浦发银行";
        stock.market = "SH";
        stock.exchange = "SHA";
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Page 1 opens on the sell tab, as a position row's "sell" does.
        LorroRixActivity.Companion.startWithDetails(mine, 1, stock, "mySimulate", "type_simulate_trade", "", -1);
        LorroRixActivity screen = Robolectric.buildActivity(LorroRixActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the BuyAndSellFragment whose "type" argument is 1, the sell page.
            if (fragment instanceof BuyAndSellFragment && fragment.requireArguments().getInt("type") == 1) {
                page = fragment.requireView();
            }
        }
        assertNotNull("no sell page", page);
        // The sell page reuses the tv_can_buy view for its sellable count.
        TextView canSell = page.findViewById(R.id.tv_can_buy);
        String twoHundred = page.getContext().getString(R.string.can_sell_stock, "200");
        // Waits until the count shows the 200 available shares, not the 300 held.
        await(() -> twoHundred.contentEquals(canSell.getText()));
        assertEquals(twoHundred, canSell.getText().toString());

        ((EditText) page.findViewById(R.id.tv_sim_delegation_price)).setText("10.00");
        ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).setText("300");
        // Latest dialog before the click, so that a dialog opened by it can be told apart.
        Dialog before = ShadowDialog.getLatestDialog();
        String refused = page.getContext().getString(R.string.delegate_num_not_want);
        page.findViewById(R.id.btn_buy_sell).performClick();
        // 300 is more than the 200 available, so the check answers with the delegate_num_not_want
        // toast.
        await(() -> refused.equals(toastText()));
        assertEquals(refused, toastText());
        // Passes when no dialog opened after the click, or when the latest one is not showing.
        assertTrue("a confirmation opened for a refused sell", ShadowDialog.getLatestDialog() == before
                || !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) page.findViewById(R.id.tv_sim_delegation_num)).setText("200");
        // 200 equals the available shares, so the check passes and the confirmation opens.
        page.findViewById(R.id.btn_buy_sell).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm != before && confirm.isShowing());
        assertEquals("600000 浦发银行", ((TextView) confirm.findViewById(R.id.tvOperation)).getText().toString());
        // Nothing is posted, because the confirmation is never accepted; this test's own server
        // holds only this test's requests.
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("POST /" + TRADE + "sellOrBuy")));
    }
}
