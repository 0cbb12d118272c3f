/*
 * Exercises sending a picture from the chat under Robolectric. setUp serves an empty history from
 * a local backend, writes two PNGs of different shape into a temporary DCIM folder and registers
 * Gallery as the media store provider that lists them. The test opens the chat, reveals the extra
 * menu, taps the picture item and builds the picture grid from the recorded intent. It then
 * selects the first cell, sends, hands the grid's result back to the chat, waits for an image row
 * and checks the conversation's last message. idle pairs a short real sleep with running the main
 * looper, and find locates views by type and optionally by text.
 */
package com.hyphenate.im.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowImage;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sending a picture from the chat: the "picture" item of the chat's extra menu opens the picture
 * grid on the phone's gallery (newest first); the picked picture comes back to the chat and goes
 * out as an image message, shown as the chat's newest row.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private File older;
    private File newer;

    /** The phone's media store: the pictures on the device, oldest first as the query asks. */
    public static class Gallery extends ContentProvider {
        /**
         * Files listed by query, in array order; setUp fills it with older then newer. The default
         * empty array yields a cursor with no rows.
         */
        File[] pictures = new File[0];

        @Override
        public boolean onCreate() {
            // Returning true reports the provider ready; it needs no setup.
            return true;
        }

        /**
         * Builds a cursor with exactly the requested columns. selection, its args and sortOrder
         * are ignored, so rows come back in array order. For {older, newer}, older gets DATE_ADDED
         * base plus 0 and index 0, while newer gets base plus 1 and index 1, so newer has the
         * larger date.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < pictures.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // Column by column: DATA gets the file path, DISPLAY_NAME the file name,
                    // DATE_ADDED the base plus the row index, MIME_TYPE a fixed PNG type, and any
                    // other requested column the row index as a long.
                    row[c] = MediaStore.Images.Media.DATA.equals(column) ? pictures[i].getPath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? pictures[i].getName()
                            : MediaStore.Images.Media.DATE_ADDED.equals(column) ? (Object) (1700000000L + i)
                            : MediaStore.Images.Media.MIME_TYPE.equals(column) ? "image/png" : (Object) (long) i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The remaining provider methods do nothing: they return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File history = new File(data, "GET" + HISTORY_PATH + ".json");
        history.getParentFile().mkdirs();
        // The history is an empty list, so the chat opens with no rows and the image row found
        // later must be the one just sent.
        java.nio.file.Files.write(history.toPath(), "{\"code\":1,\"data\":[]}".getBytes("UTF-8"));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        File camera = folder.newFolder("DCIM");
        // The two pictures differ in shape (40x10 wide, 10x40 tall); only the newer one's path is
        // expected in the sent message.
        older = picture(new File(camera, "older-40x10.png"), 40, 10);
        newer = picture(new File(camera, "newer-10x40.png"), 10, 40);
        Gallery gallery = new Gallery();
        gallery.pictures = new File[] {older, newer};
        // Registered under the media store authority so content-resolver queries on MediaStore
        // URIs reach Gallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        // Read access is granted up front, so the grid's query of the gallery does not wait on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes a blank ARGB bitmap of the given size as PNG at full quality; try-with-resources
     * closes the stream even if compress throws.
     */
    private static File picture(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        // Conversations are cleared so the image message sent here does not remain for the next
        // test.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    /**
     * Same depth-first search by type, but when text is not null the match must also show exactly
     * that text. Because the check casts to TextView, type must then be a TextView type; pass null
     * to match by type alone.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * One polling step: a 50 ms real sleep lets work on other threads advance, then main-looper
     * tasks due within the next 100 ms run.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aPicturePickedFromTheGalleryIsSentToTheChat() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        EMClient.getInstance().chatManager().getConversation("assistant-1", EMConversation.EMConversationType.Chat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("userId", "assistant-1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        idle();

        // The primary menu's button opens the extended menu whose items include the picture entry.
        chat.chatFragment.inputMenu.getPrimaryMenu().getButton().performClick();
        idle();
        String pictureLabel = chat.getString(R.string.attach_picture);
        // The item is found by its label from resources, so it matches in whatever locale the test
        // runs.
        TextView pictureItem = find(chat.chatFragment.inputMenu, TextView.class, pictureLabel);
        assertNotNull(pictureItem);
        pictureItem.performClick();
        // The chat starts the grid for a result. Robolectric records the intent and request code
        // instead of starting it, and this IntentForResult is needed again later to deliver the
        // answer.
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(gallery);
        assertEquals(ImageSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());

        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, gallery.intent).setup().get();
        RecyclerView grid = selector.findViewById(R.id.ease_rl_image);
        // Poll until the grid has laid out both cells, for at most 100 idle steps.
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            idle();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        Button send = selector.findViewById(R.id.btn_send);
        // With nothing selected the send button is disabled.
        assertFalse(send.isEnabled());
        // Cell 0 is the newer picture: Gallery lists it last, yet the grid shows newest first,
        // which the final path check relies on.
        grid.getChildAt(0).findViewById(R.id.iv_select).performClick();
        assertTrue(send.isEnabled());
        // The send label carries the selection count, here one.
        assertEquals("发送(1)", send.getText().toString());
        send.performClick();
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        // receiveResult matches gallery.intent to the request the chat made. The chat's result
        // handler therefore gets RESULT_OK and the grid's result intent.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        ListView messages = chat.chatFragment.messageList.getListView();
        EaseChatRowImage row = null;
        // The message is built and its row added after the result arrives, so poll for the image
        // row the same way.
        for (int i = 0; i < 100 && row == null; i++) {
            idle();
            row = find(messages, EaseChatRowImage.class, null);
        }
        // getConversation with true returns the existing conversation. Its last message must be
        // the outgoing image whose local path is the newer picture's file.
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation("assistant-1", EMConversation.EMConversationType.Chat, true).getLastMessage();
        assertNotNull(sent);
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        assertEquals(EMMessage.Direct.SEND, sent.direct());
        assertEquals(newer.getPath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
        // The loop above leaves row null if no image row appeared within 100 steps.
        assertNotNull(row);
    }
}
