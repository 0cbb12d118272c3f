/*
 * Writes a file into the app's cache directory, opens the settings screen, and checks the cache
 * row's size before and after confirming the clear-cache dialog. Around each test a local backend
 * with no canned replies is started and the server property pointed at it; both are undone
 * afterwards.
 */
package app.dialog7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.me.setting.SettingActivity;
import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Clearing the cache from the settings screen (opened from the "me" page): the cache row shows the size of the
 * app's cache; a tap asks for confirmation, and confirming deletes the cached files and shows the size as 0K.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("data"), 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void confirmingTheDialogEmptiesTheCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        File cached = new File(cacheDir, "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        // 3 × 1024 × 1024 = 3,145,728 zero bytes, which the row shows as 3.0M, so megabytes here
        // are counted in 1024 × 1024 units.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        TextView size = settings.findViewById(R.id.tv_text_cache);
        assertEquals("3.0M", size.getText().toString());

        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Read straight after the tap with no looper idle, so the click must show the dialog
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClearCacheDialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The size text may change only after later main-looper work, so this polls for 0K up to
        // 100 times, sleeping 50 ms and idling up to 100 ms each time; the asserts below catch a
        // timeout.
        for (int i = 0; i < 100 && !"0K".equals(size.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
        // The confirm tap also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
