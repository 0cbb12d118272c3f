/*
 * Checks that the hold list reports its assets summary after a refused answer. setUp makes both
 * hold-position endpoints answer code -1; the test binds the fragment into a bare
 * FragmentActivity, calls initData, and polls until the summary listener has recorded an
 * available-asset value or about 3 s of sleep have passed.
 */
package mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import localbackend.LocalBackend;
import lorrorix.position.SimulatePositionAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The simulated account's hold list (HoldPositionFragment): once the hold request has answered, the assets summary
 * is reported, even when the first answer is a refusal and no positions were ever loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldPositionFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The same refusal body serves both hold endpoints, so whichever one the fragment asks
        // gets it.
        String refused = "{\"code\":-1,\"msg\":\"busy\"}";
        write(data, "GET/rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition.json", refused);
        write(data, "GET/rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition.json", refused);
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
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

    @Test
    public void aRefusedFirstAnswerStillReportsTheSummary() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        List<BigDecimal> available = new ArrayList<>();
        // as MySimulateActivity builds it: a summary listener and the account's id
        HoldPositionFragment hold = new HoldPositionFragment(host, SimulatePositionAdapter.MODE_NORMAL, "hxg_normal",
                null, (asset, marketValue, profit, availAsset) -> {
                    // Only the listener's fourth argument, the available assets, is kept; the
                    // Kotlin function type needs Unit.INSTANCE returned.
                    available.add(availAsset);
                    return Unit.INSTANCE;
                }, null, null, null, "hxg_normal", "", -1, null);
        // Bound and idled before initData so the work the binding posts runs before data is
        // requested.
        hold.bindToActivity(host, container);
        ShadowLooper.idleMainLooper();
        hold.initData();
        // Up to 60 rounds of 50 ms sleep and 100 ms of looper time, about 3 s of sleep, ending as
        // soon as a summary arrives.
        for (int i = 0; i < 60 && available.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Released before the assertions so it runs whether or not they fail.
        hold.releaseResources();

        assertFalse("no summary reported after the answer", available.isEmpty());
        // compareTo ignores scale, so a zero reported as 0.00 still passes, where equals would
        // not.
        assertEquals(0, BigDecimal.ZERO.compareTo(available.get(0)));
    }
}
