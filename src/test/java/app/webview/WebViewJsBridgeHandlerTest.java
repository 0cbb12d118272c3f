/*
 * Tests a web page talking to the app through JsBridgeWebView's bridge, using a temporary backend
 * that serves a 20x10 PNG and a small HTML page. The first test calls the bridge's message handler
 * directly with an actionInfo message. It expects a showing PictureDialog that loads the served
 * picture, then expects a destroy message to finish the activity. The second test checks layout:
 * the web view sits inside progress_content, which starts at or below the title bar and takes more
 * than half the fragment's height.
 */
package app.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.silver.R;
import com.nortevio.silver.widget.PictureDialog;
import com.soltetec.newstar.module.webview.WebViewActivity;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page's script talks to the app through the bridge handlers WebViewFragment registers: an "ytx:actionInfo"
 * message with the show-image action opens the large-picture dialog on the served picture, and "ytx:destroy" closes
 * the page. The page's web view fills the room under its title, inside the progress view that covers it while loading.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsBridgeHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Pixel content doesn't matter; only the wider-than-tall size is checked later.
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        // Binary files still use the ".json" suffix; this one answers "GET /img/kline.png".
        File file = new File(data, "GET/img/kline.png.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), out.toByteArray());
        // Answers "GET /h5/report", the page both tests open.
        File page = new File(data, "GET/h5/report.json");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html><body>report</body></html>".getBytes());
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Up to 100 passes of a 50 ms sleep plus 100 ms of looper time. It returns quietly on timeout,
     * so callers must assert the condition themselves afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void fromPage(WebView web, String handler, String data) {
        // The data object is passed as a quoted JSON string, not nested JSON, so quotes inside it
        // are escaped. For example, data {} becomes "{}".
        String message = "{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        ((JsBridgeWebView) web).getBridge()._handleMessageFromJs(message);
        // Runs the handler's posted work before the caller inspects dialogs or finishing state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePagesActionMessageShowsThePictureAndItsDestroyMessageClosesThePage() throws Exception {
        // A plain host activity supplies the context for building the intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = WebViewActivityUtil.buildTitleUrlIntent(host, backend.url() + "/h5/report", "Report");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = page.getWebViewFragment().getWebView();
        assertNotNull(web);

        // actionType 6 carries the picture link in data.url, pointed at the served PNG.
        fromPage(web, "ytx:actionInfo", "{\"actionType\":6,\"data\":{\"url\":\"" + backend.url() + "/img/kline.png\"}}");
        // Read right after the message, because fromPage has already idled the looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PictureDialog && dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.iv_picture);
        // the served 20x10 picture in place of the square placeholder
        await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        // Checks the picture came from the backend and not from a cache.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /img/kline.png"));
        assertTrue(String.valueOf(picture.getDrawable()), ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        // Dismissed so the dialog doesn't stay open during the destroy check.
        dialog.dismiss();

        // Establishes that the page isn't finishing before the message, so the later check shows
        // the destroy message caused it.
        assertFalse(page.isFinishing());
        fromPage(web, "ytx:destroy", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebViewFillsThePageUnderItsTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = WebViewActivityUtil.buildTitleUrlIntent(host, backend.url() + "/h5/report", "Report");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View fragment = page.getWebViewFragment().getView();
        View content = fragment.findViewById(R.id.progress_content);
        View title = fragment.findViewById(R.id.title_bar);

        // Identity comparison: the web view's direct parent must be the progress content view
        // itself.
        assertTrue(content == page.getWebViewFragment().getWebView().getParent());
        // Bounds are in the failure message. The integer half of the fragment height is the
        // minimum; for example, a 1000 px fragment needs content taller than 500 px.
        assertTrue("content " + content.getTop() + ".." + content.getBottom() + " in " + fragment.getHeight(),
                content.getTop() >= title.getBottom() && content.getHeight() > fragment.getHeight() / 2);
    }
}
