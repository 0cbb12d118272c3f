package com.soltetec.newstar.module.quote.normeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowLooper;

/** A stock's report page opens the board-secretary Q&A list: each row shows the question and the answer the service sent. */
@RunWith(RobolectricTestRunner.class)
public class NormeToQAActivityTest {
    /**
     * A ClassRule folder lives as long as the static backend that serves from it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File list = new File(data, "GET/news/api/1/stock/a/consult/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"code\":1,\"data\":{\"list\":["
                + "{\"problemStatement\":\"Will the bank raise its dividend?\",\"problemReply\":\"The board will decide in March.\",\"replyDate\":1700000000000},"
                + "{\"problemStatement\":\"Is a buyback planned?\",\"problemReply\":\"No buyback is planned.\",\"replyDate\":1700100000000}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * The property is set again for every test because tearDown clears it, while the backend
     * itself keeps running.
     */
    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * With View.NO_ID every TextView is collected; otherwise only those with the given id. Unlike
     * the other files' helpers, hidden views are included.
     */
    private static void texts(View view, int id, List<String> out) {
        if ((id == View.NO_ID || view.getId() == id) && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void theQuestionListShowsTheServersQuestionsAndAnswersForTheStock() throws Exception {
        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        // The symbol and market become the request's symbol and market query parameters, and the
        // name appears in the screen's title.
        stock.name = "平安银行";
        stock.symbol = "000001";
        stock.market = "sz";
        NormeToQAActivity.Companion.start(report, stock);
        Intent started = shadowOf(report).getNextStartedActivity();

        NormeToQAActivity qa = Robolectric.buildActivity(NormeToQAActivity.class, started).setup().get();
        View root = qa.getWindow().getDecorView();
        List<String> questions = new ArrayList<>();
        // Up to 100 rounds of a 20 ms sleep for the backend and 100 ms of looper, until two
        // questions are found; the list is cleared each round.
        for (int i = 0; i < 100 && questions.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            questions.clear();
            texts(root, R.id.tvTitle, questions);
        }
        // The exact query checks the parameter order as well, with paging fixed at page 1 and 20
        // rows.
        assertTrue(backend.requests().contains("GET /news/api/1/stock/a/consult/list?symbol=000001&pageNo=1&pageSize=20&market=sz"));
        assertEquals(Arrays.asList("Will the bank raise its dividend?", "Is a buyback planned?"), questions);
        List<String> answers = new ArrayList<>();
        texts(root, R.id.tvAnswer, answers);
        assertEquals(Arrays.asList("The board will decide in March.", "No buyback is planned."), answers);
        List<String> shown = new ArrayList<>();
        texts(root, View.NO_ID, shown);
        // The title joins the stock's name to the Q&A label with a middle dot.
        assertTrue(shown.toString(), shown.contains("平安银行·问董秘"));
    }
}
