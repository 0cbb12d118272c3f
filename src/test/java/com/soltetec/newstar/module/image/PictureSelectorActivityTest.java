/*
 * Checks the picture picker against a fake media store: Pictures answers every query sent to the
 * MediaStore authority with fixed rows, and setUp fills those rows with two real temporary files
 * and one path whose file is never created. The test starts the picker with a limit of 3 and waits
 * until the grid shows two cells. It then checks the listed order, the number and count shown
 * after one selection, and the result intent returned on "done". The await helper alternately
 * sleeps and drains the main looper, because the picker's list and cells appear only after
 * asynchronous work finishes.
 */
package com.soltetec.newstar.module.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.nortevio.silver.R;
import imagepicker.preview.PreviewImageAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Import a watch list from a picture → pick the picture (createIntent with at most 3): the picker lists the phone's
 * pictures newest first, leaving out ones whose file is gone; selecting one numbers it and counts it, and "done"
 * returns the selected picture to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone's media store: the pictures on the device. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test can reach
         * the rows only through the class; setUp clears the list so rows never pile up across
         * tests.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, selection, args and sortOrder are ignored and every row is returned in list
            // order, so any filtering or ordering the picker shows is its own. MatrixCursor.addRow
            // throws IllegalArgumentException when a row's length differs from the projection's,
            // so these five-value rows fit only a five-column query.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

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

    /**
     * Paths of the two files that exist; used to check both the listed order and the returned
     * result.
     */
    private String older;
    private String newer;

    @Before
    public void setUp() throws Exception {
        older = folder.newFile("holdings-1.png").getPath();
        newer = folder.newFile("holdings-2.jpg").getPath();
        // Only a path is built and no file is created, so this row stands for a picture whose file
        // is gone.
        String gone = new File(folder.getRoot(), "deleted.png").getPath();
        // the columns ImageUtils asks for: DATA, DISPLAY_NAME, DATE_ADDED, _ID, MIME_TYPE, oldest first (its sort)
        Pictures.ROWS.clear();
        Pictures.ROWS.add(new Object[] {older, "holdings-1.png", 1700000000L, 1L, "image/png"});
        // Its DATE_ADDED falls between the other two rows', so if it were listed it would sit in
        // the middle of the expected order.
        Pictures.ROWS.add(new Object[] {gone, "deleted.png", 1700000100L, 2L, "image/png"});
        Pictures.ROWS.add(new Object[] {newer, "holdings-2.jpg", 1700000200L, 3L, "image/jpeg"});
        // Registering under MediaStore.AUTHORITY sends the app's content-resolver queries for the
        // media store to Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    /**
     * Polls at most 100 rounds; each sleeps 50 ms and then runs main-looper tasks due within the
     * next 100 ms. It returns when the condition holds or after about 5 s of sleep, without
     * failing, so the assertions that follow report the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void thePhonesPicturesAreListedAndTheSelectedOneIsReturned() throws InterruptedException {
        Intent intent = PictureSelectorActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 3);
        ActivityController<PictureSelectorActivity> controller =
                Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().visible();
        PictureSelectorActivity picker = controller.get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        PreviewImageAdapter adapter = (PreviewImageAdapter) grid.getAdapter();
        // Waiting on the child count as well means both cells are laid out, so getChildAt(1) below
        // finds a view.
        await(() -> adapter.getItemCount() == 2 && grid.getChildCount() == 2);

        List<String> paths = new ArrayList<>();
        for (ImageBean bean : adapter.getData()) {
            paths.add(bean.getPath());
        }
        // The rows were given oldest first (DATE_ADDED 1700000000, then 1700000200), yet the
        // expected list runs newer then older, and the row with no file is absent.
        assertEquals(Arrays.asList(newer, older), paths);
        assertEquals(View.GONE, picker.findViewById(R.id.selectedCount).getVisibility());

        // By the order just checked, child 1 is the older picture; clicking its check area makes
        // it the first selection.
        grid.getChildAt(1).findViewById(R.id.checkedStatus).performClick();
        // Runs the UI updates the click posted before the cell and counter are read.
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) grid.getChildAt(1).findViewById(R.id.tvSelect)).getText().toString());
        TextView count = picker.findViewById(R.id.selectedCount);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());

        picker.findViewById(R.id.submitText).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker returns its choice under the "select_result" extra: exactly one item, the
        // older picture clicked above.
        ArrayList<ImageBean> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("select_result");
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals(older, picked.get(0).getPath());
    }
}
