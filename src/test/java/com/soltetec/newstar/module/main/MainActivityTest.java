/*
 * Checks MainActivity's bottom tabs against a LocalBackend serving an empty folder. One test
 * clicks each tab and names the fragment left visible in the fl_container. The other lays the tabs
 * out with native graphics and checks that each tab's icon sits above its word inside the tab.
 * Each test opens the activity and then idles the main looper for 500 ms.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import java.io.File;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's bottom tabs each show their icon above their word and open their fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The empty folder means the backend has no canned answers. The tests depend only on the
        // tabs, not on loaded content.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Tab fragments share one container, and the one not hidden is taken as shown. It returns null
     * when every fragment there is hidden.
     */
    private static String shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == com.hyphenate.im.R.id.fl_container && !fragment.isHidden()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static String tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // 500 ms of main-looper time lets the fragment switch finish before shown() reads it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return shown(main);
    }

    @Test
    public void eachBottomTabOpensItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("NewHomeFragment", shown(main));
        assertEquals("NewSelectStockFragment", tap(main, R.id.tv_news));
        assertEquals("OptionalAndQuoteFragment", tap(main, R.id.tv_optional));
        assertEquals("QuoteListFragment", tap(main, R.id.tv_quote));
        assertEquals("MeFragment", tap(main, R.id.tb_my));
        // Coming back to home last checks that an earlier fragment is shown again after being
        // hidden.
        assertEquals("NewHomeFragment", tap(main, R.id.tv_home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, as on a device
    public void eachBottomTabShowsItsIconAboveItsWord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int id : new int[] {R.id.tv_home, R.id.tv_news, R.id.tv_optional, R.id.tv_quote, R.id.tb_my}) {
            // the tab view's own layout (its child) holds the icon and a word that shares the tab's id
            ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(id)).getChildAt(0);
            View icon = tab.findViewById(R.id.iv_icon);
            // The word is looked up by tv_home inside every tab's layout, not by the tab's own id.
            TextView word = (TextView) tab.findViewById(R.id.tv_home);
            // The entry name labels the failure messages with the tab.
            String name = main.getResources().getResourceEntryName(id);
            assertTrue(name, word.getText().length() > 0 && word.getHeight() > 0 && icon.getHeight() > 0);
            // The icon must end at or above the word's top, and the word must end inside the tab's
            // height.
            assertTrue(name + ": icon ends at " + icon.getBottom() + ", word starts at " + word.getTop(),
                    icon.getBottom() <= word.getTop() && word.getBottom() <= tab.getHeight());
        }
    }
}
