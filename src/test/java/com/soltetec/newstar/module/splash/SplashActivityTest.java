package com.soltetec.newstar.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.util.MmkvUtils;
import app.util2.UserProtocolHelper;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.main.PrivacyDialogActivity;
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
 * The start: before the user protocol is agreed the launcher opens the privacy agreement; a user who agreed to the
 * version that the server names goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File privacy = new File(data, "POST/rjhy-system/api/1/app/protocol/config/latest/list.json");
        privacy.getParentFile().mkdirs();
        Files.write(privacy.toPath(), "{\"code\":1,\"data\":[{\"protocolVersion\":\"1\"}]}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void firstStartAsksForThePrivacyAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertNotNull(privacy);
        assertEquals(PrivacyDialogActivity.class.getName(), privacy.getComponent().getClassName());
    }

    @Test
    public void aUserWhoAgreedBeforeGoesOnToTheMainScreen() throws InterruptedException {
        UserProtocolHelper.setUserProtocolShown();
        MmkvUtils.putString2(RuntimeEnvironment.getApplication().getPackageName(), "key_privacy_version", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50); // real time for the privacy request on its I/O thread
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
