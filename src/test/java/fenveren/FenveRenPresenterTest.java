/*
 * Checks that loadContestPoints on a later page ends the contest post list when the server answers
 * with no data. A temporary folder feeds a LocalBackend that serves one canned reply for the post
 * list path, and the app's clients are pointed at that backend through the silver.server property.
 * The test hands the presenter a view that records its callbacks in order. It then runs the main
 * looper until any callback lands and checks both the request that was sent and the callback
 * sequence.
 */
package fenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint;
import com.sina.ggt.httpprovider.data.fenveren.VoteInfo;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The contest post list's paging (FenveRenPresenter.loadContestPoints): a later page that the server answers with
 * no data counts as an empty page, so the list gets nothing more and no more pages are asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class FenveRenPresenterTest {
    /**
     * Written without a leading slash, so setUp adds the slash after "GET"; the canned file ends
     * up at data/GET/<path>.json.
     */
    private static final String POSTS = "svc-circle/api/1/news/customer/page/list/android/get";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File posts = new File(data, "GET/" + POSTS + ".json");
        posts.getParentFile().mkdirs();
        // A success code with a null data field: the reply the presenter must treat as an empty
        // page rather than as an error.
        Files.write(posts.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // The factory is cleared after the property is set, so clients built from here on use the
        // local backend's address.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aLaterPageWithNoDataEndsTheList() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        FenveRenPresenter presenter = new FenveRenPresenter(new FenveRenView() {
            @Override
            public void onNoMoreData() {
                calls.add("noMore");
            }

            @Override
            public void onRequestError(boolean isLoadMore) {
                calls.add("error");
            }

            @Override
            public void showVoteFailure() {
            }

            @Override
            public void showVoteInfo(VoteInfo result) {
            }

            @Override
            public void showFenveRenPoints(List<? extends FenveRenPoint> points, boolean isLoadMore) {
                calls.add("points " + points.size());
            }

            @Override
            public void showEmpty() {
                calls.add("empty");
            }
        });

        presenter.loadContestPoints(2, false);
        // The request's reply reaches the view through posted main-thread work, so each round
        // sleeps and then idles the paused Robolectric looper. The loop stops at the first
        // recorded callback, within about 100 rounds.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.contains("pageNo=2")));
        // Order matters: an empty list of points first, then the no-more signal, with no error and
        // no empty-state callback.
        assertEquals(List.of("points 0", "noMore"), calls);
    }
}
