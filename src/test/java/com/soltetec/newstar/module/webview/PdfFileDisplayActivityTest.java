package com.soltetec.newstar.module.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.util2.DownloadFileUtils;
import app.webview.ActionInfo;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.message.file.FileDisplayFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page's "open PDF" action (actionType 43 with the file's url and title, WebViewActionHandler.dispatchAction →
 * PdfFileDisplayActivity.launch): the viewer shows the title, downloads the file from the server through the app's
 * FileDownloader (set up by the Application) into the app's download folder, and hands it to the file viewer.
 *
 * Robolectric starts no service on bindService: the test plays Android's part for the library's download service
 * (its default, separate-process service, as the app runs it): the service is created and its binder handed to
 * whoever binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfFileDisplayActivityTest {
    private static final byte[] PDF = "%PDF-1.4 annual report".getBytes(StandardCharsets.US_ASCII);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File file = new File(data, "GET/docs/annual-2024.pdf.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PDF);
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download service runs in its own process (:filedownloader): what it holds of the library's state (the
        // context it keeps on creation) is not the app's, so the app's own state is put back after creating it.
        Context appsDownloaderContext = FileDownloadHelper.getAppContext();
        FileDownloadService.SeparateProcessService service =
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        FileDownloadHelper.holdContext(appsDownloaderContext);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(bind));
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theViewerDownloadsThePdfAndHandsItToTheFileViewer() throws Exception {
        String url = backend.url() + "/docs/annual-2024.pdf";
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.dispatchAction(ActionInfo.parse("{\"actionType\":43,\"data\":{\"url\":\"" + url
                + "\",\"title\":\"2024年年度报告\"}}"), web, null);
        Intent started = shadowOf(web).getNextStartedActivity();
        assertNotNull(started);

        PdfFileDisplayActivity page = Robolectric.buildActivity(PdfFileDisplayActivity.class, started).setup().get();
        File local = new File(DownloadFileUtils.INSTANCE.getLocalFilePath(page, url));
        FileDisplayFragment viewer = null;
        for (int i = 0; i < 200 && viewer == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FileDisplayFragment) viewer = (FileDisplayFragment) fragment;
            }
        }

        assertEquals("2024年年度报告", ((TextView) page.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /docs/annual-2024.pdf"));
        assertTrue(local.getPath(), local.isFile());
        assertArrayEquals(PDF, Files.readAllBytes(local.toPath()));
        assertNotNull("the downloaded file never reached the viewer", viewer);
        assertEquals(local.getPath(), viewer.getArguments().getString("filePath"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_loading).getVisibility());
    }
}
