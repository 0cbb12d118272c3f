/*
 * Runs the watch-list import flow on Robolectric against a LocalBackend that replies to picture
 * recognition with canned findings. The first test opens the import screen from a search field. It
 * checks the sample quotes and confirms that the select button, once storage permission is
 * granted, opens the picture picker with a limit of three. The second test launches the
 * recognition screen with one picture as a guest. It waits until the screen lists the two distinct
 * stocks, then checks the count text, the import label and the success toast. The backend and its
 * address property are set up once for the whole class and removed afterwards.
 */
package com.soltetec.newstar.module.select.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.image.PictureSelectorActivity;
import com.soltetec.newstar.module.select.imports.recognition.RecognitionQuoteActivity;
import com.soltetec.newstar.module.select.imports.widget.SampleQuoteView;
import com.soltetec.newstar.support.widget.ClearableEditText;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Importing a watch list from a screenshot: the search field's import link opens the import screen with its sample
 * quotes, whose button (storage allowed) opens the picture picker; the recognition screen sends the picked picture to
 * the recognition server, lists the stocks it found once each, and a guest's import puts them in the watch list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImportsQuoteActivityTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    /**
     * Writes the recognition reply before the backend starts. The reply sits under a method folder
     * plus the request path, and the assertion on "POST /img_search" pairs with that file.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File found = new File(data, "POST/img_search.json");
        found.getParentFile().mkdirs();
        // two pictures' findings; the second repeats 浦发银行
        Files.write(found.toPath(), ("[[{\"Exchange\":\"SHA\",\"Market\":\"SH\",\"Symbol\":\"600000\",\"Name\":\"浦发银行\"},"
                + "{\"Exchange\":\"SZA\",\"Market\":\"SZ\",\"Symbol\":\"000001\",\"Name\":\"平安银行\"}],"
                + "[{\"Exchange\":\"SHA\",\"Market\":\"SH\",\"Symbol\":\"600000\",\"Name\":\"浦发银行\"}]]")
                .getBytes(StandardCharsets.UTF_8));
        // The backend serves the data folder, and its url() supplies the address written to the
        // system property.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        // Clears the property before stopping the server so no later class picks up a dead
        // address.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Gives up quietly after 100 rounds of a 50 ms sleep plus a main-looper run, so the assertions
     * that follow report any timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theSearchFieldsImportShowsTheSamplesAndOpensThePicker() {
        // A bare activity hosts the field so that the intent started by jumpToImport can be
        // captured from it.
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        new ClearableEditText(search, null).jumpToImport();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertNotNull("the import link opened nothing", opened);
        ImportsQuoteActivity screen = Robolectric.buildActivity(ImportsQuoteActivity.class, opened).setup().get();
        // Runs work the screen posted during setup, so that its sample views are in place before
        // they are counted.
        ShadowLooper.idleMainLooper();

        ViewGroup samples = screen.findViewById(R.id.sampleContainerLayout);
        // These sample values are not in the backend's data, so they come from the screen itself.
        assertEquals(5, samples.getChildCount());
        assertTrue(samples.getChildAt(0) instanceof SampleQuoteView);
        assertEquals("57.22", ((TextView) samples.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("-1.35%", ((TextView) samples.getChildAt(1).findViewById(R.id.tvPercent)).getText().toString());

        // Granting the permission first lets the click go straight to the picker instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.selectorBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is started for a result, so it is read from the for-result queue rather than
        // with getNextStartedActivity.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("MAX", 0));
    }

    @Test
    public void thePickedPictureIsRecognisedAndItsStocksImported() throws Exception {
        // a guest: the stocks go straight into the local watch list (a logged-in user picks a group first)
        UserHelper.getInstance().logout();
        // A file in the class's temporary folder, passed to the recognition screen by its path.
        File picture = folder.newFile("watchlist.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Activity samples = Robolectric.buildActivity(Activity.class).setup().get();
        // As the import screen does with the picker's result.
        RecognitionQuoteActivity.Companion.launch(samples,
                Collections.singletonList(new ImageBean(picture.getPath(), 0L, "watchlist.png")), "");
        // The screen is built from the intent that launch recorded on the host activity.
        RecognitionQuoteActivity screen = Robolectric.buildActivity(RecognitionQuoteActivity.class,
                shadowOf(samples).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The reply holds three findings, 600000 and 000001 for the first picture and 600000 again
        // for the second; the repeat is dropped, so the wait is for two rows.
        await(() -> rows(root) != null && rows(root).getChildCount() == 2);

        // The request log is included in the failure message, so a missing upload shows what was
        // asked for instead.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /img_search"));
        RecyclerView rows = rows(root);
        assertNotNull("no stocks listed", rows);
        assertEquals(2, rows.getChildCount());
        assertEquals("浦发银行", ((TextView) rows.getChildAt(0).findViewById(R.id.stockName)).getText().toString());
        assertEquals("000001", ((TextView) rows.getChildAt(1).findViewById(R.id.marketCode)).getText().toString());
        // The count in this text is the two distinct stocks, not the three raw findings.
        assertEquals("识别出 2 只股票，若识别有误，点击重新", ((TextView) screen.findViewById(R.id.countText)).getText().toString());
        TextView importButton = screen.findViewById(R.id.importText);
        assertEquals("导入(2)", importButton.getText().toString());

        // Records the toast count before the click, so only a toast raised by the import passes
        // the check.
        int toasts = ShadowToast.shownToastCount();
        importButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("no toast", ShadowToast.shownToastCount() > toasts);
        // The latest toast's view is read as a TextView and must show the success string.
        assertEquals(screen.getString(R.string.imports_success),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** The recognised stocks' list, once it shows rows. */
    private static RecyclerView rows(View view) {
        // Searches depth-first and returns the first RecyclerView that already has children; an
        // empty list is passed over, so the result stays null while loading.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = rows(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when no populated list exists yet, which makes the await condition above keep
        // waiting.
        return null;
    }
}
