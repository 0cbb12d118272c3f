/*
 * Runs a fund screening across four screens, with a local backend serving canned replies for
 * condition choices, a match count, a stock selection and a fund list. The backend is shared by
 * both tests, and the server property is set before each one. openConditions starts the condition
 * screen and waits for its choices. The first test picks a fund type, checks the count, submits to
 * the result screen, checks a stock row's figures, and opens that stock's fund list. The second
 * test picks an industry on its own page and feeds the page's result back so the condition screen
 * counts it.
 */
package com.soltetec.newstar.module.select.fund.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.fund.condition.FundConditionSelectorActivity;
import com.soltetec.newstar.module.select.fund.condition.industry.IndustryNameActivity;
import com.soltetec.newstar.module.select.fund.result.list.FundResultListActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fund screening run as the fund selector's "start screening" button opens it: the condition screen takes its
 * choices from the server, a chosen condition is counted by the server, submitting opens the result screen with that
 * condition, which lists the server's matching stocks; a stock's held-fund count opens the list of those funds for the
 * run's key. The industry row picks its choices on a page of its own and hands them back.
 */
@RunWith(RobolectricTestRunner.class)
public class FundScreeningRunTest {
    /**
     * GET reply with the choices for fund type and for industry, two of each.
     */
    private static final String CONDITIONS = "/capital/api/1/dragons/fund/selection/condition";
    /**
     * POST reply with a total of 15. It feeds the "匹配股票15只" summary in both tests.
     */
    private static final String COUNT = "/capital/api/1/dragons/fund/selection/total";
    /**
     * POST reply with run key run-77 and two stocks. The key and the first stock's symbol and
     * market later appear in the fund-list query.
     */
    private static final String SELECTION = "/capital/api/1/dragons/fund/selection/list";
    /**
     * GET reply with one fund, the single row the fund list screen must show.
     */
    private static final String FUNDS = "/capital/api/1/dragons/fund/list";

