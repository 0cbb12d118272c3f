/*
 * Checks that the points centre's gifts entry leads to a list of redeemed gifts filled from a
 * local backend. setUp writes one canned JSON answer into a temporary folder, starts LocalBackend
 * on that folder, points the app at it through the "silver.server" system property and logs a user
 * in; tearDown undoes the property and stops the backend. The test clicks the entry in
 * IntegralCenterActivity, builds the RedeemedActivity from the captured intent, and waits on the
 * main looper until two rows are bound. It then reads one view's text from each row through
 * column().
 */
package com.soltetec.newstar.module.integral.redeemed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Points centre → redeemed gifts: the gifts tab lists the user's redeemed gifts from the server with their points and
 * order state; a shipped gift shows its tracking number.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemedActivityTest {
    /**
     * Endpoint path without a leading slash. It names both the answer file under the GET folder
     * and the request line the test expects the backend to have seen.
     */
    private static final String LIST = "rjhy-promotion-gateway/silver/api/business/1/vip/android/real/exchange/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The answer file sits under a GET folder at the endpoint path with .json added, the same
        // path the test later expects to be requested.
        File list = new File(data, "GET/" + LIST + ".json");
        // The nested folders don't exist yet, and Files.write would throw without them.
        list.getParentFile().mkdirs();
        // Two gifts: the first has progressStatus 2 and a tracking number, the second has status 0
        // and none. The test expects "已发货" with the number shown for the first, and "填地址" with the
        // delivery line hidden for the second.
        Files.write(list.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"total\":2,\"data\":["
                + "{\"goodsName\":\"Desk lamp\",\"orderNo\":\"O1\",\"points\":800,\"progressStatus\":2,"
                + "\"logistocsNo\":\"SF1234567\",\"tradeTime\":1700000000000},"
                + "{\"goodsName\":\"Mug\",\"orderNo\":\"O2\",\"points\":300,\"progressStatus\":0,\"tradeTime\":1700000000000}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The backend is started before the property is set, because backend.url() supplies the
        // property's value.
        backend = new LocalBackend(data, 0).start();
        // Every request the activities make should reach this backend. The property is cleared in
        // tearDown so it doesn't leak into other tests.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // A logged-in user must be in place before any activity opens.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls at most 100 times. Each round sleeps 50 ms of real time, then runs main-looper work
     * for 100 ms of simulated time, so network replies posted to the main thread get handled. On
     * timeout it returns silently, and the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The shown text of a view on each row ("" when the view is hidden). */
    private static List<String> column(RecyclerView list, int id) {
        // Only attached children are read, so only rows the RecyclerView has laid out count. Rows
        // lacking the view are skipped, which can make the list shorter than the child count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(id);
            if (text == null) {
                continue;
            }
            // isShown is false when the view or any ancestor isn't visible. Such a row gets "" so
            // the positions still line up.
            boolean shown = text.isShown();
            texts.add(shown ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void theCentresGiftsEntryListsTheRedeemedGifts() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class).putExtras(extras);
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class, open).setup().get();
        // Under Robolectric the click only records the intent. The test builds the next activity
        // from it itself.
        centre.findViewById(R.id.have_the_gift).performClick();
        Intent started = shadowOf(centre).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RedeemedActivity.class.getName(), started.getComponent().getClassName());

        RedeemedActivity gifts = Robolectric.buildActivity(RedeemedActivity.class, started).setup().get();
        RecyclerView list = gifts.findViewById(R.id.exchanged_list);
        // Waits until both gifts from the canned answer are bound as rows.
        await(() -> column(list, R.id.item_goods_name).size() == 2);

        // The list is asked for its first page, with 20 items per page.
        assertTrue(backend.requests().contains("GET /" + LIST + "?pageNo=1&pageSize=20"));
        assertEquals(Arrays.asList("Desk lamp", "Mug"), column(list, R.id.item_goods_name));
        // Points are shown with a "积分：" prefix, e.g. 800 becomes "积分：800".
        assertEquals(Arrays.asList("积分：800", "积分：300"), column(list, R.id.item_goods_integral));
        assertEquals(Arrays.asList("已发货", "填地址"), column(list, R.id.item_status));
        // Only the shipped gift shows its tracking number. The unshipped one's delivery view is
        // hidden, so it reads "".
        assertEquals(Arrays.asList("快递单号：SF1234567", ""), column(list, R.id.item_goods_delivery));
    }
}
