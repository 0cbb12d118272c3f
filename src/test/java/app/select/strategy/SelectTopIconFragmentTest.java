/*
 * Checks the stock-picking tab's top icons against a backend that serves the test resource folder
 * /c/selecticon and is shared by the whole class. The test taps tv_news and polls until four
 * visible icon names appear in NewSelectStockFragment's icon container. It then checks for an
 * XG_ICON icon request, compares the names in order, taps the first icon, and reads the started
 * intent's "web_data" link.
 */
package app.select.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.select.NewSelectStockFragment;
import com.soltetec.newstar.module.webview.data.IWebData;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stock-picking tab (MainActivity → NewSelectStockFragment) shows its top icon row (SelectTopIconFragment in
 * ll_fast_icon_container): the icons served for XG_ICON (GET rjhy-system api/1/icon/get/apps), by name, in order; a
 * tapped icon opens its link. Data: src/test/resources/c/selecticon.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTopIconFragmentTest {
    /**
     * Only the path is fixed. The request check then looks for positionType=XG_ICON anywhere in
     * the query, so parameter order doesn't matter.
     */
    private static final String ICONS = "/rjhy-system/api/1/icon/get/apps";

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The resource folder is turned into a File through its URI; the lookup needs that folder
        // on the test classpath.
        backend = new LocalBackend(new File(SelectTopIconFragmentTest.class.getResource("/c/selecticon").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theStockTabShowsTheServedIconsAndOpensTheTappedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_news).performClick();
        List<TextView> shown = new ArrayList<>();
        // Up to 150 passes. `shown` is rebuilt on each pass, so it counts what is on screen now
        // rather than piling up across passes. Only fragments held directly by the activity's
        // manager are searched.
        for (int i = 0; i < 150 && shown.size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            shown = new ArrayList<>();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewSelectStockFragment && fragment.getView() != null) {
                    iconNames(fragment.getView().findViewById(R.id.ll_fast_icon_container), shown);
                }
            }
        }
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + ICONS + "?") && r.contains("positionType=XG_ICON")));
        List<String> names = new ArrayList<>();
        for (TextView view : shown) {
            names.add(view.getText().toString());
        }
        // Comparing the list's string form makes a failure print the whole name list.
        assertEquals("[龙虎榜, 涨停复盘, 北向资金, 形态选股]", names.toString());

        // Clears earlier starts on the application's shadow before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) shown.get(0).getParent()).findViewById(R.id.ll_main_layout).performClick();
        // Lets the click's posted work run before the started activity is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start may be recorded on the activity's shadow instead of the application's, so both
        // are checked.
        if (next == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("a tapped icon opens its link", next);
        IWebData web = next.getParcelableExtra("web_data");
        // The intent's string form is the failure message. The null check sits inside the
        // assertion so a missing extra fails it instead of throwing.
        assertTrue(String.valueOf(next), web != null && web.getUrl().contains("127.0.0.1/icon/dragon"));
    }

    /** Icon names on screen (visible and laid out). */
    private static void iconNames(View view, List<TextView> out) {
        // Skips hidden or zero-height subtrees entirely, so only laid-out visible icons count.
        // Names are collected depth-first in child order.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && view.getId() == R.id.tv_icon_name) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                iconNames(group.getChildAt(i), out);
            }
        }
    }
}
