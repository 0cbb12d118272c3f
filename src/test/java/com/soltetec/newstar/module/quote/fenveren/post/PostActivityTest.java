/*
 * Checks the post editor opened from a stock's page, against a LocalBackend that answers the
 * publish endpoint with a success body. The backend and its folder live for the whole class, while
 * each test sets silver.server and logs in a user with a token. The test starts PostActivity
 * through startWithStock, checks that submit is disabled until a title and content are typed, then
 * taps submit. It then polls until the editor finishes, and checks the POST line and the notice
 * toast.
 */
package com.soltetec.newstar.module.quote.fenveren.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.user.UserHelper;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** From a stock's page the user writes a post for the stock bar: submit is enabled by content, sends it, and the screen closes with the review notice. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    /**
     * Shared by the fixture file name and the request assertion, so the two cannot drift apart.
     */
    private static final String PUBLISH = "/svc-circle/api/1/news/customer/publish/fenveren/unaudited/android";

    /**
     * A static class rule, so the folder outlives each test and the backend started in
     * startBackend can serve all of them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // Fixture name: the method as the first directory, then the path with .json appended.
        File publish = new File(data, "POST" + PUBLISH + ".json");
        publish.getParentFile().mkdirs();
        // A code of 1 is the success shape the other fixtures in these tests also use.
        Files.write(publish.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":\"p-1\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Set per test even though the backend is per class, and cleared in tearDown so it does
        // not leak past this class.
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "writer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
    }

    @Test
    public void aPostForTheStockIsSentAndTheEditorClosesWithTheReviewNotice() throws Exception {
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.name = "平安银行";
        stock.symbol = "000001";
        stock.market = "sz";
        PostActivity.startWithStock(stockPage, stock);
        Intent started = shadowOf(stockPage).getNextStartedActivity();

        PostActivity post = Robolectric.buildActivity(PostActivity.class, started).setup().get();
        // Lets work posted during the editor's startup run before submit's state is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Submit is the title bar's right-hand text view, looked up with the im library's resource
        // id.
        TextView submit = post.findViewById(R.id.title_bar).findViewById(com.hyphenate.im.R.id.tv_title_right);
        assertFalse(submit.isEnabled());
        ((EditText) post.findViewById(R.id.et_title)).setText("Dividend outlook");
        ((EditText) post.findViewById(R.id.et_content)).setText("The bank looks set to raise its payout.");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Sleeps before each idle so the network reply has real time to arrive; stops once the
        // editor is finishing, or after 100 rounds.
        for (int i = 0; i < 100 && !post.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // An exact-line match, so the publish request must carry no query string.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + PUBLISH));
        assertTrue(post.isFinishing());
        // The notice is read from the toast's custom view as a TextView, not from plain toast
        // text.
        assertEquals("帖子已提交，将在审核完毕后发布", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
