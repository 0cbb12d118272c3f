/*
 * Serves a 300 x 120 PNG and a column detail whose advertiseImage points at it. It gates RxJava 1
 * io work on a latch, as the column page test does, and calls HttpApiFactory.clear() once the
 * address is set. The test opens a visible ColumnDetailActivity and releases the call after the
 * first frame. It then waits until the introduction fragment's image view has a background.
 * Finally it checks the picture request, the fragment's URL, and that the view's width equals the
 * drawable's intrinsic width.
 */
package com.soltetec.newstar.module.headline.specialtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.sina.ggt.httpprovider.HttpApiFactory;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A column's page (ColumnDetailActivity) whose column has an introduction picture: the introduction page
 * (ColumnDetailIntroductionFragment, the pager's first page) loads the served picture as its image view's background,
 * at the picture's own width.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnIntroductionPageTest {
    /**
     * Answer files are named by method, then this path, then ".json".
     */
    private static final String DETAIL_PATH = "/rjhy-promotion-gateway/silver/api/silver/1/android/news/getColumnDetail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /** RxJava 1 io work (the column-detail call) waits for this, so the call goes out once the screen is drawn. */
    private final java.util.concurrent.CountDownLatch network = new java.util.concurrent.CountDownLatch(1);
    private final java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newCachedThreadPool();

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // the introduction picture, 300 x 120
        File picture = new File(data, "GET/pics/col-7-intro.png.json");
        picture.getParentFile().mkdirs();
        // A blank RGB image written as PNG; the file keeps the ".json" suffix of the folder's
        // naming.
        ImageIO.write(new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Started before the detail answer is written, because that answer embeds the backend's
        // own address.
        backend = new LocalBackend(data, 0).start();
        File detail = new File(data, "GET" + DETAIL_PATH + ".json");
        detail.getParentFile().mkdirs();
        // Only advertiseImage is set, to the served picture; the other image fields are empty.
        Files.write(detail.toPath(), ("{\"code\":1,\"data\":{\"code\":\"col-7\",\"name\":\"Morning Brief\",\"concernCount\":12,"
                + "\"isConcern\":0,\"image\":\"\",\"backImage\":\"\",\"advertiseImage\":\"" + backend.url()
                + "/pics/col-7-intro.png\"}}").getBytes(StandardCharsets.UTF_8));
        rx.Scheduler gated = rx.schedulers.Schedulers.from(task -> io.execute(() -> {
            try {
                network.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        }));
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> gated);
        System.setProperty("silver.server", backend.url());
        // Called once the property holds this test's address.
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        rx.plugins.RxJavaHooks.reset();
        // Releases any task still waiting before the pool's threads are interrupted.
        network.countDown();
        io.shutdownNow();
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Up to 150 rounds of a 40 ms sleep and a 100 ms looper pass; it returns without failing, and
     * the assertions that follow report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first introduction fragment that has a view, or null while the pager has not
     * made one yet.
     */
    private static ColumnDetailIntroductionFragment intro(ColumnDetailActivity column) {
        for (Fragment fragment : column.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColumnDetailIntroductionFragment && fragment.getView() != null) {
                return (ColumnDetailIntroductionFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theIntroductionPageShowsTheColumnsServedPicture() throws Exception {
        Intent intent = ColumnDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "col-7",
                "mine_follow_column", true);
        // visible() attaches the window, so views are laid out and the image view gets sizes.
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().visible().get();
        // on a device the screen's first frame (where the pager adds its pages) comes before the server's answer
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        network.countDown();
        // Waits for both the page and its background, because the picture loads after the page
        // exists.
        await(() -> intro(column) != null
                && intro(column).getView().findViewById(com.nortevio.silver.R.id.aiv).getBackground() != null);

        ColumnDetailIntroductionFragment page = intro(column);
        assertNotNull("no introduction page", page);
        // The log must hold exactly this request line for the picture.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /pics/col-7-intro.png"));
        assertEquals(backend.url() + "/pics/col-7-intro.png", page.getUrl());
        View image = page.getView().findViewById(com.nortevio.silver.R.id.aiv);
        Drawable background = image.getBackground();
        assertNotNull("the picture was not shown", background);
        // The layout width is set to the drawable's intrinsic width, not a fixed size.
        assertEquals(background.getIntrinsicWidth(), image.getLayoutParams().width);
        // Rules out both widths being 0, which would pass the equality check without a picture.
        assertTrue(background.getIntrinsicWidth() > 0);
    }
}
