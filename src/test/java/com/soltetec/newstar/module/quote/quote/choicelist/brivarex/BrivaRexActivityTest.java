/*
 * One LocalBackend, started once per class from a class-level temporary folder, serves both tests:
 * a single plate for the plate list and three empty stock objects for a plate's stock list.
 * silver.server is set before each test and cleared after it. The first test opens the cloud map
 * activity on tab position 1 and polls until that page's map view has a width. It then taps the
 * map's centre and follows the detail intent into the detail activity, counting the rows. The
 * second test hides the plate file by renaming it, picks sort and count options while no plates
 * are served, restores the file and picks a day option, then expects the map to appear. pick
 * drives one option popup.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.detail.BrivaRexDetailActivity;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view.MapLayoutView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sector page's "view all" opens the plate cloud map on the concept tab, drawn from the served plates; tapping the
 * plate's cell opens its detail, which asks for that plate's stocks and lists one row per served stock.
 */
@RunWith(RobolectricTestRunner.class)
public class BrivaRexActivityTest {
    private static final String PLATES = "/sector/api/1/plate/atlas/list";
    private static final String PLATE_STOCKS = "/sector/api/1/plate/atlas/stock/list";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because it serves both tests; the second test changes the files it serves from.
     */
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The single plate fills the map, so a tap at the map's centre lands on its cell; its
        // PlateName, PlateEi and PlateCode are what the detail intent must carry.
        write(data, "POST" + PLATES + ".json", "{\"code\":0,\"datas\":[{\"PlateName\":\"半导体\",\"PlateEi\":\"EI-1024\",\"PlateCode\":\"BK1024\",\"rate\":0.032,\"tuov\":1200000000}]}");
        // Three empty objects: only the row count is checked, so the entries need no fields, and
        // three of them show one row per served entry.
        write(data, "POST" + PLATE_STOCKS + ".json", "{\"code\":0,\"datas\":[{},{},{}]}");
        backend = new LocalBackend(data, 0).start();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set per test rather than per class because each tearDown clears it.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    /**
     * Depth-first walk of the view tree that returns the first MapLayoutView, or null if there is
     * none.
     */
    private static MapLayoutView findMap(View view) {
        if (view instanceof MapLayoutView) {
            return (MapLayoutView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapLayoutView found = findMap(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A down and an up at the same point, 50 ms apart, dispatched straight to the view so that its
     * own touch handling sees a tap; x and y are in the view's coordinates.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theConceptCloudMapOpensTheTappedPlatesStockList() throws Exception {
        Activity sectors = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through startActivity gives the test the intent with position 1, which then builds
        // the activity.
        sectors.startActivity(new Intent(sectors, BrivaRexActivity.class).putExtra("position", 1));
        Intent started = shadowOf(sectors).getNextStartedActivity();

        BrivaRexActivity cloud = Robolectric.buildActivity(BrivaRexActivity.class, started).setup().get();
        ViewPager pager = cloud.findViewById(R.id.view_pager);
        MapLayoutView map = null;
        // Ends once the concept page's map exists and has a nonzero width, since a tap at half of
        // a zero size would miss the cell; the map is searched afresh each round.
        for (int i = 0; i < 100 && (map == null || map.getWidth() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            map = null;
            for (Fragment page : cloud.getSupportFragmentManager().getFragments()) {
                // the concept tab's page: plate type 2 (tab position + 1)
                if (page instanceof BrivaRexPagerFragment && ((BrivaRexPagerFragment) page).bkType == 2 && page.getView() != null) {
                    map = findMap(page.getView());
                }
            }
        }
        // Item 1 shows that the position extra selected the tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(backend.requests().contains("POST " + PLATES));
        assertNotNull(map);

        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        Intent detail = shadowOf(cloud).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(BrivaRexDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("半导体", detail.getStringExtra("key_title_name"));
        assertEquals("EI-1024", detail.getStringExtra("key_plat_ei"));
        assertEquals("BK1024", detail.getStringExtra("key_code"));

        BrivaRexDetailActivity plate = Robolectric.buildActivity(BrivaRexDetailActivity.class, detail).setup().get();
        RecyclerView rows = plate.findViewById(R.id.plate_rc);
        // Waits until the adapter holds three items, the number of served stock entries.
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().contains("POST " + PLATE_STOCKS));
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /**
     * Clicks a filter tab to open its popup, runs the pending main-looper tasks, then clicks the
     * popup row at adapter position option.
     */
    private static void pick(BrivaRexPagerFragment page, View tab, int option) {
        tab.performClick();
        ShadowLooper.idleMainLooper();
        // the popup's list isn't laid out here on its own
        page.popupRecycler.measure(0, 0);
        // measure(0, 0) passes two UNSPECIFIED specs; the 1000 by 1000 layout then gives the rows
        // room, so findViewHolderForAdapterPosition finds a holder.
        page.popupRecycler.layout(0, 0, 1000, 1000);
        page.popupRecycler.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    @Test
    public void pickingASortOrCountBeforeThePlatesArriveKeepsThePageAndTheMapDrawsOnceTheyCome() throws Exception {
        // Moving the plate file away leaves the plate request with no file to serve, so the page's
        // first load gets no plates.
        File plates = new File(folder.getRoot(), "data/POST" + PLATES + ".json");
        File away = new File(folder.getRoot(), "plates-away.json");
        assertTrue(plates.renameTo(away));
        try {
            // Built straight from an intent carrying position 1, without going through
            // startActivity.
            BrivaRexActivity cloud = Robolectric.buildActivity(BrivaRexActivity.class, new Intent().putExtra("position", 1)).setup().get();
            ShadowLooper.idleMainLooper();
            BrivaRexPagerFragment page = null;
            for (Fragment f : cloud.getSupportFragmentManager().getFragments()) {
                if (f instanceof BrivaRexPagerFragment && ((BrivaRexPagerFragment) f).bkType == 2) {
                    page = (BrivaRexPagerFragment) f;
                }
            }
            pick(page, page.perLayout, 1);  // 资金净流入, no plates yet
            pick(page, page.numberLayout, 0);  // 前10
            // The sort caption shows the picked option even though no plates have arrived.
            assertEquals("资金净流入", page.perText.getText().toString());
            // Restored before the day pick so that the reload it starts is served the plate.
            assertTrue(away.renameTo(plates));
            pick(page, page.dayLayout, 1);  // 近5日 reloads, now served
            // The map is looked up again after each idle until the reload has drawn it.
            for (int i = 0; i < 100 && findMap(page.getView()) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull(findMap(page.getView()));
        } finally {
            // After a passing run the file is already back and this rename does nothing; after a
            // failure it puts the file back for the other test, which shares the folder.
            away.renameTo(plates);
        }
    }
}
