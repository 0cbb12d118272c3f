package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.dragonnew.DtRankingNewActivity;
import com.soltetec.newstar.module.select.northwardcapital.NorthwardCapitalActivity;
import com.soltetec.newstar.module.select.quantstock.patternselect.PatternSelectStockActivity;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.PatternDetailActivity;
import com.soltetec.newstar.module.trade.IncomeDetailActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Home icons whose app routes name pages that have screens of their own (pattern stock picking and one pattern's
 * detail, northbound capital, the dragon-tiger list, income details): a tap opens that screen, with the extras its
 * other callers give it, rather than the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkIconsTest {
    /**
     * Method and path joined into the file name the local backend serves for a GET of the icon
     * list.
     */
    private static final String ICONS = "GET/rjhy-system/api/1/icon/get/apps.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, ICONS, "{\"code\":1,\"msg\":\"ok\",\"data\":[" + icon("Patterns", "ytx://push/shapeStockHomePage") + ","
                + icon("W bottom", "ytx://push/shapeStockDetail?pattern_code=WD") + ","
                + icon("Northbound", "ytx://push/northwardCapital") + "," + icon("Dragon tiger", "ytx://push/tigersAndDragons") + ","
                + icon("Income", "ytx://push/incomeDetailPage") + "]}");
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

    /**
     * Creates missing parent folders first, since the path contains directories such as
     * GET/rjhy-system/api/1/icon/get.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and then idling the main looper for 100 ms; when time
     * runs out it returns quietly, leaving the caller's next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static Intent tap(MainActivity main, RecyclerView icons, int position) {
        shadowOf(main).clearNextStartedActivities();
        icons.getChildAt(position).performClick();
        // 600 ms of looper time lets delayed work from the click run before the started activity
        // is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("icon " + position + " opened nothing", opened);
        return opened;
    }

    @Test
    public void iconsToPagesWithScreensOpenThoseScreens() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // An item count of five means every served icon has reached the adapter.
        await(() -> main.findViewById(R.id.rv_tools_box_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_tools_box_list)).getAdapter().getItemCount() == 5);
        RecyclerView icons = main.findViewById(R.id.rv_tools_box_list);
        // An exact 1080 width and an unspecified height set no height limit, and the layout call
        // that follows makes the RecyclerView bind child views; without layout it has none for
        // getChildAt to return.
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        icons.layout(0, 0, icons.getMeasuredWidth(), icons.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            TextView name = icons.getChildAt(i).findViewById(R.id.tv_icon_name);
            // Children without tv_icon_name are skipped instead of breaking the loop.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        // Confirms that child order equals served order, which the taps by index below depend on.
        assertEquals(Arrays.asList("Patterns", "W bottom", "Northbound", "Dragon tiger", "Income"), names);

        Intent patterns = tap(main, icons, 0);
        assertEquals(PatternSelectStockActivity.class.getName(), patterns.getComponent().getClassName());
        Intent detail = tap(main, icons, 1);
        assertEquals(PatternDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WD", detail.getStringExtra("pattern_code"));
        assertEquals(NorthwardCapitalActivity.class.getName(), tap(main, icons, 2).getComponent().getClassName());
        assertEquals(DtRankingNewActivity.class.getName(), tap(main, icons, 3).getComponent().getClassName());
        assertEquals(IncomeDetailActivity.class.getName(), tap(main, icons, 4).getComponent().getClassName());
    }
}
