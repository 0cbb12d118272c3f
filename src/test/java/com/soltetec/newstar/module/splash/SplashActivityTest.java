package com.soltetec.newstar.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.util.MmkvUtils;
import app.util2.UserProtocolHelper;
import com.nortevio.silver.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: before the user protocol is agreed the launcher opens the privacy agreement; a user who agreed to the
 * version that the server names goes on to the main screen; one who disagrees gets the tourist dialog, whose title,
 * text and two buttons each have their own room.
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

    @Test
    public void disagreeingShowsTheTouristDialogWithItsTexts() {
        // a first start: nothing agreed yet (the stores outlive a test)
        MmkvUtils.putBoolean2("user_protocol_dialog_name", "user_protocol_dialog_key", false);
        MmkvUtils.putString2(RuntimeEnvironment.getApplication().getPackageName(), "key_privacy_version", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the privacy prompt's "disagree" ends it with RESULT_CODE
        splash.onActivityResult(PrivacyDialogActivity.REQUEST_CODE, PrivacyDialogActivity.RESULT_CODE, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.title);
        TextView content = dialog.findViewById(R.id.content);
        TextView left = dialog.findViewById(R.id.left);
        TextView right = dialog.findViewById(R.id.right);
        View container = dialog.findViewById(R.id.container);
        assertEquals("温馨提示", title.getText().toString());
        assertEquals("游客浏览", left.getText().toString());
        assertEquals("去授权", right.getText().toString());
        assertTrue(content.getText().length() > 0);
        assertTrue("title " + title.getHeight() + ", text " + content.getHeight(),
                title.getHeight() > 0 && content.getHeight() > 0);
        // the container holds them (its height caps the dialog), and the two buttons sit side by side
        assertTrue("container " + container.getHeight(),
                container.getHeight() >= title.getHeight() + content.getHeight() + left.getHeight());
        assertEquals(left.getTop(), right.getTop());
        assertTrue(left.getRight() <= right.getLeft());
    }
}
