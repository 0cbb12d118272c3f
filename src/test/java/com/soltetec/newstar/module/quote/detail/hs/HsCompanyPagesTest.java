/*
 * Opens three company-detail activities for a Shanghai stock through their newIntent methods. For
 * each, it checks the request sent and the formatted values shown: dividend rows, executives with
 * pay and holdings in 万, and shareholders with change amounts, percentages and lifted-share
 * details. One backend serves all three canned files for the whole class. Each test opens an
 * activity with open, waits with await for the expected number of list children, and reads visible
 * texts with texts.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The three "more" pages of a Shanghai/Shenzhen stock's company profile (HsIntroductionFragment opens them with
 * the stock through their newIntent): shareholders, executives and dividends, each filled from the quote server.
 */
@RunWith(RobolectricTestRunner.class)
public class HsCompanyPagesTest {
    /** One backend for the class: HttpApiFactory keeps its quote service with the first server address. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static so the one backend started in class setup serves all three tests.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Two served dividend rows, each with a period, a distribution plan and an ex-right date.
        write(data, "POST/api/1/hs/company/dividend.json", "{\"code\":0,\"Ei\":1,\"datas\":["
                + "{\"placeYear\":\"2023年报\",\"actTotalLotrt\":\"10派3.2元\",\"exRightDate\":\"2024-06-12\"},"
                + "{\"placeYear\":\"2022年报\",\"actTotalLotrt\":\"10派2.8元\",\"exRightDate\":\"2023-06-15\"}]}");
        // the executives come as a JSON text inside "data"
        write(data, "GET/api/1/hs/company/manager.json", "{\"code\":0,\"data\":\"["
                + "{\\\"name\\\":\\\"Ada Lin\\\",\\\"duty\\\":\\\"Chair\\\",\\\"holdStockNum\\\":\\\"25000\\\","
                + "\\\"introduction\\\":\\\"Joined in 2001.\\\",\\\"reward\\\":\\\"1500000\\\"}]\"}");
        // The shareholder reply feeds the page in three parts. LiftingSaleShares feeds the
        // lifted-shares header, LargestShareholder feeds the top list and
        // MajorShareholdersCirculation feeds the flow list. The change amounts and percentages are
        // chosen to exercise formatting.
        write(data, "POST/api/1/hs/company/shareholder.json", "{\"errorCode\":0,\"data\":{"
                + "\"LiftingSaleShares\":{\"ListDate\":\"2024-07-01\",\"LimEventType\":\"定向增发\","
                + "\"NewListingRto\":\"3.5\",\"NewListingSkamt\":\"250000000\"},"
                + "\"MajorShareholdersCirculation\":[{\"ShHolderName\":\"River Fund\",\"DateTim\":\"2024-03-31\","
                + "\"HolderSumChg\":\"25000\",\"HolderRto\":4.5},"
                + "{\"ShHolderName\":\"Lake Capital\",\"DateTim\":\"2024-03-31\",\"HolderRto\":1.2}],"
                + "\"LargestShareholder\":[{\"ShHolderName\":\"State Holdings\",\"DateTim\":\"2024-03-31\","
                + "\"HolderSumChg\":\"-1898380.00\",\"HolderRto\":9.02},"
                + "{\"ShHolderName\":\"Harbour Trust\",\"DateTim\":\"2024-06-30\",\"HolderSumChg\":\"0\",\"HolderRto\":2.1}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates parent folders, then writes json as UTF-8, replacing any earlier file at that path.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 150 rounds, each sleeping 30 ms and then advancing the main looper 100 ms. It returns
     * silently when time runs out, leaving the assertions to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Built anew on each call so no test shares a Stock object with another.
     */
    private static Stock stock() {
        Stock stock = new Stock();
        stock.name = "Harbour Bank";
        stock.market = "sh";
        stock.symbol = "600000";
        return stock;
    }

