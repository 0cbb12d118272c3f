/*
 * Checks the address flow for a gift that hasn't shipped. setUp writes four canned answers into a
 * temporary folder: the gift list, the last saved address, an area tree and the address-update
 * reply. The test opens the gift list, clicks the gift's status view and builds
 * ShipAddressActivity from the captured intent. It waits for the form to fill, edits the street,
 * confirms, checks the confirmation dialog, then confirms there and waits for the page to finish.
 * Each wait goes through await(), which pumps the main looper while the backend answers.
 */
package com.soltetec.newstar.module.integral.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.data.User;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Redeemed gifts → "fill in address" on a gift not yet shipped: the address page comes filled with the user's last
 * address from the server; saving it shows the address for confirmation, and the confirmed address is sent for that
 * order and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipAddressActivityTest {
    /**
     * Prefix shared by the gift list, address query and address update endpoints. Paths are built
     * by putting a method folder such as "GET" before it.
     */
    private static final String VIP = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // One gift with status 0 and order number O-77. Its status view is what opens the address
        // page.
        write(data, "GET" + VIP + "real/exchange/list.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"total\":1,\"data\":["
                + "{\"goodsName\":\"Mug\",\"orderNo\":\"O-77\",\"points\":300,\"progressStatus\":0,\"tradeTime\":1700000000000}]}}");
        // The last saved address that the form is expected to show.
        write(data, "GET" + VIP + "addr/query.json", "{\"code\":1,\"data\":{\"consigneeName\":\"李雷\","
                + "\"consigneePhone\":\"13900001111\",\"consigneeProvince\":\"广东省\",\"consigneeCity\":\"深圳市\","
                + "\"consigneeArea\":\"南山区\",\"consigneeAddr\":\"科技园路1号\"}}");
        // An area tree with a single branch, holding the same province, city and district as the
        // saved address. This one is answered for POST.
        write(data, "POST/rjhy-platform-assembly/api/1/assembly/platform/android/area/list.json",
                "{\"code\":1,\"data\":{\"areaList\":[{\"name\":\"广东省\",\"childrenList\":[{\"name\":\"深圳市\","
                + "\"childrenList\":[{\"name\":\"南山区\",\"childrenList\":[]}]}]}]}}");
        // A code-1 reply to the address update.
        write(data, "POST" + VIP + "addr/update.json", "{\"code\":1,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the missing parent folders before writing, since every answer path is nested.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls at most 100 times: 50 ms of real sleep, then 100 ms of simulated main-looper time. It
     * gives up quietly, and the following assertions report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Takes Object because findViewById's result then needs no type at the call site; the cast is
     * done here.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theLastAddressIsFilledInAndTheConfirmedAddressIsSavedForTheOrder() throws InterruptedException {
        RedeemedActivity gifts = Robolectric.buildActivity(RedeemedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeemedActivity.class)).setup().get();
        RecyclerView list = gifts.findViewById(R.id.exchanged_list);
        // Waits until the single gift's row is attached.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_status).performClick();
        Intent started = shadowOf(gifts).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ShipAddressActivity.class.getName(), started.getComponent().getClassName());
        // The order number travels to the address page as the "orderNo" extra.
        assertEquals("O-77", started.getStringExtra("orderNo"));

        ShipAddressActivity page = Robolectric.buildActivity(ShipAddressActivity.class, started).setup().get();
        EditText name = page.findViewById(R.id.et_name);
        // The name field fills only after the address answer arrives. contentEquals compares
        // against the Editable without converting it first.
        await(() -> "李雷".contentEquals(name.getText()));
        assertEquals("李雷", text(name));
        assertEquals("13900001111", text(page.findViewById(R.id.et_phone)));
        // The region field joins the province, city and district with slashes.
        assertEquals("广东省/深圳市/南山区", text(page.findViewById(R.id.et_region)));
        assertEquals("科技园路1号", text(page.findViewById(R.id.etAddress)));

        ((EditText) page.findViewById(R.id.etAddress)).setText("科技园路8号");
        View confirm = page.findViewById(R.id.confirm_button);
        // With every field filled, confirm must be enabled.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The save click shows a dialog instead of sending at once. ShadowDialog keeps the most
        // recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("姓名：李雷", text(dialog.findViewById(R.id.tv_name)));
        assertEquals("电话：13900001111", text(dialog.findViewById(R.id.tv_phone)));
        // The dialog's address runs region and street together without separators, and it uses the
        // edited street "科技园路8号".
        assertEquals("地址：广东省深圳市南山区科技园路8号", text(dialog.findViewById(R.id.tv_address)));

        dialog.findViewById(R.id.tv_confirm).performClick();
        // The page finishes only after the confirmed address has been handled.
        await(page::isFinishing);
        // The recorded request line must exactly equal "POST " plus the update path, with no query
        // string.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + VIP + "addr/update"));
        assertTrue(page.isFinishing());
    }
}
