/*
 * Tests "uploadFile" against a LocalBackend started on a free port that serves bodies from a
 * temporary data folder. Each test puts the expected response at the request's method and path
 * with .json added. The first test writes a user-data file and uploads it under task id up1. It
 * checks the status, the body, the request the backend recorded, and the onTaskHeadersReceived
 * event for that task. The second test names a file in the host's files directory and expects the
 * call to fail.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import localbackend.LocalBackend;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's "uploadFile" call posts a file of the applet's user data to the server; the page gets the response's
 * headers as an "onTaskHeadersReceived" event for its task and the status and body under the call's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class UploadFileApiTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the two tests' data
     * folders never collide.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPagesUploadFilePostsTheFileAndAnswersTheServersResponse() throws Exception {
        File data = folder.newFolder("data");
        File answer = new File(data, "POST/fund/feedback/upload.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"fileId\":\"f-77\"}".getBytes(StandardCharsets.UTF_8));
        LocalBackend backend = new LocalBackend(data, 0).start();
        try {
            AppletPageDriver driver = AppletPageDriver.open(null);
            File shot = new File(driver.host.getAppConfig().getUserDataFileAbsolutePath(driver.host, "finfile://usr/shot.jpg"));
            shot.getParentFile().mkdirs();
            // The content is four arbitrary bytes; the test checks the server's answer, not the
            // uploaded body.
            Files.write(shot.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

            driver.call("uploadFile", "{\"url\":\"" + backend.url() + "/fund/feedback/upload\",\"filePath\":\"finfile://usr/shot.jpg\","
                    + "\"name\":\"image\",\"formData\":{\"fund\":\"510300\"},\"taskId\":\"up1\"}", "4");
            JSONObject result = driver.answer("4");
            assertEquals("uploadFile:ok", result.getString("errMsg"));
            assertEquals(200, result.getInt("statusCode"));
            assertEquals("{\"fileId\":\"f-77\"}", result.getString("data"));
            // requests() lists what the backend received as method and path, so this confirms that
            // the POST reached the expected path.
            assertTrue(backend.requests().toString(), backend.requests().contains("POST /fund/feedback/upload"));
            JSONObject headers = driver.event("onTaskHeadersReceived", e -> "up1".equals(e.optString("taskId")));
            // Only checks that at least one header arrived; no header name is assumed.
            assertTrue(headers.toString(), headers.getJSONObject("header").length() > 0);
        } finally {
            // Stopping the backend in finally frees its port even when an assertion fails.
            backend.stop();
        }
    }

    @Test
    public void aPagesUploadFileOfAHostFileOutsideTheAppletsFolderFails() throws Exception {
        File data = folder.newFolder("data");
        File answer = new File(data, "POST/fund/feedback/upload.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"fileId\":\"f-78\"}".getBytes(StandardCharsets.UTF_8));
        LocalBackend backend = new LocalBackend(data, 0).start();
        try {
            AppletPageDriver driver = AppletPageDriver.open(null);
            File account = new File(driver.host.getFilesDir(), "account.json");
            Files.write(account.toPath(), "{\"token\":\"t-1\"}".getBytes(StandardCharsets.UTF_8));

            driver.call("uploadFile", "{\"url\":\"" + backend.url() + "/fund/feedback/upload\",\"filePath\":\"file:"
                    + account.getAbsolutePath() + "\",\"name\":\"image\",\"taskId\":\"up2\"}", "5");
            assertEquals("uploadFile:fail", driver.answer("5").getString("errMsg"));
        } finally {
            backend.stop();
        }
    }
}