    /**
     * Visible TextView texts under view, in depth-first order; hidden subtrees are left out by
     * collect.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist on return.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theDividendPageListsTheServersDistributions() throws InterruptedException {
        HsComDividentActivity page = open(HsComDividentActivity.class,
                HsComDividentActivity.newIntent(RuntimeEnvironment.getApplication(), stock()));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Two dividend rows are served, yet three children are awaited and asserted below.
        await(() -> list.getChildCount() == 3);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("2023年报") && texts.contains("10派3.2元")
                && texts.contains("2022年报") && texts.contains("10派2.8元"));
        // the ex-right date as the server gives it
        assertTrue(texts.toString(), texts.contains("2024-06-12") && texts.contains("2023-06-15"));
        assertEquals(3, list.getChildCount());
        // The title is the name in capitals, a space, then the market in capitals joined to the
        // symbol: sh and 600000 give SH600000.
        assertEquals("HARBOUR BANK SH600000", ((TextView) page.findViewById(R.id.tv_small_title_center)).getText().toString());
        // The whole recorded line must match, so the dividend POST is expected with no query
        // string.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /api/1/hs/company/dividend"));
    }

    @Test
    public void theExecutivesPageShowsEachManagersDutyPayAndShares() throws InterruptedException {
        HsCompanyMasterActivity page = open(HsCompanyMasterActivity.class,
                HsCompanyMasterActivity.newIntent(RuntimeEnvironment.getApplication(), stock()));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Ada Lin") && texts.contains("Chair")
                && texts.contains("Joined in 2001."));
        // reward 1500000 / 10000 gives 150.00万元, and holdStockNum 25000 / 10000 gives 2.50万股, both
        // with two decimals.
        assertTrue(texts.toString(), texts.contains("150.00万元") && texts.contains("2.50万股"));
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /api/1/hs/company/manager?market=sh&symbol=600000"));
    }

    @Test
    public void theShareholderPageShowsTheLiftedSharesAndBothHolderLists() throws InterruptedException {
        HsStockHolderActivity page = open(HsStockHolderActivity.class,
                HsStockHolderActivity.newIntent(RuntimeEnvironment.getApplication(), stock()));
        RecyclerView top = page.findViewById(R.id.stock_holder_recycler_view);
        RecyclerView flow = page.findViewById(R.id.flow_stock_holder_recycler_view);
        // Three children are awaited in each list, each of which is served two holders.
        await(() -> top.getChildCount() == 3 && flow.getChildCount() == 3);
        List<String> topTexts = texts(top);
        // HolderSumChg -1898380.00 / 10000 rounds to 189.84, shown after 减持 for a decrease. A
        // change of 0 shows 不变.
        assertTrue(topTexts.toString(), topTexts.contains("State Holdings") && topTexts.contains("减持189.84")
                && topTexts.contains("Harbour Trust") && topTexts.contains("不变"));
        // each holder's share of the stock, as a plain percent
        assertTrue(topTexts.toString(), topTexts.contains("9.02%") && topTexts.contains("2.10%"));
        List<String> flowTexts = texts(flow);
        // HolderSumChg 25000 / 10000 gives 2.50, shown after 增持 for an increase.
        assertTrue(flowTexts.toString(), flowTexts.contains("River Fund") && flowTexts.contains("增持2.50"));
        // a holder served without a change is still listed
        assertTrue(flowTexts.toString(), flowTexts.contains("Lake Capital") && flowTexts.contains("1.20%"));
        // The listing date is shown exactly as served.
        assertEquals("2024-07-01", ((TextView) page.findViewById(R.id.tv_limit_time)).getText().toString());
        // NewListingSkamt 250000000 / 100000000 gives 2.50亿股.
        assertEquals("2.50亿股", ((TextView) page.findViewById(R.id.tv_number)).getText().toString());
        // NewListingRto is shown as served with a percent sign added, so 3.5 stays 3.5% rather
        // than being padded to two decimals.
        assertEquals("3.5%", ((TextView) page.findViewById(R.id.tv_total_money_percent)).getText().toString());
        // the date of each list is its last holder's
        assertEquals("(2024-06-30)", page.timeView.getText().toString());
        assertEquals("(2024-03-31)", ((TextView) page.findViewById(R.id.tv_flow_time)).getText().toString());
    }
}
