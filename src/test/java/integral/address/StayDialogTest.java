/*
 * Runs the shipping-address page's back arrow against a local backend fed from files: setUp serves
 * a stored address and a one-branch area tree, with no reply file for the update endpoint, and
 * logs a user in. The test opens the page through its companion start method, waits for the served
 * name, then taps back twice, once choosing to stay and once to leave, and finally checks the
 * request log for any addr/update call.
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
 * The shipping-address page's back arrow (ShipAddressFragment's title bar) asks whether to stay: staying keeps the
 * page open with the address as filled, leaving closes it without saving anything.
 */
@RunWith(RobolectricTestRunner.class)
public class StayDialogTest {
    /**
     * Shared path of the address endpoints; reply file names put the HTTP method in front of it.
     */
    private static final String VIP = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET" + VIP + "addr/query.json", "{\"code\":1,\"data\":{\"consigneeName\":\"韩梅梅\","
                + "\"consigneePhone\":\"13700002222\",\"consigneeProvince\":\"广东省\",\"consigneeCity\":\"深圳市\","
                + "\"consigneeArea\":\"福田区\",\"consigneeAddr\":\"福华路2号\"}}");
        write(data, "POST/rjhy-platform-assembly/api/1/assembly/platform/android/area/list.json",
                "{\"code\":1,\"data\":{\"areaList\":[{\"name\":\"广东省\",\"childrenList\":[{\"name\":\"深圳市\","
                + "\"childrenList\":[{\"name\":\"福田区\",\"childrenList\":[]}]}]}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-2";
        user.username = "reader";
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
     * Polls up to 100 rounds of 50 ms sleep plus 100 ms of main-looper time, about 5 s of sleep,
     * and returns without failing if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void backAsksToStayAndOnlyLeavingClosesThePage() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShipAddressActivity.Companion.start(host, "O-88");
        // The start call only records an intent on the host; the page is built from that intent so
        // it carries the extras that start put there.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShipAddressActivity page = Robolectric.buildActivity(ShipAddressActivity.class, started).setup().get();
        EditText name = page.findViewById(R.id.et_name);
        // The served consigneeName in the name field shows the query reply has been applied.
        await(() -> "韩梅梅".contentEquals(name.getText()));
        assertEquals("韩梅梅", name.getText().toString());

        page.findViewById(R.id.iv_title_left).performClick();
        // Read with no looper idle in between: the dialog is expected to be showing as soon as the
        // click returns.
        Dialog stay = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(stay), stay instanceof StayDialog && stay.isShowing());
        // In this dialog tv_confirm is the stay choice: after it the page is still open.
        stay.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(stay.isShowing());
        assertFalse(page.isFinishing());
        // Staying must keep what was filled in, so the name field still holds the served name.
        assertEquals("韩梅梅", ((EditText) page.findViewById(R.id.et_name)).getText().toString());

        page.findViewById(R.id.iv_title_left).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(leave), leave instanceof StayDialog && leave.isShowing());
        // tv_cancel is the leave choice: it closes the page.
        leave.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(leave.isShowing());
        assertTrue(page.isFinishing());
        // Leaving must send no update; the match is on addr/update anywhere in a logged request.
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.contains("addr/update")));
    }
}
