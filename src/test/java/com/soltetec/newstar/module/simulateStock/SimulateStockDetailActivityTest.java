package com.soltetec.newstar.module.simulateStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The simulated gold trading screen (opened from the contest's gold board) lists the user's Au(T+D) hold and prices it
 * with the last price from the quote socket: a long hold of 2 lots opened at 400.00 with a last price of 402.50 shows
 * a floating profit of 2.50 × 1000 × 2 = 5000.00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SimulateStockDetailActivityTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void startBackends() throws Exception {
        File http = folder.newFolder("http");
        write(http, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"T1\",\"varieties\":\"Au(T+D)\",\"tradeNum\":2,"
                        + "\"tradeWay\":0,\"openPrice\":400.0,\"openTime\":0}]}");
        File quote = folder.newFolder("quote");
        write(quote, "Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 402.5 Volume: 120 }\n");
        backend = new LocalBackend(http, 0).start();
        quotes = new QuoteBackend(quote, backend, 0).start();
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void stopBackends() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theHoldRowShowsTheProfitAtTheQuotedPrice() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "player";
        UserHelper.getInstance().login(user, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateStockDetailActivity.class);
        intent.putExtra("source", "stock_contest");
        SimulateStockDetailActivity activity =
                Robolectric.buildActivity(SimulateStockDetailActivity.class, intent).setup().get();

        View row = null;
        for (int i = 0; i < 100 && (row == null || !"5000.00".contentEquals(text(row, R.id.tv_contact_profit))); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            RecyclerView holds = activity.findViewById(R.id.recycle_view_td_hold);
            row = holds == null || holds.getChildCount() == 0 ? null : holds.getChildAt(0);
        }
        System.out.println("HTTP: " + backend.requests());
        System.out.println("QUOTE: " + quotes.requests());

        assertTrue(backend.requests().toString(), backend.requests().toString().contains(
                "GET /rjhy-simulate-trade/api/v1/trade/android/getTradeHold?serverId="));
        assertTrue(quotes.requests().toString(), quotes.requests().toString().contains("Msg_Quotation_ReqDyna {"));
        assertNotNull("no hold row", row);
        assertEquals("黄金(T+D)", text(row, R.id.tv_contact_name));
        assertEquals("多", text(row, R.id.tv_contact_orientation));
        assertEquals("5000.00", text(row, R.id.tv_contact_profit));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
