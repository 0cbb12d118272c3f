/*
 * Runs under the "land" qualifier, so the player builds its landscape layout. A temporary backend
 * folder holds the video's content response and its address response. The player is started from
 * the intent a host activity fired. The test waits for the title to appear anywhere in the window,
 * clicks whichever share button is shown, and searches the whole fragment tree for the share
 * sheet. Before tapping the sheet's tv_wechat entry, it registers a package and grants storage
 * permissions. It then expects the sheet to close and a failure toast to appear.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.nortevio.silver.R;
import com.soltetec.newstar.provider.sharesdk.LiveRoomShareFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A short video watched in landscape: its share button goes through the app service (showShortVideoShare, "from the
 * store" when the screen is landscape) to the live-room share sheet (LiveRoomShareFragment) carrying the video's title
 * and page link; with WeChat on the device and storage allowed, "WeChat" hands the video's page to the share platform
 * (which, unreachable here, reports the failure) and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ShortVideoLandscapeShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The player loads the item's content by news id. The served newsId is sv-7, the same id
        // the page is started with.
        File detail = new File(data, "GET/rjhy-promotion-gateway/silver/api/1/news/android/content.json");
        detail.getParentFile().mkdirs();
        Files.write(detail.toPath(), ("{\"code\":1,\"data\":{\"newsId\":\"sv-7\",\"title\":\"Reading a cash flow\","
                + "\"showTime\":1765000000000,\"author\":{\"id\":\"au-1\",\"name\":\"Desk TV\"},"
                + "\"attribute\":{\"dataType\":\"4\",\"videoDuration\":\"60\",\"coverUrl\":\"http://127.0.0.1/c.png\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        // the player then asks for the video's address
        File url = new File(data, "GET/rjhy-file/api/2/video/url/android.json");
        // Nested path directories must exist before the write, as with the content file.
        url.getParentFile().mkdirs();
        Files.write(url.toPath(), "{\"code\":1,\"data\":{\"urls\":[\"http://127.0.0.1/sv-7.mp4\"]}}"
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * This budget is the shortest here: up to 100 rounds, about 5 s of real time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search: a view that is not VISIBLE hides its whole subtree, so text inside an
     * invisible or gone container does not count.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown view with this id, searching the whole window. */
    private static View shownView(View view, int id) {
        // The same pruning is applied, and children are visited in order. If shown views share an
        // id, the first one in the tree wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The search recurses into each fragment's child manager, because the sheet may be hosted
     * under another fragment. isAdded plus a view rules out a sheet that was dismissed but not yet
     * removed.
     */
    private static LiveRoomShareFragment sheet(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof LiveRoomShareFragment && fragment.isAdded() && fragment.getView() != null) {
                return (LiveRoomShareFragment) fragment;
            }
            LiveRoomShareFragment inner = sheet(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theLandscapeShareShowsTheLiveRoomSheetWhoseWechatSharesTheVideo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoPlayActivity.startByNewsId(host, "sv-7", "other");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ShortVideoPlayActivity page = Robolectric.buildActivity(ShortVideoPlayActivity.class, started).setup().get();
        View window = page.getWindow().getDecorView();
        await(() -> shows(window, "Reading a cash flow"));
        assertTrue(shows(window, "Reading a cash flow"));

        // The landscape share button is tried first, then the portrait one. The click is made on
        // whichever the layout actually shows.
        View share = shownView(window, R.id.llLandShare);
        if (share == null) {
            share = shownView(window, R.id.llShare);
        }
        assertNotNull("no share button shown", share);
        share.performClick();
        await(() -> sheet(page.getSupportFragmentManager()) != null);

        LiveRoomShareFragment sheet = sheet(page.getSupportFragmentManager());
        assertNotNull(sheet);
        // The title and link are read from the sheet's share field.
        assertEquals("Reading a cash flow", sheet.share.title);
        assertTrue(sheet.share.url, sheet.share.url.contains("sv-7"));

        // WeChat is on the device and storage is allowed
        PackageInfo wechat = new PackageInfo();
        // The package name is registered with the shadow package manager, so an installed-app
        // lookup by this name finds it.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Toasts are reset so the latest toast read below comes from this click.
        ShadowToast.reset();
        sheet.getView().findViewById(R.id.tv_wechat).performClick();
        // The wait ends when the sheet is gone. Only then is the toast checked for the
        // share-failure text.
        await(() -> sheet(page.getSupportFragmentManager()) == null);

        assertNull(sheet(page.getSupportFragmentManager()));
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("分享失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
