/*
 * Runs the recognition screen against a LocalBackend whose reply lists no stocks for the picture,
 * and checks the failure page it falls back to. The first test waits for the failure fragment's
 * view and checks that the loading text is hidden. It then checks that "pick again" opens the
 * picture picker with a limit of three. The second test uses two real PNG pictures and goes
 * through the failure page's edit into the crop screen, confirming each cut. It passes the crop
 * result back and waits for a further recognition request and for loading to end. Both tests share
 * one backend and address property for the class.
 */
package com.soltetec.newstar.module.select.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.image.PictureSelectorActivity;
import com.soltetec.newstar.module.select.imports.recognition.RecognitionFailedFragment;
import com.soltetec.newstar.module.select.imports.recognition.RecognitionQuoteActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.CutInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Importing a watch list from a screenshot in which the recognition server finds no stock: the recognition screen
 * shows its failure page, whose "pick again" opens the picture picker for up to three pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecognitionFailedTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** One server for the class: the app keeps the server address it first built its clients with. */
    private static LocalBackend backend;

    /**
     * The reply file is stored at the POST/img_search.json path inside the data folder the backend
     * serves.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        File data = folder.newFolder("data");
        File found = new File(data, "POST/img_search.json");
        found.getParentFile().mkdirs();
        // the one picture's findings: none
        Files.write(found.toPath(), "[[]]".getBytes(StandardCharsets.UTF_8));
        // The backend's url() becomes the address property for every screen built in this class.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void tearDown() {
        // Clearing the property before stopping keeps later classes from reaching a stopped
        // server.
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Returns the first non-null value the supplier gives. It polls up to 100 times with a 50 ms
     * sleep and a main-looper run each round, and returns null on timeout so the caller's
     * assertNotNull reports it.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        return value;
    }

    @Test
    public void aPictureWithNoStockShowsTheFailurePageWhichPicksAgain() throws Exception {
        // A file named only to give the ImageBean a path and a name.
        File picture = folder.newFile("holiday.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Activity samples = Robolectric.buildActivity(Activity.class).setup().get();
        // As the import screen does with the picker's result.
        RecognitionQuoteActivity.Companion.launch(samples,
                Collections.singletonList(new ImageBean(picture.getPath(), 0L, "holiday.png")), "");
        // visible() attaches the window so that the isShown check below can hold.
        RecognitionQuoteActivity screen = Robolectric.buildActivity(RecognitionQuoteActivity.class,
                shadowOf(samples).getNextStartedActivity()).setup().visible().get();

        // The failure page counts as found only once its fragment has created a view, not merely
        // when the fragment has been added.
        View failed = await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecognitionFailedFragment && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /img_search"));
        assertNotNull("no failure page", failed);
        // Loading must have ended, not just the failure page appearing on top of it.
        assertEquals(View.GONE, screen.findViewById(R.id.loadingText).getVisibility());
        assertTrue(failed.findViewById(R.id.retryBtn).isShown());

        failed.findViewById(R.id.retryBtn).performClick();
        ShadowLooper.idleMainLooper();
        // "Pick again" starts the picker for a result, with the same limit of three as the import
        // screen.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("MAX", 0));
    }

    /** The failure page's edit crops the pictures (two cuts, each confirmed); back on the screen they are recognised. */
    @Test
    public void croppedPicturesAreRecognisedAgain() throws Exception {
        // Each picture is a 40 by 30 bitmap compressed to PNG, so the crop screen gets images it
        // can decode.
        ArrayList<ImageBean> pictures = new ArrayList<>();
        for (String name : new String[] {"left.png", "right.png"}) {
            File picture = folder.newFile(name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(new ImageBean(picture.getPath(), 0L, name));
        }
        Activity samples = Robolectric.buildActivity(Activity.class).setup().get();
        // Two pictures are passed, which is why the crop screen below expects two confirmations.
        RecognitionQuoteActivity.Companion.launch(samples, pictures, "");
        RecognitionQuoteActivity screen = Robolectric.buildActivity(RecognitionQuoteActivity.class,
                shadowOf(samples).getNextStartedActivity()).setup().visible().get();
        // Waits, as in the first test, for the failure page's view.
        View failed = await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecognitionFailedFragment && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
        assertNotNull("no failure page", failed);
        // Counts the recognition requests made so far, so the final wait can tell a new request
        // from the first one.
        long asked = backend.requests().stream().filter("POST /img_search"::equals).count();

        failed.findViewById(R.id.editBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The edit button starts the crop screen for a result, and the same intent is handed back
        // to receiveResult later.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), edit.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, edit.intent).setup().visible().get();
        // Clicks the view showing the platform's OK text once per cut, and stops early if the crop
        // screen is already finishing.
        for (int i = 0; i < 2 && !crop.isFinishing(); i++) {
            withText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        }
        assertTrue("the crop screen is still open", crop.isFinishing());
        // The crop result carries one CutInfo per picture under UCrop's output list extra.
        ArrayList<CutInfo> cuts = shadowOf(crop).getResultIntent()
                .getParcelableArrayListExtra(UCropActivity.EXTRA_OUTPUT_URI_LIST);
        assertEquals(2, cuts.size());
        // Delivers the crop's result code and intent back to the recognition screen, as returning
        // from the crop screen would.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The supplier returns true or null so that await keeps polling until there are more
        // requests than the earlier count and the loading text is gone.
        assertNotNull("the cuts were not sent", await(() -> backend.requests().stream()
                .filter("POST /img_search"::equals).count() > asked
                && screen.findViewById(R.id.loadingText).getVisibility() == View.GONE ? true : null));
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given string.
     * contentEquals compares against any CharSequence, including styled text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when nothing in this subtree matches, letting the parent go on to its next
        // child.
        return null;
    }
}
