/*
 * Checks the quote tab's first, Shanghai/Shenzhen gainers list in a Robolectric-run main activity
 * against a LocalBackend that shares one data folder across the class. Each test decides the rank
 * response itself: the success test writes the gainers file through serveGainers before building
 * the activity, and tearDown deletes it afterwards. The failure test therefore starts with no
 * file. Both tests advance the main looper in bounded rounds and read the
 * HSQuoteListRankFragment's views; rankRequests() counts POSTs to the rank path.
 */
package com.soltetec.newstar.module.quote.quote.quotelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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

/** The main screen's quote tab opens the Shanghai/Shenzhen page, whose gainers list shows the rank service's stocks (or, when the service fails, a retry view). */
@RunWith(RobolectricTestRunner.class)
public class QuoteListFragmentTest {
    private static final String RANK_PATH = "/svc-gmg-quote/api/1/hs/rank";

    // One backend for the class: the app keeps each Retrofit service (HttpApiFactory) for the whole
    // run, so a second backend on another port would never be asked.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    /**
     * Only the path is fixed at class start; the file itself exists only while a test has written
     * it.
     */
    private static File gainers;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The rank call is a POST, so the file name begins with POST rather than GET.
        gainers = new File(data, "POST" + RANK_PATH + ".json");
        gainers.getParentFile().mkdirs();
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set before each test, and cleared after it, so the property is never left pointing at
        // this backend beyond the class.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("silver.server");
        // Deleting the file here means a test that writes none sees no gainers data, whatever ran
        // before it.
        Files.deleteIfExists(gainers.toPath());
    }

    private static void serveGainers() throws Exception {
        // One stock is sent with price "1688.5" as a string and formatRate 5.14; the row shows
        // them as 1688.50 and +5.14%.
        Files.write(gainers.toPath(), ("{\"code\":1,\"data\":{\"Datas\":[{\"securityName\":\"贵州茅台\",\"code\":\"600519\",\"symbol\":\"600519\","
                + "\"market\":\"sh\",\"exchange\":\"SHA\",\"lsPri\":\"1688.5\",\"preClPri\":\"1606.00\","
                + "\"rate\":0.0514,\"formatRate\":5.14}]}}").getBytes(StandardCharsets.UTF_8));
    }

    private static int rankRequests() {
        int count = 0;
        for (String request : backend.requests()) {
            // Only exact request lines count; the method and path must both match.
            if (request.equals("POST " + RANK_PATH)) {
                count++;
            }
        }
        return count;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Each fragment is tested before its children, and only added fragments are searched, so
        // the nested rank list is reachable.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        // Hidden text views are left out, so only what the row displays enters the comparison.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void theQuoteTabListsTheTopGainersTheServerSent() throws Exception {
        serveGainers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        List<String> shown = new ArrayList<>();
        HSQuoteListRankFragment rankList = null;
        // The list is cleared each round, so texts from earlier rounds do not pile up before the
        // name appears.
        for (int i = 0; i < 100 && !shown.contains("贵州茅台"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rankList = find(main.getSupportFragmentManager(), HSQuoteListRankFragment.class);
            shown.clear();
            if (rankList != null && rankList.getView() != null) {
                texts(rankList.getView().findViewById(R.id.recycler_view), shown);
            }
        }
        assertNotNull(rankList);
        assertTrue(backend.requests().contains("POST " + RANK_PATH));
        // The row lists code before name: 600519, then 贵州茅台, then price and change.
        assertEquals("[600519, 贵州茅台, 1688.50, +5.14%]", shown.toString());
    }

    @Test
    public void aFailedGainersRequestShowsTheRetryViewWhichAsksAgain() {
        // No gainers file is written here, so the rank request has no data behind it and the page
        // is expected to show its error view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();

        View error = null;
        // The loop repeats until the error view exists and is visible, or 100 rounds pass.
        for (int i = 0; i < 100 && (error == null || !error.isShown()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            HSQuoteListRankFragment rankList = find(main.getSupportFragmentManager(), HSQuoteListRankFragment.class);
            if (rankList != null && rankList.getView() != null) {
                error = ((ProgressContent) rankList.getView().findViewById(R.id.progress_content)).getErrorView();
            }
        }
        assertNotNull(error);
        assertTrue(error.isShown());
        // The view is cast to TextView, which requires the error view to be a TextView carrying
        // the retry label.
        assertEquals("加载失败，点击重试", ((TextView) error).getText().toString());

        // The count is taken before the click so that the retry is measured as a difference.
        int asked = rankRequests();
        error.performClick();
        // The loop waits until the count changes, for at most 50 rounds.
        for (int i = 0; i < 50 && rankRequests() == asked; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Exactly one more request is expected, so a click that sent two would also fail.
        assertEquals(asked + 1, rankRequests());
    }
}