    /** One server for the class: the app's API clients keep the first server address they were built with. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET" + CONDITIONS, "{\"code\":1,\"message\":\"ok\",\"data\":{"
                + "\"fundType\":[{\"key\":1,\"value\":\"股票型\"},{\"key\":2,\"value\":\"混合型\"}],"
                + "\"industryName\":[{\"key\":1,\"value\":\"银行\"},{\"key\":2,\"value\":\"医药生物\"}]}}");
        // The count and selection endpoints are answered as POST and the others as GET, so each
        // file name starts with the method the screen uses.
        write(data, "POST" + COUNT, "{\"code\":1,\"message\":\"ok\",\"data\":{\"total\":15}}");
        write(data, "POST" + SELECTION, "{\"code\":1,\"message\":\"ok\",\"data\":{\"key\":\"run-77\",\"total\":2,\"list\":["
                + "{\"name\":\"贵州茅台\",\"market\":\"sh\",\"symbol\":\"600519\",\"lastPrice\":1700.5,\"pxChangeRate\":0.01,"
                + "\"awkwardCnt\":3,\"addCnt\":1,\"awkwardValue\":3457000,\"addValue\":-5000},"
                + "{\"name\":\"宁德时代\",\"market\":\"sz\",\"symbol\":\"300750\",\"lastPrice\":180.2,\"pxChangeRate\":-0.02,"
                + "\"awkwardCnt\":0,\"addCnt\":0}]}}");
        write(data, "GET" + FUNDS, "{\"code\":1,\"message\":\"ok\",\"data\":{\"total\":1,\"list\":["
                + "{\"fundName\":\"消费精选混合\",\"market\":\"of\",\"symbol\":\"110022\",\"unitNv\":\"2.5\","
                + "\"establishmentDate\":\"1600000000\"}]}}");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before each test because the backend outlives the tests; nothing clears it in this
        // class.
        System.setProperty("silver.server", backend.url());
    }

    /**
     * path already starts with the method, so the file is saved at data, then the method and path,
     * then .json. Any missing folders are made first.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times, sleeping 50 ms for the backend and running 100 ms of main-looper
     * work, about 5 s at most. It returns quietly on timeout, and the assertion after it reports
     * the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row at the given position, scrolled to the top of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone does not bind the row. The exact 1080 by 1920 measure and layout place
        // it, because findViewHolderForAdapterPosition only finds laid-out rows.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of the condition list whose name is the given label. */
    private static View conditionRow(RecyclerView list, String label) {
        // Walks every adapter position, scrolling each one into view, and returns the first row
        // whose labelName is visible and reads the label. Rows without that view, or with it
        // hidden, are skipped, and null means no row matched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            TextView name = row == null ? null : row.findViewById(R.id.labelName);
            if (name != null && name.getVisibility() == View.VISIBLE && label.contentEquals(name.getText())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Matches a whole log line exactly, so a GET line must include its full query to count.
     */
    private static boolean hasRequest(String line) {
        return backend.requests().contains(line);
    }

    /** Opens the condition screen as the fund selector's buttons do, and waits for the server's choices. */
    private FundConditionSelectorActivity openConditions() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The null arguments start the condition screen with nothing chosen and no saved strategy.
        FundConditionSelectorActivity.Companion.start(host, null, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        FundConditionSelectorActivity conditions =
                Robolectric.buildActivity(FundConditionSelectorActivity.class, intent).setup().visible().get();
        RecyclerView labels = conditions.findViewById(R.id.recyclerView);
        // the rows are shown with the server's choices merged in
        await(() -> labels.getAdapter().getItemCount() > 0);
        assertTrue(backend.requests().toString(), hasRequest("GET " + CONDITIONS));
        return conditions;
    }

    @Test
    public void aScreeningRunCountsTheChosenConditionListsTheMatchingStocksAndTheirFunds() throws Exception {
        FundConditionSelectorActivity conditions = openConditions();
        RecyclerView labels = conditions.findViewById(R.id.recyclerView);
        View fundType = conditionRow(labels, "基金类型");
        assertNotNull(fundType);
        // Clicking the row's contentLayout shows the choice dialog. Idling the main looper runs
        // the pending fragment transaction, so the tag lookup below finds the dialog.
        fundType.findViewById(R.id.contentLayout).performClick();
        ShadowLooper.idleMainLooper();

        // the choice dialog lists the server's choices; pick one and submit
        DialogFragment dialog = (DialogFragment) conditions.getSupportFragmentManager()
                .findFragmentByTag("FundConditionDialogFragment");
        assertNotNull(dialog);
        RecyclerView choices = dialog.getView().findViewById(R.id.recyclerView);
        // The dialog's two rows are the two fundType choices the server sent.
        assertEquals(2, choices.getAdapter().getItemCount());
        TextView stockType = rowAt(choices, 0).findViewById(R.id.condition);
        assertEquals("股票型", stockType.getText().toString());
        // Clicking a choice only marks it; the submit button applies it to the condition screen.
        stockType.performClick();
        dialog.getView().findViewById(R.id.submitBtn).performClick();

        TextView summary = conditions.findViewById(R.id.selectDesc);
        // The summary reads the number of conditions chosen, 1, and the served match total, 15.
        // Waiting for this exact text also waits for the count POST.
        await(() -> summary.getText().toString().equals("已选1项，匹配股票15只"));
        assertTrue(backend.requests().toString(), hasRequest("POST " + COUNT));
        assertEquals("已选1项，匹配股票15只", summary.getText().toString());
        // The row is found again because the list may have rebound it. Its description now shows
        // the choice.
        assertEquals("股票型", ((TextView) conditionRow(labels, "基金类型").findViewById(R.id.labelDesc)).getText().toString());

        // submitting opens the result screen with the chosen condition
        View submit = conditions.findViewById(R.id.submitBtn);
        // The submit button must be enabled with one condition chosen; the click records the
        // result screen's intent.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent resultIntent = shadowOf(conditions).getNextStartedActivity();
        assertNotNull(resultIntent);
        assertEquals(FundSelectorResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        FundSelectorResultActivity result =
                Robolectric.buildActivity(FundSelectorResultActivity.class, resultIntent).setup().visible().get();
        RecyclerView stocks = result.findViewById(R.id.recyclerView);
        // Waits for both served stocks, which also means the selection POST was answered.
        await(() -> stocks.getAdapter() != null && stocks.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().toString(), hasRequest("POST " + SELECTION));
        assertEquals(2, stocks.getAdapter().getItemCount());
        // Both the served total and the list length are 2, and the header shows "选出股票数：2只".
        assertEquals("选出股票数：2只", ((TextView) result.findViewById(R.id.stockCountDesc)).getText().toString());
        View first = rowAt(stocks, 0);
        assertEquals("贵州茅台", ((TextView) first.findViewById(R.id.stockNametText)).getText().toString());
        // The held-fund count is awkwardCnt, 3.
        assertEquals("3", ((TextView) first.findViewById(R.id.fundText)).getText().toString());
        // the funds' holding value and its change this season, in 万 and with the change's own sign
        assertEquals("345.7万", ((TextView) first.findViewById(R.id.fundValueText)).getText().toString());
        assertEquals("-5000.0", ((TextView) first.findViewById(R.id.seasonValueText)).getText().toString());
        // the chosen condition is shown above the results
        View condition = result.findViewById(R.id.descriptionText);
        assertNotNull(condition);
        // The descriptionText view is cast to TextView and holds the chosen fund type, "股票型".
        assertEquals("股票型", ((TextView) condition).getText().toString());

        // the held-fund count opens the funds of that stock for this run
        first.findViewById(R.id.fundText).performClick();
        // The fund count click is what records the fund list screen's intent.
        Intent listIntent = shadowOf(result).getNextStartedActivity();
        assertNotNull(listIntent);
        assertEquals(FundResultListActivity.class.getName(), listIntent.getComponent().getClassName());
        FundResultListActivity funds =
                Robolectric.buildActivity(FundResultListActivity.class, listIntent).setup().visible().get();
        RecyclerView fundList = funds.findViewById(R.id.recyclerView);
        await(() -> fundList.getAdapter() != null && fundList.getAdapter().getItemCount() == 1);
        // The query carries the first page of 20, symbol 600519 and market sh from the clicked
        // stock, the run key run-77 from the selection reply, and listType 1.
        assertTrue(backend.requests().toString(), hasRequest(
                "GET " + FUNDS + "?pageNo=1&pageSize=20&symbol=600519&market=sh&key=run-77&listType=1"));
        assertEquals("消费精选混合", ((TextView) rowAt(fundList, 0).findViewById(R.id.stockNametText)).getText().toString());
    }

    @Test
    public void theIndustryRowPicksTheServersIndustriesOnItsOwnPage() throws Exception {
        FundConditionSelectorActivity conditions = openConditions();
        RecyclerView labels = conditions.findViewById(R.id.recyclerView);
        // The industry row uses the same contentLayout click, but it opens a page for result
        // instead of a dialog.
        View industry = conditionRow(labels, "重仓行业");
        assertNotNull(industry);
        industry.findViewById(R.id.contentLayout).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                shadowOf(conditions).getNextStartedActivityForResult();
        // Drains the recorded for-result intents until the one with request code 200 is found. Any
        // others before it are skipped, and null means none was started.
        while (forResult != null && forResult.requestCode != 200) {
            forResult = shadowOf(conditions).getNextStartedActivityForResult();
        }
        assertNotNull(forResult);
        assertEquals(IndustryNameActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // The page is built from the recorded intent and checked right after setup, with no wait,
        // so its two industries must already be present when it is created.
        IndustryNameActivity page =
                Robolectric.buildActivity(IndustryNameActivity.class, forResult.intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView bank = rowAt(list, 0).findViewById(R.id.nameView);
        assertEquals("银行", bank.getText().toString());
        bank.performClick();
        // tv_title_right confirms the pick. The page must finish with result code 200.
        page.findViewById(R.id.tv_title_right).performClick();
        assertTrue(page.isFinishing());
        assertEquals(200, shadowOf(page).getResultCode());

        // the picked industry comes back to the condition screen, which counts it
        shadowOf(conditions).receiveResult(forResult.intent, shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
        TextView summary = conditions.findViewById(R.id.selectDesc);
        // The same summary as the fund type case: 1 chosen, and the served total of 15 from the
        // count POST.
        await(() -> summary.getText().toString().equals("已选1项，匹配股票15只"));
        assertEquals("已选1项，匹配股票15只", summary.getText().toString());
        // The industry row's description now shows the picked "银行".
        assertEquals("银行", ((TextView) conditionRow(labels, "重仓行业").findViewById(R.id.labelDesc)).getText().toString());
    }
}
