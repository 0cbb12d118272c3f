package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog8.UpdateAlertDialog;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A home icon whose app route names a page this version doesn't know (ytx://push/&lt;unknown path&gt;): tapping it
 * opens no page but UpdateAlertDialog (NavigationHelper's "update the app" prompt), whose button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownRouteUpdateAlertTest {
    /**
     * GET joined with the icon list path, forming the file name the local backend serves for that
     * request.
     */
    private static final String ICONS = "GET/rjhy-system/api/1/icon/get/apps.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, ICONS, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon("Hot list", "https://example.com/hot") + ","
                + icon("Robo advisor", "ytx://push/robo_advisor_v9?from=icon") + ","
                + icon("Funds", "https://example.com/funds") + "," + icon("Radar", "https://example.com/radar") + ","
                + icon("Classroom", "https://example.com/class") + "]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static String icon(String name, String link) {
        return "{\"name\":\"" + name + "\",\"iconUrl\":\"http://127.0.0.1/" + name.replace(' ', '_') + ".png\",\"content\":\""
                + link + "\",\"isNeedLogin\":\"0\"}";
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * At most 100 rounds of a 50 ms sleep plus 100 ms of looper time; on timeout it returns, and
     * the assertions after it fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void anIconToAnUnknownPageAsksToUpdateTheApp() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        await(() -> main.findViewById(R.id.rv_tools_box_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_tools_box_list)).getAdapter().getItemCount() == 5);
        RecyclerView icons = main.findViewById(R.id.rv_tools_box_list);
        // Measured 1080 wide with no height limit and then laid out, so the RecyclerView binds
        // child views that getChildAt can reach.
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        icons.layout(0, 0, icons.getMeasuredWidth(), icons.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            TextView name = icons.getChildAt(i).findViewById(R.id.tv_icon_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        // Checks the order, so child 1 is "Robo advisor", the icon with the ytx route.
        assertEquals(Arrays.asList("Hot list", "Robo advisor", "Funds", "Radar", "Classroom"), names);
        // Forgets earlier starts, so the null check below covers only this tap.
        shadowOf(main).clearNextStartedActivities();

        icons.getChildAt(1).performClick();
        // 600 ms of looper time lets the click's posted or delayed work show the dialog before it
        // is looked up.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // String.valueOf puts the actual dialog, or "null", into the failure message.
        assertTrue(String.valueOf(dialog), dialog instanceof UpdateAlertDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs anything the confirm click posted before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
