/*
 * Opens an order's details under Robolectric against a local file-backed server. The test writes
 * an order answer and launches DynamicActivity with OrderDetailsFragment and an orderNo argument.
 * It idles the main looper until the orderDetail path is logged, then waits a further half second.
 * It then checks that a POST was sent, that the info list holds the fixed rows plus one per
 * charge, and that the total amount is formatted.
 */
package com.lorneza.trade.fragment.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorneza.trade.R;
import com.lorneza.trade.activity.DynamicActivity;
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
 * An order's details, opened as the trade screens open them: the dynamic page hosting
 * OrderDetailsFragment with the order number. It asks the order and lists its rows, the fixed ones
 * and one per charge.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {
    /**
     * Path used both to name the answer file and to recognise the request in the backend's log.
     */
    private static final String ORDER_PATH = "/trade/index/orderDetail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theDynamicPageShowsTheOrderWithItsCharges() throws Exception {
        // Stored as a POST answer under the data folder; it has two charges and a numeric
        // total_amount of 32020.
        File answer = new File(data, "POST" + ORDER_PATH + ".json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"status\":0,\"info\":\"\",\"data\":{\"order_no\":\"A1\",\"name\":\"Tencent\","
                + "\"symbol\":\"00700\",\"exchange\":\"HKEX\",\"qty\":100,\"exec_qty\":40,\"price\":\"320.2\","
                + "\"exec_price\":320.2,\"total_amount\":32020,\"ccy_name\":\"HKD\","
                + "\"charge_info\":[{\"name\":\"Commission\",\"amt\":\"18.5\"},{\"name\":\"Stamp duty\",\"amt\":\"33\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        Bundle args = new Bundle();
        // The order number handed to the fragment through DynamicActivity's argument bundle; it
        // matches the served order_no A1.
        args.putString("orderNo", "A1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, OrderDetailsFragment.class.getName())
                .putExtra(DynamicActivity.EXTRA_ARGS, args);
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, intent).setup().visible().get();
        // Unlike the other waits here, this loop only idles the looper, each round advancing it by
        // 100 ms, for at most 50 rounds.
        for (int i = 0; i < 50 && !backend.requests().toString().contains(ORDER_PATH); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        boolean asked = false;
        for (String request : backend.requests()) {
            // Checks the method as well as the path, since each logged request starts with its
            // method, a space and then the path.
            asked |= request.startsWith("POST " + ORDER_PATH);
        }
        assertTrue(backend.requests().toString(), asked);
        RecyclerView infos = page.findViewById(R.id.recycler_order_infos);
        // asset type, side, type, quantity, executed quantity, price, executed price, validity; then the two charges
        assertEquals(10, infos.getAdapter().getItemCount());
        // The total_amount of 32020, served as a number, is shown with two decimals as "32020.00".
        assertEquals("32020.00", ((TextView) page.findViewById(R.id.text_order_details_amount)).getText().toString());
    }
}
