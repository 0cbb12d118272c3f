/*
 * Checks the first-page states of a hot topic's news tab, hosted in a bare FragmentActivity with a
 * backend that has no data files. commitNow attaches the fragment synchronously, so its view and
 * ProgressContent exist right after. The looper is not idled, so the loading state is still on
 * screen when the test reads it. Calling showNetworkError directly then swaps in the error view.
 */
package com.soltetec.newstar.module.quote.hottopic.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A hot topic's news tab (HotTopicNewsListFragment): the first page's loading shows the progress view, and a network
 * error shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTopicNewsListFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The data folder stays empty, so the backend has no fixture to answer this tab's request
        // with.
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void loadingShowsProgressAndANetworkErrorShowsTheErrorView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotTopicNewsListFragment fragment = HotTopicNewsListFragment.Companion.newInstance("t1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Every check below goes through this ProgressContent's children and its error view.
        ProgressContent pc = fragment.getView().findViewById(R.id.progress_content);

        // onViewCreated's first loadPage has called showLoading; its answer waits on the main looper
        assertNotNull("a loading view is shown", shownChild(pc));
        // The error view exists only once an error has been shown, so it is still null while
        // loading.
        assertNull("loading shows no error view", pc.getErrorView());

        fragment.showNetworkError();
        assertNotNull(pc.getErrorView());
        assertSame(pc.getErrorView(), shownChild(pc));
    }

    /**
     * Returns the first child of the ProgressContent whose visibility is VISIBLE, or null when
     * none is; the test relies on one state view at a time being visible.
     */
    private static View shownChild(ProgressContent pc) {
        for (int i = 0; i < pc.getChildCount(); i++) {
            if (pc.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pc.getChildAt(i);
            }
        }
        return null;
    }
}
