/*
 * Drives the post editor's emoji keyboard against the same class-wide LocalBackend setup as the
 * post test. The test opens PostActivity through startWithStock and finds EmotionPostFragment by
 * its tag. It taps into the content field with a synthetic touch, opens the emoji panel and clicks
 * the first cell of the current page. It then checks the inserted code, its image span, the submit
 * state and the length counter. Clicking the panel's last cell must then empty the content and
 * disable submit again.
 */
package com.soltetec.newstar.module.quote.fenveren.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.GridView;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.ytxemotionkeyboard.EmotionPostFragment;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The post editor's emoji keyboard (EmotionPostFragment under PostActivity, its emoji panel EmotiomComplateFragment):
 * after a tap into the content field, the keyboard's emoji switch opens the panel; an emoji cell writes the emoji's
 * code into the content (drawn as its image), which enables submit and updates the length count; the panel's last
 * cell deletes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PostEmotionKeyboardTest {
    /**
     * Only the endpoint's fixture is served; this test never submits.
     */
    private static final String PUBLISH = "/svc-circle/api/1/news/customer/publish/fenveren/unaudited/android";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        File publish = new File(data, "POST" + PUBLISH + ".json");
        publish.getParentFile().mkdirs();
        Files.write(publish.toPath(), "{\"code\":1,\"msg\":\"ok\",\"data\":\"p-1\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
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
    public void anEmojiFromThePanelGoesIntoTheContentAndTheDeleteCellRemovesIt() throws Exception {
        Activity stockPage = Robolectric.buildActivity(Activity.class).setup().get();
        Stock stock = new Stock();
        stock.name = "平安银行";
        stock.symbol = "000001";
        stock.market = "sz";
        PostActivity.startWithStock(stockPage, stock);
        Intent started = shadowOf(stockPage).getNextStartedActivity();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The keyboard is found by its fragment tag; a null result fails with a clear message
        // rather than a later null dereference.
        EmotionPostFragment keyboard =
                (EmotionPostFragment) post.getSupportFragmentManager().findFragmentByTag("EmotionPostFragment");
        assertNotNull("no emoji keyboard", keyboard);
        TextView submit = post.findViewById(R.id.title_bar).findViewById(com.hyphenate.im.R.id.tv_title_right);
        EditText content = post.findViewById(R.id.et_content);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point inside the field, 50 ms apart, form a tap; the
        // keyboard needs this before its emoji switch acts on the content.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap alone adds no text, so submit stays disabled.
        assertFalse(submit.isEnabled());

        keyboard.getView().findViewById(com.nortevio.ytxemotionkeyboard.R.id.iv_emoji_change).performClick();
        // Lets the panel's fragment transaction and layout run before isEmotionShowing is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue("the emoji panel did not open", keyboard.isEmotionShowing());
        ViewPager pages = keyboard.complateFragment.getView()
                .findViewById(com.nortevio.ytxemotionkeyboard.R.id.vp_complate_emotion_layout);
        // The current item index is used as a child index to pick the grid on display.
        GridView emojis = (GridView) pages.getChildAt(pages.getCurrentItem());
        int cells = emojis.getAdapter().getCount();
        // At least two cells, so the first emoji and the last, delete cell are different cells.
        assertTrue(cells >= 2);
        // The clicked view is passed as null; only the position and id, both 0, reach the grid's
        // click handling.
        emojis.performItemClick(null, 0, 0);

        // The field holds the emoji's text code, while a single ImageSpan across it draws the
        // image.
        assertEquals(":weixiao:", content.getText().toString());
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        // The title stays empty, so submit being enabled comes from the content alone.
        assertEquals("", ((EditText) post.findViewById(R.id.et_title)).getText().toString());
        assertTrue(submit.isEnabled());
        // The counter reads 9, the length of the nine-character code just inserted.
        assertEquals("9", ((TextView) keyboard.getView()
                .findViewById(com.nortevio.ytxemotionkeyboard.R.id.tv_number_limit)).getText().toString());

        // The last cell deletes the whole code in one step, taking the content from nine
        // characters back to empty.
        emojis.performItemClick(null, cells - 1, cells - 1);
        assertEquals("", content.getText().toString());
        assertFalse(submit.isEnabled());
    }
}
