package com.nortevio.downloadapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import download.AppUpdateDownloader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/**
 * The app update's download (DownloadIntentService, started by the update dialog through AppUpdateDownloader) fetches
 * the new version's apk from its link into the app's download folder and then opens the system installer on it: the
 * installer gets the apk as a content:// address of the app's UpdateFileProvider, with read permission granted, and
 * the provider resolves that address to the downloaded file (its name and the size the server sent).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void startServer() throws Exception {
        File data = folder.newFolder("data");
        File apk = new File(data, "GET/update/app-5.20.0.apk.json");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "PK\u0003\u0004 new version 5.20.0".getBytes(StandardCharsets.ISO_8859_1));
        backend = new LocalBackend(data, 0).start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aCompletedDownloadOpensTheInstallerOnTheApkThroughTheUpdateProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateDownloader.download(app, backend.url() + "/update/app-5.20.0.apk", 0);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("download service started", start);

        Robolectric.buildIntentService(DownloadIntentService.class, start).create().handleIntent();

        assertTrue(backend.requests().toString(), backend.requests().contains("GET /update/app-5.20.0.apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("installer opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("content", apk.getScheme());
        assertEquals(app.getPackageName() + ".UpdateFileProvider", apk.getAuthority());
        assertTrue(apk.toString(), apk.getPath().endsWith("/app-5.20.0.apk"));
        assertTrue("read permission granted", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the installer resolves the address through the provider: the downloaded file, by name and size
        byte[] served = "PK\u0003\u0004 new version 5.20.0".getBytes(StandardCharsets.ISO_8859_1);
        try (Cursor file = app.getContentResolver().query(apk, null, null, null, null)) {
            assertNotNull("the provider does not resolve " + apk, file);
            assertTrue(file.moveToFirst());
            assertEquals("app-5.20.0.apk", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(served.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
