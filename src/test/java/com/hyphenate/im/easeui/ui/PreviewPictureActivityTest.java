/*
 * Checks the full-size preview reached from the picture grid. setUp writes two PNGs of different
 * shape, registers Gallery as the media store provider and grants read access. The test opens the
 * grid on its own and taps the second cell, then builds the preview from the recorded intent and
 * waits until it shows the older picture. It chooses and sends that picture and passes the
 * preview's result back to the grid. The grid must then finish with RESULT_OK and a select_result
 * list holding just the older picture, which showsOlder recognises by its four-to-one shape.
 */
package com.hyphenate.im.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.domain.ImageBean;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/**
 * The picture preview of the chat's picture grid: a tap on a picture of the grid opens it full
 * size; choosing it there and sending makes it the grid's answer to the chat (its
 * "select_result").
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewPictureActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File older;
    private File newer;

    /** The phone's media store: the pictures on the device, oldest first as the query asks. */
    public static class Gallery extends ContentProvider {
        /**
         * Files returned by query in array order; empty by default.
         */
        File[] pictures = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Rows follow array order whatever sortOrder says. Each column is filled from its file:
         * the path, the name, DATE_ADDED as the base plus the index (older plus 0, newer plus 1),
         * a PNG type, or the index as a long for any other column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < pictures.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = MediaStore.Images.Media.DATA.equals(column) ? pictures[i].getPath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? pictures[i].getName()
                            : MediaStore.Images.Media.DATE_ADDED.equals(column) ? (Object) (1700000000L + i)
                            : MediaStore.Images.Media.MIME_TYPE.equals(column) ? "image/png" : (Object) (long) i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The remaining provider methods do nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        File camera = folder.newFolder("DCIM");
        // 40x10 is four times as wide as high and 10x40 four times as high as wide, so the shape
        // alone tells which picture a page shows.
        older = picture(new File(camera, "older-40x10.png"), 40, 10);
        newer = picture(new File(camera, "newer-10x40.png"), 10, 40);
        Gallery gallery = new Gallery();
        gallery.pictures = new File[] {older, newer};
        // Registered at the media store authority so MediaStore queries resolve to Gallery; read
        // permission is granted next so the grid can run them.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static File picture(File file, int width, int height) throws Exception {
        // Writes a blank bitmap of the given size as PNG; the stream is closed even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() throws InterruptedException {
        // A 50 ms real sleep, then main-looper tasks due within 100 ms run.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aTappedPictureIsPreviewedAndChosenThere() throws Exception {
        // The grid is opened directly with no extras and no chat behind it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        RecyclerView grid = selector.findViewById(R.id.ease_rl_image);
        // Poll until both cells are laid out, for at most 100 idle steps.
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            idle();
        }
        // Tapping the whole cell, not its select mark, opens the preview. Cell 1 is the older
        // picture because the grid shows newest first.
        grid.getChildAt(1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(selector).getNextStartedActivityForResult();
        assertNotNull(preview);
        assertEquals(PreviewPictureActivity.class.getName(), preview.intent.getComponent().getClassName());

        // Building the preview from the recorded intent gives it the same extras the grid passed.
        PreviewPictureActivity screen = Robolectric.buildActivity(PreviewPictureActivity.class, preview.intent).setup().get();
        RecyclerView pages = screen.findViewById(R.id.rv_image);
        TextView choose = screen.findViewById(R.id.tv_select);
        TextView count = screen.findViewById(R.id.tv_count);
        TextView send = screen.findViewById(R.id.btn_send);
        // The page image loads asynchronously, so poll until the older picture is on screen.
        for (int i = 0; i < 100 && !showsOlder(pages); i++) {
            idle();
        }
        assertTrue(showsOlder(pages));
        // Nothing is chosen yet: send is off and the count badge is hidden.
        assertFalse(send.isEnabled());
        assertEquals(View.GONE, count.getVisibility());

        choose.performClick();
        // After one choice the choose mark and the count both read 1.
        assertEquals("1", choose.getText().toString());
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(screen.isFinishing());

        // Passes the preview's own result code and intent to the grid under the request it made;
        // the grid then finishes with its own result.
        shadowOf(selector).receiveResult(preview.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        ArrayList<ImageBean> chosen = shadowOf(selector).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(1, chosen.size());
        // The single chosen entry is the older picture, the one on the previewed page.
        assertEquals(older.getPath(), chosen.get(0).getPath());
    }

    /** The page on screen shows the older picture: four times as wide as high (the newer one is tall). */
    private static boolean showsOlder(RecyclerView pages) {
        // Exactly one laid-out child is required, so the check fails while no page, or more than
        // one, is attached.
        if (pages.getChildCount() != 1 || !(pages.getChildAt(0) instanceof ImageView)) {
            return false;
        }
        Drawable shown = ((ImageView) pages.getChildAt(0)).getDrawable();
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Height must be positive, and width may differ from four times the height by at most 4
        // pixels. Example: 40x10 gives |40 - 40| = 0 and passes; 10x40 gives |10 - 160| = 150 and
        // fails.
        return bitmap.getHeight() > 0 && Math.abs(bitmap.getWidth() - 4 * bitmap.getHeight()) <= 4;
    }
}
