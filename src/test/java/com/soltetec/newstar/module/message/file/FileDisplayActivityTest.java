package com.soltetec.newstar.module.message.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.hyphenate.im.arouter.AppRouterManager;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A chat's file message, once downloaded, is shown through the app's file service (AppRouterManager.startFileDisplay →
 * the "/appFileModule/service/appFileService" route): the file page (FileDisplayActivity) is titled with the file's
 * name and shows the downloaded file in its document view, with the "open in another app" action on its right button.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDownloadedChatFileOpensInTheFilePageUnderItsName() throws Exception {
        File file = folder.newFile("Q3 strategy.pdf");
        Files.write(file.toPath(), "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8));

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouterManager.INSTANCE.startFileDisplay(chat, file.getAbsolutePath(), "Q3 strategy.pdf");
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull("the file page was not started", started);
        assertEquals(FileDisplayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), started.getStringExtra("filePath"));

        FileDisplayActivity page = Robolectric.buildActivity(FileDisplayActivity.class, started).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TitleBar title = page.findViewById(R.id.title_bar);
        assertEquals("Q3 strategy.pdf", title.tvTitle.getText().toString());
        FileDisplayFragment shown = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileDisplayFragment) {
                shown = (FileDisplayFragment) f;
            }
        }
        assertNotNull("the document view was not shown", shown);
        assertEquals(file.getAbsolutePath(), shown.requireArguments().getString("filePath"));
        // the title bar's right button carries the "open in another app" action
        assertTrue(title.ivRight.hasOnClickListeners());
    }
}
