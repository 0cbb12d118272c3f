/*
 * Runs the shipping-address page against a local backend fed from files: setUp serves a stored
 * address, an update reply and a one-branch area tree, then logs a user in. The test opens the
 * page through its companion start method from a host activity, waits for the served street to
 * fill the field, and taps confirm twice, cancelling the first check dialog and confirming the
 * second. Whether the address was saved is read from the backend's request log, by looking for a
 * POST to the update path.
 */
package integral.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.integral.shippingaddress.ShipAddressActivity;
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

/**
 * The shipping-address page (ShipAddressActivity as a redeemed gift's "fill in address" opens it): with the served
 * address filled in, "confirm" shows the address to check (ConfirmAddressDialog: name, phone, province+city+area+street);
 * cancelling saves nothing and keeps the page, confirming sends the address and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAddressDialogTest {
    /**
     * Shared path of the address endpoints; reply file names and log checks put GET or POST in
     * front of it.
     */
    private static final String VIP = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET" + VIP + "addr/query.json", "{\"code\":1,\"data\":{\"consigneeName\":\"李雷\","
                + "\"consigneePhone\":\"13900001111\",\"consigneeProvince\":\"广东省\",\"consigneeCity\":\"广州市\","
                + "\"consigneeArea\":\"天河区\",\"consigneeAddr\":\"体育西路8号\"}}");
        write(data, "POST" + VIP + "addr/update.json", "{\"code\":1,\"msg\":\"ok\"}");
        // The area tree contains only the served province, city and district.
        write(data, "POST/rjhy-platform-assembly/api/1/assembly/platform/android/area/list.json",
                "{\"code\":1,\"data\":{\"areaList\":[{\"name\":\"广东省\",\"childrenList\":[{\"name\":\"广州市\","
                + "\"childrenList\":[{\"name\":\"天河区\",\"childrenList\":[]}]}]}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-3";
        user.username = "buyer";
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
     * Polls up to 200 rounds of 50 ms sleep plus 100 ms of main-looper time, so it stops after
     * about 10 s of sleep without failing by itself.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Reads the text of a dialog view by id; the view must exist there and be a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * A save is any logged request starting with the POST update path, with or without a query
     * string.
     */
    private boolean saved() {
        return backend.requests().stream().anyMatch(r -> r.startsWith("POST " + VIP + "addr/update"));
    }

    @Test
    public void confirmShowsTheAddressToCheckAndOnlyConfirmingSavesIt() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShipAddressActivity.Companion.start(host, "O-91");
        // The start call only records an intent on the host; building the page from that intent
        // gives it the extras that start put there.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShipAddressActivity page = Robolectric.buildActivity(ShipAddressActivity.class, started).setup().get();
        EditText street = page.findViewById(R.id.etAddress);
        // Waits for the served consigneeAddr to reach the street field, which shows the query
        // reply has been applied.
        await(() -> "体育西路8号".contentEquals(street.getText()));
        assertEquals("体育西路8号", street.getText().toString());

        page.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(check), check instanceof ConfirmAddressDialog && check.isShowing());
        assertEquals("姓名：李雷", text(check, R.id.tv_name));
        assertEquals("电话：13900001111", text(check, R.id.tv_phone));
        // The address line joins province, city, district and street with no separator: 广东省 + 广州市
        // + 天河区 + 体育西路8号.
        assertEquals("地址：广东省广州市天河区体育西路8号", text(check, R.id.tv_address));
        check.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(check.isShowing());
        assertFalse(page.isFinishing());
        // Cancelling must neither close the page nor send the update request.
        assertFalse(backend.requests().toString(), saved());

        Thread.sleep(1700); // the button takes one tap per 1.5 s
        page.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance must be shown, not the cancelled one again.
        assertTrue(String.valueOf(again), again instanceof ConfirmAddressDialog && again.isShowing() && again != check);
        again.findViewById(R.id.tv_confirm).performClick();
        // Finishing may come only after the network round trip, so the test polls for it instead
        // of checking at once.
        await(() -> page.isFinishing());
        assertFalse(again.isShowing());
        assertTrue(backend.requests().toString(), saved());
        assertTrue("the page stayed open after the address was saved", page.isFinishing());
    }
}
