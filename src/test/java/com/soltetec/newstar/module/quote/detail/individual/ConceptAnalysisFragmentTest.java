/*
 * Tests the concept-theme part of a stock page against two local servers: an HTTP backend that
 * answers the theme request, and a quote server that answers authentication and each stock's name,
 * price and previous-close requests from text-protobuf files. The fragment is hosted with the
 * stock passed as a Quotation argument; open waits for the theme list to fill and then lays the
 * list out so its rows exist as child views. Each test reads those rows: leading-stock names and
 * prices that arrive later from the quote server, the intent sent when a theme's more button is
 * tapped, and the dashes shown when a theme lists no stocks.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.soltetec.newstar.module.quote.list.QuoteListActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The concept part of a stock's page: the fragment asks the server for the stock's concept themes by its market code,
 * lists them, and tapping a theme's "more" opens that theme's stock list (QuoteListActivity) with the extras
 * QuoteListActivity.buildIntent puts: position 0 and a list holding the tapped theme; each theme's two leading stocks
 * show the name, price and change that the quote server sends for them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConceptAnalysisFragmentTest {
    // Set up before the app starts: the app points its quote socket at silver.server when it is created.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The query-less theme reply; the first theme names two stocks as market prefix plus code,
        // which is why quote writes records for both of them.
        write(data, "GET/svc-gmg-quote/api/1/stock/themes.json", "{\"result\":{\"status\":{\"code\":0},\"data\":["
                + "{\"Code\":\"BK0001\",\"Name\":\"白酒\",\"PxChangeRate\":1.52,\"stocks\":\"sh600519,sz000858\"},"
                + "{\"Code\":\"BK0002\",\"Name\":\"消费\",\"PxChangeRate\":-0.31,\"stocks\":\"sh600519\"}"
                + "]}}");
        // 五粮液's page: a concept that names no stocks yet.
        write(data, "GET/svc-gmg-quote/api/1/stock/themes?marketCode=sz000858.json", "{\"result\":{\"status\":{\"code\":0},"
                + "\"data\":[{\"Code\":\"BK0003\",\"Name\":\"新零售\",\"PxChangeRate\":0.5}]}}");
        // Answers the quote server's authentication request with a success result.
        write(data, "Msg_Quotation_ReqAuth.txtpb", "# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n");
        // Price 1520 with previous close 1500; the first test expects the price shown with two
        // decimals, 1520.00.
        quote(data, "sh/600519", "贵州茅台", 1520, 1500);
        quote(data, "sz/000858", "五粮液", 130, 128);
        backend = new LocalBackend(data, 0).start();
        // The quote server is built with the HTTP backend and the app gets only the quote server's
        // address, yet the theme request is still checked on backend's log.
        quotes = new QuoteBackend(data, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        // The quote server, built with backend, stops first.
        quotes.stop();
        backend.stop();
    }

    private static void write(File data, String path, String text) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The quote server's records of one stock: its name (static), last price (dyna) and previous close (statistics). */
    private static void quote(File data, String stock, String name, double price, double preClose) throws Exception {
        // Records sit under a market/code folder, one file per request type, each headed by the
        // reply's message id and proto type.
        write(data, stock + "/Msg_Quotation_ReqStatic.txtpb", "# msg-id: Msg_Quotation_RspStatic\n"
                + "# proto-message: quote.ResponseStatic\n"
                + "StaticData { InstrumentName: \"" + name + "\" }\n");
        write(data, stock + "/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "DynaData { LastPrice: " + price + " Volume: 120 }\n");
        write(data, stock + "/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "StatisticsData { PreClosePrice: " + preClose + " }\n");
    }

    /** The concept part of 贵州茅台's page, with the themes listed. */
    private static ConceptAnalysisFragment open() {
        return open("sh", "600519", "贵州茅台");
    }

    /**
     * Passes the stock under key_stock_data and adds the fragment with commitNow, so its view
     * exists as soon as the call returns.
     */
    private static ConceptAnalysisFragment open(String market, String code, String name) {
        Quotation quotation = new Quotation();
        quotation.market = market;
        quotation.code = code;
        quotation.name = name;
        Bundle args = new Bundle();
        args.putParcelable("key_stock_data", quotation);
        ConceptAnalysisFragment fragment = new ConceptAnalysisFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Up to 100 idles of 100 ms until the adapter holds a theme; it returns even if none
        // arrive, leaving the failure to the assertions.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // RecyclerView creates child rows only on layout, so without this measure and layout at
        // 1080×1920 getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aConceptsLeadingStocksShowTheirNames() throws Exception {
        RecyclerView list = open().getView().findViewById(R.id.recycler_view);
        // Themes are listed before quotes arrive, so this waits until the second name slot shows
        // the second stock, up to 100 rounds of a 50 ms sleep plus 100 ms of idling.
        for (int i = 0; i < 100 && !"五粮液".equals(text(list.getChildAt(0), R.id.tv_quote_name2)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View row = list.getChildAt(0);
        assertEquals("贵州茅台", text(row, R.id.tv_quote_name1));
        assertEquals("1520.00", text(row, R.id.tv_quote_price1));
        assertEquals("五粮液", text(row, R.id.tv_quote_name2));
        assertEquals("130.00", text(row, R.id.tv_quote_price2));
    }

    @Test
    public void tappingAConceptOpensItsStockList() {
        ConceptAnalysisFragment fragment = open();
        FragmentActivity host = fragment.requireActivity();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The theme request joins the page's market and code into one marketCode, sh plus 600519.
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/stock/themes?marketCode=sh600519"));
        // Two themes in the reply give two adapter items.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("白酒", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Tapping more must start QuoteListActivity with position 0 and a one-element list holding
        // only the tapped theme, not every theme in the reply.
        row.findViewById(R.id.rl_more_container).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(QuoteListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("stock_theme_position", -1));
        ArrayList<StockTheme> themes = intent.getParcelableArrayListExtra("stock_list");
        assertEquals(1, themes.size());
        assertEquals("BK0001", themes.get(0).id);
        assertEquals("白酒", themes.get(0).name);
    }

    @Test
    public void aConceptThatNamesNoStocksIsListedWithDashesForItsStocks() {
        RecyclerView list = open("sz", "000858", "五粮液").getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("新零售", text(row, R.id.tv_name));
        // With no stock codes, both leading-stock name slots fall back to a double dash.
        assertEquals("--", text(row, R.id.tv_quote_name1));
        assertEquals("--", text(row, R.id.tv_quote_name2));
    }
}
