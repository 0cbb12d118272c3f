/*
 * Opens a chat whose history holds one image message, taps the image row, and checks that the
 * big-image screen loads that picture from the backend. setUp starts the backend first, because
 * the history response embeds backend.url() in the image address. It then writes that response,
 * plus a 40×10 PNG as the body served for the image path. The test polls with find until an
 * EaseChatRowImage appears, follows the started Intent to EaseShowBigImageActivity, and polls
 * showsThePicture until the pager's page holds a bitmap of the served shape.
 */
package com.hyphenate.im.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.im.R;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowImage;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.ByteArrayOutputStream;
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
 * An image message in the chat: a tap on its row opens the big-image screen on that picture, which
 * fetches it from the address the IM history gave.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseShowBigImageActivityTest {
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";
    /**
     * The file name records the picture's 40 by 10 size, which showsThePicture recognises by its
     * 4:1 ratio.
     */
    private static final String IMAGE_PATH = "/im/files/chart-40x10.png";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // The img body's url points at this backend, so the later image fetch shows up in
        // requests().
        write(data, "GET" + HISTORY_PATH + ".json", ("{\"code\":1,\"data\":[{\"msgId\":\"m-img\",\"to\":\"assistant-1\","
                + "\"direction\":\"receive\",\"chatType\":\"chat\",\"timestamp\":1700000000000,"
                + "\"payload\":{\"type\":\"img\",\"bodies\":[{\"filename\":\"chart-40x10.png\",\"url\":\""
                + backend.url() + IMAGE_PATH + "\"}]}}]}").getBytes(StandardCharsets.UTF_8));
        // 40 by 10 pixels, four times as wide as high, so it cannot be mistaken for the square
        // placeholder.
        Bitmap picture = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Raw PNG bytes stored under the .json name, so the backend answers GET IMAGE_PATH with
        // them.
        write(data, "GET" + IMAGE_PATH + ".json", png.toByteArray());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // Empties the singleton's conversations so the one seeded here does not reach another
        // test.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    private static void write(File data, String name, byte[] bytes) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /**
     * Depth-first search returning the first view of the given type, including the root itself, or
     * null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * One polling round; callers loop at most 100 times, about five seconds of sleep in all.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tappingAnImageMessageShowsThatPictureFullSize() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        // Seeds the conversation with assistant-1, the peer the served image message is addressed
        // to.
        EMClient.getInstance().chatManager().getConversation("assistant-1", EMConversation.EMConversationType.Chat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("userId", "assistant-1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.chatFragment.messageList.getListView();
        EaseChatRowImage row = null;
        // Keeps polling until the history reply has been rendered as an image row. The request log
        // is the failure message, so a missing or different history call is visible.
        for (int i = 0; i < 100 && row == null; i++) {
            idle();
            row = find(messages, EaseChatRowImage.class);
        }
        assertNotNull(backend.requests().toString(), row);

        // Clicking the found image row opens the big-image screen, captured below as the next
        // started Intent.
        row.performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertNotNull(big);
        assertEquals(EaseShowBigImageActivity.class.getName(), big.getComponent().getClassName());

        EaseShowBigImageActivity screen = Robolectric.buildActivity(EaseShowBigImageActivity.class, big).setup().get();
        RecyclerView pager = screen.findViewById(R.id.rv_big_image);
        for (int i = 0; i < 100 && !showsThePicture(pager); i++) {
            idle();
        }
        // The single image message gives the pager exactly one page.
        assertEquals(1, pager.getAdapter().getItemCount());
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + IMAGE_PATH));
        assertTrue(showsThePicture(pager));
    }

    /**
     * The pager's page shows the served picture: a bitmap four times as wide as high, scaled to the
     * page (the placeholder is square).
     */
    private static boolean showsThePicture(RecyclerView pager) {
        // If nothing is laid out yet, or the page has no iv_preview_image, page is null and the
        // method returns false.
        View page = pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.iv_preview_image);
        Drawable shown = page == null ? null : ((ImageView) page).getDrawable();
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // The width may differ from four times the height by up to 4 px. A page of 360 by 90 gives
        // a difference of 0 and passes, while a square 100 by 100 placeholder gives |100 − 400| =
        // 300 and fails. A zero height also fails.
        return bitmap.getHeight() > 0 && Math.abs(bitmap.getWidth() - 4 * bitmap.getHeight()) <= 4;
    }
}
