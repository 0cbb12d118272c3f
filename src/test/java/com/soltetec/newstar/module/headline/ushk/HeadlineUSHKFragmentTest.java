/*
 * Hosts the US/HK headline fragment in a bare FragmentActivity against one backend for the whole
 * class. The backend serves a single US news item, and the HK request finds no file. One test
 * waits for the list to fill and checks the loaded item and the state of ProgressContent. The
 * other waits for a state view and checks that it is the error view. show builds the fragment for
 * a news type, and shownChild reports which child of ProgressContent is visible.
 */
package com.soltetec.newstar.module.headline.ushk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.headline2.BaseNewsAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The US/HK headline tab (HeadlineUSHKFragment, HeadlineNewsPresenter) in a plain host activity: its first page of news
 * is shown as the list, and a failed first page shows the error view (its tap retries).
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineUSHKFragmentTest {
    /**
     * The news list path that both market types request, told apart by the type query parameter.
     */
    private static final String NEWS = "/rjhy-news/api/1/android/xl/stock/news/list";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // only the US list is served; the HK list answers 404
        File news = new File(data, "GET" + NEWS + "?type=usstock.json");
        // The path segments of NEWS become nested folders, which must exist before the file is
        // written.
        news.getParentFile().mkdirs();
        Files.write(news.toPath(), ("{\"code\":1,\"data\":[{\"order\":1699927200000,\"title\":\"美股三大指数收涨\","
                + "\"source\":\"财经\",\"url\":\"http://127.0.0.1/n1\",\"p_url\":\"\"}]}").getBytes(StandardCharsets.UTF_8));
        // One backend serves the whole class. It starts only after its file is written.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aLoadedFirstPageShowsTheListNotTheEmptyView() throws Exception {
        HeadlineUSHKFragment fragment = show("usstock");
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        // Polls for up to 100 idle rounds until the adapter exists and has items.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        // One more round lets the fragment switch its progress container to the content state
        // after the items arrive.
        idle();

        BaseNewsAdapter adapter = (BaseNewsAdapter) list.getAdapter();
        // The one served item must be the only item. On failure the message lists the requests the
        // backend saw.
        assertEquals(backend.requests().toString(), 1, adapter.getItems().size());
        assertEquals("美股三大指数收涨", adapter.getItems().get(0).title);
        ProgressContent pc = fragment.getView().findViewById(R.id.pc);
        // In the content state, none of ProgressContent's direct children is visible.
        assertNull("content state shows no state view", shownChild(pc));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorView() throws Exception {
        HeadlineUSHKFragment fragment = show("hkstock");
        ProgressContent pc = fragment.getView().findViewById(R.id.pc);
        // Polls until some state view becomes visible. With no HK file served, the request fails.
        for (int i = 0; i < 100 && shownChild(pc) == null; i++) {
            idle();
        }

        assertNotNull(backend.requests().toString(), pc.getErrorView());
        // The first visible child must be the error view itself, not the loading or empty view.
        assertSame(pc.getErrorView(), shownChild(pc));
    }

    private static HeadlineUSHKFragment show(String type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeadlineUSHKFragment fragment = HeadlineUSHKFragment.Factory.newInstance(false, type);
        // commitNow attaches the fragment at once, so its view exists when this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The first direct child that is VISIBLE, or null when none is.
     */
    private static View shownChild(ProgressContent pc) {
        for (int i = 0; i < pc.getChildCount(); i++) {
            if (pc.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pc.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // Runs 100 ms of main-looper time, then sleeps 10 ms of real time so the network thread
        // can deliver its answer.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }
}
