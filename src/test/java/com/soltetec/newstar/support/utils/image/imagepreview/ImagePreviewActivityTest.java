/*
 * Checks that tapping one picture of a view point on a publisher's home screen opens the image
 * preview at that picture. A fresh file-backed server per test answers two calls, the author's
 * details and the publisher's view points. The helpers find the view point list inside
 * ViewPointListFragment's view tree, lay it out, and pick the first row whose picture group has
 * children. The test then clicks the second picture, checks the address list in the intent, builds
 * the preview from that intent, and checks its pager and close button.
 */
package com.soltetec.newstar.support.utils.image.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.headline.viewpoint.ViewPointListFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The image preview, opened from a publisher's view points (PublisherHomeActivity's 微观点 tab): tapping the second
 * picture of a served view point opens the preview over all three of its pictures at the second; its close button
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    /**
     * Unlike the room tests, these constants are the whole file name relative to the data folder,
     * method folder and .json ending included, because write here takes the path as given.
     */
    private static final String AUTHOR = "GET/rjhy-news/api/1/android/author/detailByToken.json";
    private static final String VIEW_POINTS = "GET/rjhy-circle/api/1/news/customer/topic/android.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File data;

    /**
     * The property is set before the factory is cleared, as in the room tests; this user has no
     * room token.
     */
    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Writes JSON to data/path as given, creating any missing parent folders and overwriting an
     * existing file.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 150 rounds of a 20 ms sleep for the backend's threads followed by 100 ms of looper
     * time; a timeout returns quietly and the caller's assertions fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Takes the first ViewPointListFragment that has a view and lays its list out at 1080 wide so
     * that its rows become children; it returns null while that fragment or its list is not built.
     */
    private static RecyclerView viewPoints(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewPointListFragment && f.getView() != null) {
                RecyclerView list = findList(f.getView());
                if (list != null) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
                    list.layout(0, 0, 1080, list.getMeasuredHeight());
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView met, the view itself if it
     * is one.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the picture group of the first row that has at least one picture, or null while the
     * list is empty or not yet built.
     */
    private static ViewGroup pictures(PublisherHomeActivity home) {
        RecyclerView list = viewPoints(home);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup pool = list.getChildAt(i).findViewById(R.id.ipl_circle_image);
            if (pool != null && pool.getChildCount() > 0) {
                return pool;
            }
        }
        return null;
    }

    @Test
    public void aViewPointsPictureOpensThePreviewAtIt() throws Exception {
        String pic = backend.url() + "/pics/";
        // The author whose home is opened; its id T-9 is the one the view point's creator carries.
        write(AUTHOR, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-9\",\"name\":\"Teacher Zhou\",\"logo\":\"\","
                + "\"isConcern\":0,\"concernCount\":5,\"functions\":[5]}}");
        // One view point with three pictures, a, b and c, in that order.
        write(VIEW_POINTS, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"v1\",\"createTime\":1700000000000,\"creatorType\":1,"
                + "\"creatorCode\":\"T-9\",\"contentType\":1,\"creator\":{\"nickName\":\"Teacher Zhou\",\"userCode\":\"T-9\"},"
                + "\"newsBean\":{\"content\":\"Three charts for tomorrow\",\"medias\":[{\"address\":\"" + pic + "a.png\"},"
                + "{\"address\":\"" + pic + "b.png\"},{\"address\":\"" + pic + "c.png\"}]}}]}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the publisher's home for T-9; the intent is recorded and the activity is then
        // built from it.
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent publisher = shadowOf(from).getNextStartedActivity();
        assertNotNull(publisher);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, publisher).setup().get();
        await(() -> pictures(home) != null);
        ViewGroup pool = pictures(home);
        assertNotNull(backend.requests().toString(), pool);
        // One child per served picture, so three.
        assertEquals(3, pool.getChildCount());

        // Index 1 is the second picture, b.png.
        pool.getChildAt(1).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The intent carries all three addresses in served order, not only the tapped one.
        assertEquals(Arrays.asList(pic + "a.png", pic + "b.png", pic + "c.png"), preview.getStringArrayListExtra("urls"));

        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        ViewPager pager = shown.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts at index 1, the picture that was tapped.
        assertEquals(1, pager.getCurrentItem());
        // The close button's id comes from another module's R class.
        shown.findViewById(com.hyphenate.im.R.id.iv_close).performClick();
        assertTrue(shown.isFinishing());
    }
}
