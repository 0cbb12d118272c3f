/*
 * Serves a canned v2 bonus response and shows RenteNoRedPacketDialog for a Bonus in a bare
 * FragmentActivity. It taps the packet, advances the looper 600 ms and taps again. After letting
 * the looper run, it counts the bonus requests the backend recorded, expecting exactly one, and
 * checks the open layout and amount.
 */
package redpacket;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.sina.ggt.httpprovider.data.simulateStock.Bonus;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The stock game's red packet (RenteNoRedPacketDialog): tapping the packet plays the opening animation, then claims
 * the bonus once; a second tap while it plays claims nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class RenteNoRedPacketDialogTest {
    /**
     * The v2 path, used for the response file's name and for matching recorded requests.
     */
    private static final String BONUS = "/rjhy-simulate-trade/api/v2/bonus/android/getUserBonus";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Method plus path plus .json names the file, so its parent folders are created before
        // writing.
        File bonus = new File(data, "GET" + BONUS + ".json");
        bonus.getParentFile().mkdirs();
        Files.write(bonus.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"bonusId\":\"b1\",\"bonusLimit\":\"8.88\",\"bonusType\":1}}"
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /** A finger's tap: down and up on the view, then the click that the view posts. */
    private static void tap(View view) {
        // Down at 0 ms and up at 50 ms, both at (10, 10): short enough to count as a tap rather
        // than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSecondTapDuringTheAnimationClaimsNoSecondTime() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as RenteNoFragment.showBonus shows it
        RenteNoRedPacketDialog dialog = new RenteNoRedPacketDialog(host, new Bonus("b1", "8.88", 1));
        dialog.show();
        ShadowLooper.idleMainLooper();

        tap(dialog.redPacketLayout);
        // 600 ms of looper time separate the two taps.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(dialog.redPacketLayout); // the opening animation is still playing
        // Thirty rounds of a real 50 ms sleep and 100 ms of looper time, about 3 s in all, for the
        // animation and the claim to finish.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // A request counts only if it starts with GET, this path and a question mark; the
        // assertion message prints all recorded requests.
        long claims = backend.requests().stream().filter(r -> r.startsWith("GET " + BONUS + "?")).count();
        assertEquals(backend.requests().toString(), 1, claims);
        // The constructor's Bonus and the served data both give 8.88, so this does not tell which
        // one the dialog displays.
        assertEquals(View.VISIBLE, dialog.openLayout.getVisibility());
        assertEquals("8.88", dialog.bonusText.getText().toString());
    }
}
