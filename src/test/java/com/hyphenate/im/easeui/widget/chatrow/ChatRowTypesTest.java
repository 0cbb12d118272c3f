/*
 * Checks four message row types from one served history. setUp starts a local backend, writes a
 * history of four received messages built with message() and serves a 60x10 PNG as the
 * mini-program cover. Each test opens the chat through openChat, then row() polls and scrolls the
 * list until a row of the wanted type is laid out. The voice test registers media info so the
 * shadow player can play the voice URL, the cover test waits for the served bitmap, and the status
 * test reads the notice text. The live test serves a teacher lookup and follows the tap into the
 * publisher screen.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.user.UserHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.im.R;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The chat's row types that the IM history can carry besides text, image and file: each message
 * the history serves (a voice message, a mini-program card, a status notice, a live card) is shown
 * in its own row, from the message's own attributes, and a tap does what that row is for.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRowTypesTest {
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";
    /**
     * The cover is 60x10, a six-to-one shape that showsTheCover looks for.
     */
    private static final String COVER_PATH = "/im/files/mina-cover-60x10.png";
    private static final String VOICE_PATH = "/im/files/voice-1.amr";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Folder the backend answers from; kept in a field so write() can add responses after setUp,
     * as the live test does.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // The live info is JSON carried as a string. Each escaped quote in the source becomes \"
        // in the history text, so liveBeanInfo holds a JSON string whose content is the object
        // with status, periodName, introduction, roomNo and periodNo.
        String live = "{\\\"status\\\":0,\\\"periodName\\\":\\\"午间复盘\\\",\\\"introduction\\\":\\\"热点板块一览\\\","
                + "\\\"roomNo\\\":\\\"room-7\\\",\\\"periodNo\\\":\\\"period-3\\\"}";
        // Seconds 1 to 4 make the four timestamps rise one second apart in list order. The voice
        // URL appears in both body and ext; the cover is served but the qr.png link is not. The
        // status notice's text is only in ext, since its body msg is empty.
        write("GET" + HISTORY_PATH + ".json", ("{\"code\":1,\"data\":["
                + message("m-voice", 1, "{\"type\":\"voice\",\"bodies\":[{\"url\":\"" + backend.url() + VOICE_PATH
                        + "\"}],\"ext\":{\"url\":\"" + backend.url() + VOICE_PATH + "\",\"duration\":3}}") + ","
                + message("m-mina", 2, "{\"type\":\"miniProgram\",\"bodies\":[{\"msg\":\"[小程序]\"}],\"ext\":{\"url\":\""
                        + backend.url() + COVER_PATH + "\",\"miniProgramUrl\":\"" + backend.url() + "/im/files/qr.png\"}}") + ","
                + message("m-status", 3, "{\"type\":\"cmd\",\"bodies\":[{\"msg\":\"\"}],\"ext\":{\"msg\":\"顾问已接入会话\"}}") + ","
                + message("m-live", 4, "{\"type\":\"txt\",\"bodies\":[{\"msg\":\"[直播]\"}],\"ext\":{\"liveBeanInfo\":\"" + live + "\"}}")
                + "]}").getBytes(StandardCharsets.UTF_8));
        // The cover response is raw PNG bytes even though its file name ends in .json; the name
        // only maps the request path to the file.
        Bitmap cover = Bitmap.createBitmap(60, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        write("GET" + COVER_PATH + ".json", png.toByteArray());
    }

    private static String message(String id, int second, String payload) {
        // The timestamp is computed in long as 1700000000000 + second * 1000; for example, second
        // 3 gives 1700000003000.
        return "{\"msgId\":\"" + id + "\",\"to\":\"assistant-1\",\"direction\":\"receive\",\"chatType\":\"chat\","
                + "\"timestamp\":" + (1700000000000L + second * 1000L) + ",\"payload\":" + payload + "}";
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    /**
     * Response names carry slashes from the request path, so parent folders are created first; an
     * existing file is overwritten.
     */
    private void write(String name, byte[] bytes) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /**
     * Depth-first, pre-order search returning the first view of the type, or null.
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
     * A 50 ms real sleep, then main-looper tasks due within 100 ms run.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private ChatActivity openChat() {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Every test logs in and creates the conversation for assistant-1 before the chat activity
        // is built.
        UserHelper.getInstance().login(user, false);
        EMClient.getInstance().chatManager().getConversation("assistant-1", EMConversation.EMConversationType.Chat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("userId", "assistant-1");
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    /** The chat's row of the given type, once the history has arrived and the list shows it. */
    private <T extends View> T row(ChatActivity chat, Class<T> type) throws InterruptedException {
        ListView messages = chat.chatFragment.messageList.getListView();
        T row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle();
            row = find(messages, type);
            // ListView builds views only for positions on screen, so when no row of the type is
            // found each pass selects position i % count to bring other items into view. With four
            // messages, passes 0 to 3 select positions 0, 1, 2 and 3, then selection wraps back to
            // 0.
            if (row == null && messages.getCount() > 0) {
                messages.setSelection(i % messages.getCount());
            }
        }
        // On failure the backend's request log is printed.
        assertNotNull(backend.requests().toString(), row);
        return row;
    }

    @Test
    public void aVoiceMessagePlaysItsRecordingWhenTapped() throws Exception {
        // Registers a 3000 ms duration with no preparation delay for the voice URL before the chat
        // opens; the shadow player needs media info for any source it is asked to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + VOICE_PATH),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatActivity chat = openChat();
        EaseChatRowVoiceTxt row = row(chat, EaseChatRowVoiceTxt.class);

        row.performClick();
        idle();
        // The player obtained through the chat must have been given the URL served for this
        // message.
        MediaPlayer player = EaseChatRowTxtVoicePlayer.getInstance(chat).getPlayer();
        assertEquals(DataSource.toDataSource(backend.url() + VOICE_PATH), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The player also records which message it is playing: here the voice message's id.
        assertEquals("m-voice", EaseChatRowTxtVoicePlayer.getInstance(chat).getCurrentPlayingId());
    }

    @Test
    public void aMiniProgramCardShowsItsCover() throws Exception {
        ChatActivity chat = openChat();
        EaseChatRowMina row = row(chat, EaseChatRowMina.class);
        ImageView cover = row.findViewById(R.id.iv_cover);
        // The cover loads over HTTP, so poll until the view holds the 60x10 bitmap.
        for (int i = 0; i < 100 && !showsTheCover(cover); i++) {
            idle();
        }
        // The cover must have been fetched from the backend at COVER_PATH.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + COVER_PATH));
        assertTrue(showsTheCover(cover));
    }

    /** The served cover: a bitmap six times as wide as high (the placeholder is not). */
    private static boolean showsTheCover(ImageView view) {
        Drawable shown = view.getDrawable();
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Example: 60x10 gives |60 - 60| = 0 and passes; up to 6 pixels of difference is
        // tolerated.
        return bitmap.getHeight() > 0 && Math.abs(bitmap.getWidth() - 6 * bitmap.getHeight()) <= 6;
    }

    @Test
    public void aStatusNoticeShowsItsText() throws Exception {
        ChatActivity chat = openChat();
        EaseChatRowStatusView row = row(chat, EaseChatRowStatusView.class);
        // The shown text can only come from ext.msg, since the message body's msg is empty.
        assertEquals("顾问已接入会话", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aLiveCardShowsItsPeriodAndOpensTheRoomsTeacher() throws Exception {
        // The request path already ends in .json and the response name adds another, hence
        // .json.json; the roomNo query is not part of the file name.
        write("GET/rjhy-minilive/api/v1/teacher/0/100/getTeachersByRoomId.json.json",
                "{\"code\":1,\"data\":[{\"teacherNo\":\"teacher-9\"}]}".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = openChat();
        EaseChatRowLive row = row(chat, EaseChatRowLive.class);
        // Title and introduction come from periodName and introduction inside liveBeanInfo.
        assertEquals("午间复盘", ((TextView) row.findViewById(R.id.tv_live_title)).getText().toString());
        assertEquals("热点板块一览", ((TextView) row.findViewById(R.id.tv_live_introduction)).getText().toString());

        row.performClick();
        Intent publisher = null;
        // After the tap, the room's teachers are looked up over HTTP before the publisher screen
        // starts, so poll for the next started activity.
        for (int i = 0; i < 100 && publisher == null; i++) {
            idle();
            publisher = shadowOf(chat).getNextStartedActivity();
        }
        assertNotNull(backend.requests().toString(), publisher);
        // room-7 is the roomNo from liveBeanInfo, sent as a query parameter.
        assertTrue(backend.requests().contains("GET /rjhy-minilive/api/v1/teacher/0/100/getTeachersByRoomId.json?roomNo=room-7"));
        assertEquals(PublisherHomeActivity.class.getName(), publisher.getComponent().getClassName());
        // author_id is the teacherNo the lookup returned.
        assertEquals("teacher-9", publisher.getStringExtra("author_id"));
    }
}
