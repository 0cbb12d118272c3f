/*
 * Drives the buy page of TradePlaceFragment in DynamicActivity against one local backend for the
 * whole class, writing JSON answers into its data folder before the page asks for them. Each test
 * records how many requests were already logged, so requests() sees only its own. The
 * silver.server property is set before each test and cleared after it. openBuyPage logs in a trade
 * account, stores limit-order settings and a HK stock in StockCache, opens the page and waits for
 * its availability request. The tests then either confirm a limit buy or step the quantity field.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.model.TradeSettings;
import com.lorneza.trade.view.AddAndSubPriceView;
import com.lorneza.trade.view.AddAndSubView;
import com.sina.ggt.httpprovider.data.TradeUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The buy/sell page, opened as the trade screens open it: the dynamic page hosting
 * TradePlaceFragment with a stock. With the trade account logged in, it asks what can be traded,
 * and a limit buy entered and confirmed is sent as an order; the new order's details open next.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePlaceFragmentTest {
    /**
     * The availability path is answered by openBuyPage and the order path by the order test. The
     * detail path is never answered here; it is only awaited and checked.
     */
    private static final String AVAIL_PATH = "/trade/index/portfolioSymbol";
    private static final String ORDER_PATH = "/trade/index/orderActionAdd";
    private static final String DETAIL_PATH = "/trade/index/orderDetail";

    // One backend for the class: the app keeps each Retrofit service for the whole run, so a second
    // backend on another port would never be asked.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static File data;
    /**
     * The number of requests the shared backend had logged when this test began.
     */
    private int requestsBefore;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
        // The backend is kept running, so the offset stands in for a fresh request log. For
        // example, with 3 requests already logged, this test's first request sits at index 3.
        requestsBefore = backend.requests().size();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /** The requests made during this test. */
    private List<String> requests() {
        List<String> all = backend.requests();
        return all.subList(requestsBefore, all.size());
    }

    /**
     * The answer is written to data/POST + path + .json, for example
     * data/POST/trade/index/orderActionAdd.json. The folder is class-wide, so an answer stays in
     * place for every later test.
     */
    private void answer(String path, String json) throws Exception {
        File file = new File(data, "POST" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Waits up to 50 rounds for the path to show in this test's requests. It then always runs a
     * further 300 ms of sleep and looper time, so the callbacks that follow a logged request have
     * run.
     */
    private void waitFor(String path) throws Exception {
        for (int i = 0; i < 50 && !requests().toString().contains(path); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * A view must match the id and also have a click listener, so a non-clickable view that reuses
     * the id is skipped.
     */
    private static View clickable(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The buy page of a HK stock, with the trade account logged in, after it asked what can be traded. */
    private DynamicActivity openBuyPage() throws Exception {
        // Nothing to sell and 100000 HKD of buying power, well above a buy of 100 at 320.2
        // (32020).
        answer(AVAIL_PATH, "{\"status\":0,\"info\":\"\",\"data\":{\"avail_sell_qty\":\"0\",\"avail_pp\":\"100000\","
                + "\"total_avail_cash\":\"100000\",\"total_avail_cash_pp\":\"100000\",\"total_avail_margin\":\"100000\","
                + "\"total_avail_margin_pp\":\"100000\",\"ccy\":\"HKD\",\"trade_as_cfd\":\"0\"}}");

        // The trade account, logged in to trade, and the settings an earlier trade page loaded.
        AccountManager account = AccountManager.init(RuntimeEnvironment.getApplication());
        // Account type "3", derivative risk "2" and token T1 make up the logged-in trade account.
        TradeUser user = new TradeUser();
        user.setAccount_type("3");
        user.setDerivative_risk("2");
        account.setUser(user);
        account.setTradeToken("T1");
        // HKEX offers only the LMT order type, stored under "tradeSettings".
        TradeSettings.Type limit = new TradeSettings.Type();
        limit.setCode("LMT");
        limit.setValue("Limit");
        TradeSettings.MarketType hk = new TradeSettings.MarketType();
        hk.setExchange("HKEX");
        hk.setTypes(Collections.singletonList(limit));
        TradeSettings settings = new TradeSettings();
        settings.setOrder_type(Collections.singletonList(hk));
        StockCache.getInstance().put("tradeSettings", settings);

        Stock stock = new Stock();
        stock.name = "Tencent";
        stock.symbol = "00700";
        stock.market = "hk";
        stock.exchange = "HKEX";
        stock.dynaQuotation = new DynaQuotation();
        stock.dynaQuotation.lastPrice = 320.2;
        StockCache.getInstance().getStock(stock);

        // The page gets the stock as a parcelable under "stock" and the side "B" under "bsflag".
        Bundle args = new Bundle();
        args.putParcelable("stock", stock);
        args.putString("bsflag", "B");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, TradePlaceFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, args);
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        waitFor(AVAIL_PATH);
        return page;
    }

    @Test
    public void aConfirmedLimitBuyIsSentAndItsDetailsOpen() throws Exception {
        // Answered before the page opens, so the order request finds its file.
        answer(ORDER_PATH, "{\"status\":0,\"info\":\"\",\"data\":{\"order_no\":\"A9\"}}");
        DynamicActivity page = openBuyPage();

        ((AddAndSubPriceView) page.findViewById(R.id.text_trade_place_price)).setTextNum(320.2);
        ((AddAndSubView) page.findViewById(R.id.text_trade_place_qty)).setTextNum(100);
        // The looper is run so the confirm dialog is created and shown before the latest dialog is
        // read.
        page.findViewById(R.id.button_trade_place_submit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirm dialog", confirm != null && confirm.isShowing());
        // The confirm button of the dialog (its content may reuse the button's id).
        View buy = clickable(confirm.getWindow().getDecorView(), R.id.dialog_common_right);
        assertTrue("no confirm button", buy != null);
        buy.performClick();
        waitFor(DETAIL_PATH);

        List<String> requests = requests();
        boolean ordered = false;
        boolean details = false;
        // ordered latches at the first order request. details counts only a detail request logged
        // after that, so a detail request made before any order does not pass.
        for (String request : requests) {
            ordered |= request.startsWith("POST " + ORDER_PATH);
            details |= ordered && request.startsWith("POST " + DETAIL_PATH);
        }
        assertTrue(requests.toString(), ordered);
        assertTrue(requests.toString(), details);
    }

    @Test
    public void aQuantityOfOnlyADotSteppedUpShowsTheTradingUnit() throws Exception {
        AddAndSubView qty = openBuyPage().findViewById(R.id.text_trade_place_qty);
        // The field holds only "." before the add button is tapped, and it must then read "1".
        qty.getEditText().setText(".");
        qty.findViewById(R.id.view_add).performClick();
        assertEquals("1", qty.getTextNum());
    }
}
