/*
 * Serves a strategy detail for code lzxf_cnnxg, starts StrategyDetailActivity through its Launcher
 * from a plain activity, and builds the page from the recorded intent. Clicking tv_value_3 must
 * show a MessageDialog with the title, the formula text and a single right button, with the left
 * one GONE. Clicking the right button must then close it.
 */
package welmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dialog5.MessageDialog;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * A strategy page's "max gain" column header (StrategyDetailActivity's tv_value_3) explains how the max gain is
 * computed in a one-button message dialog that "我知道了" closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaxGainDialogTest {
    /**
     * Base path of the selector API; the detail response file lives under it.
     */
    private static final String SELECTOR = "/selector/api/1/new/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File detail = new File(data, "GET" + SELECTOR + "features/selector/stock/detail.json");
        detail.getParentFile().mkdirs();
        // The served code equals the one passed to Launcher.start below.
        Files.write(detail.toPath(), "{\"code\":1,\"data\":{\"code\":\"lzxf_cnnxg\",\"name\":\"Limit-up pioneer\"}}"
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Fails the test with a ClassCastException if the view is not a TextView, or a
     * NullPointerException if findViewById found nothing.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theMaxGainHeaderExplainsTheFormulaUntilAcknowledged() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        StrategyDetailActivity.Launcher.start(picker, "lzxf_cnnxg", "xuangu");
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertNotNull(started);
        StrategyDetailActivity page = Robolectric.buildActivity(StrategyDetailActivity.class, started).setup().get();
        // Runs tasks the page posted during setup before the header is clicked.
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.tv_value_3).performClick();
        // Robolectric's latest dialog. String.valueOf keeps the failure message readable when it
        // is null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals("最大涨幅", text(dialog.findViewById(R.id.title)));
        assertEquals("以入选后股票到过的最高价进行计算，公式为：最大涨幅=（最高价-入选价）/ 入选价。",
                text(dialog.findViewById(R.id.content)));
        assertEquals("我知道了", text(dialog.findViewById(R.id.right)));
        assertEquals(View.GONE, dialog.findViewById(R.id.left).getVisibility());

        dialog.findViewById(R.id.right).performClick();
        // Runs work the click posted before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
