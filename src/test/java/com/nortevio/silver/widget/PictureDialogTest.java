/*
 * Drives the "show image" web action end to end against a local HTTP backend. setUp encodes a
 * 40x30 PNG and serves it under the picture's path. The test dispatches the action and waits for
 * the dialog to swap its square placeholder for that picture. It then clicks save and checks the
 * file written, the gallery row inserted and the scan broadcast. The Gallery provider records
 * MediaStore inserts, and await pumps the main looper while the fetch and save run on other
 * threads. The silver.server property must be set before the action is dispatched, and it is
 * cleared after each test.
 */
package com.nortevio.silver.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import app.webview.ActionInfo;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page's "show image" action (ShowImage, 6) opens the large-picture dialog on the page's picture: the
 * picture is fetched and shown in place of the placeholder; its save button (storage granted) writes the
 * picture into the gallery folder, adds it to the device's gallery, says so and asks the media scanner to scan it by its file path.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        // folder is a fresh TemporaryFolder for each test, so each test's backend serves only what
        // its own setUp writes.
        File data = folder.newFolder("data");
        // Width 40 and height 30 give a height-to-width ratio of 30/40 = 0.75, which tells the
        // served picture apart from the square placeholder (ratio 1).
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        // These exact bytes are later compared with the saved file, so the save must write the
        // served bytes unchanged; re-encoding the bitmap would fail the check.
        png = out.toByteArray();
        // The backend's data folder is laid out as method, then path with ".json" appended, so
        // this file answers "GET /img/chart 1.png", space included, as the request check below
        // confirms.
        File file = new File(data, "GET/img/chart 1.png.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png);
        backend = new LocalBackend(data, 0).start();
        // The app reads its server address from this property, so it must be set before anything
        // issues a request.
        System.setProperty("silver.server", backend.url());
    }

    /** The device's gallery (MediaStore), which records what the app puts into it. */
    public static class Gallery extends ContentProvider {
        /**
         * The target URI of each insert, in call order.
         */
        final List<Uri> uris = new ArrayList<>();
        final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            uris.add(uri);
            // Copied so the record keeps the values as they were at insert time.
            inserted.add(new ContentValues(values));
            // Returns the target URI with the running count appended, so the first insert gets
            // ".../1" and the caller always receives a non-null row URI.
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Polls up to 100 rounds: 50 ms of real sleep for the fetch and save threads, then 100 ms of
     * main-looper time for their callbacks. It returns silently on timeout, so the assertions
     * after each call report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static double ratio(ImageView view) {
        // Returns 0 while the view holds no bitmap, which never falls within the 0.05 tolerance of
        // 0.75.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        android.graphics.Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getHeight() / (double) bitmap.getWidth();
    }

    @Test
    public void theShowImageActionShowsThePictureAndSavesIt() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":6,\"data\":{\"url\":\"" + backend.url() + "/img/chart 1.png\"}}"), web, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PictureDialog && dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.iv_picture);
        View loading = dialog.findViewById(R.id.lv_loading);
        // the served 40x30 picture in place of the square placeholder
        await(() -> Math.abs(ratio(picture) - 0.75) < 0.05);
        // The request line carries the unencoded space, matching the served file's name.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /img/chart 1.png"));
        assertEquals(0.75, ratio(picture), 0.05);
        assertEquals(View.GONE, loading.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // Granted before the click so that the save runs its storage-granted path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File gallery = new File(Environment.getExternalStorageDirectory(), "sina_stock");
        Gallery media = new Gallery();
        // Registered under the MediaStore authority so the app's inserts into media URIs reach
        // this recorder.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        dialog.findViewById(R.id.tv_save).performClick();
        // The save finishes off the main thread, and this toast text is the signal that it is
        // done.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = gallery.listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith("preview.png"));
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));
        // Exactly one insert, and it goes into the external images table.
        assertEquals(Arrays.asList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), media.uris);
        assertEquals(saved[0].getAbsolutePath(), media.inserted.get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("image/png", media.inserted.get(0).getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The scan request is taken as the latest broadcast, so nothing may broadcast after it
        // during the save.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        Uri uri = scan.getData();
        assertEquals("file", uri.getScheme());
        assertTrue(uri.toString(), uri.getPath().endsWith("/sina_stock/" + saved[0].getName()));
    }
}
