/*
 * Serves one received mini-program message from a local backend, opens the chat with adviser-1
 * after a logged-in main screen is up, waits until the chat list renders it as an EaseChatRowMina,
 * taps it and checks what follows. The tap's result is seen in two places: the WechatMessageEvent
 * collected from the default EventBus, and the toast the main screen shows. setUp must write the
 * data and start the backend before any activity is built. tearDown undoes the bus registration,
 * the system property and the conversation map so the next test starts empty.
 */
package app.message4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.user.UserHelper;
import appevent.WechatMessageEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.im.chat.ui.ChatActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowMina;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * An adviser's mini-program card that arrives in a chat: the IM service turns the served message into the chat's
 * mini-program row, and a tap on it hands the card's QR code to the main screen, which opens the adviser mini
 * program in WeChat (here WeChat is not installed, so the user is told).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMiniProgramCardTest {
    /**
     * Request path of the served message history; only a GET of this path gets the canned reply
     * written in setUp.
     */
    private static final String HISTORY_PATH = "/svc-im/api/1/messages";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    private ActivityController<MainActivity> main;
    private final List<WechatMessageEvent> cards = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file name joins the method and path, giving GET/svc-im/api/1/messages.json;
        // miniProgramUrl in ext is the value the tap must carry into qrcodeUrl.
        File history = new File(data, "GET" + HISTORY_PATH + ".json");
        history.getParentFile().mkdirs();
        Files.write(history.toPath(), ("{\"code\":1,\"data\":[{\"msgId\":\"m-mina\",\"to\":\"adviser-1\","
                + "\"direction\":\"receive\",\"chatType\":\"chat\",\"timestamp\":1700000000000,\"payload\":"
                + "{\"type\":\"miniProgram\",\"bodies\":[{\"msg\":\"[小程序]\"}],\"ext\":{\"url\":\"\","
                + "\"miniProgramPath\":\"pages/adviser/index\",\"miniProgramUrl\":\"https://example.com/qr/adviser-1.png\"}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed and the real address is read back through backend.url(), so
        // silver.server gets whatever address the backend started on.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // Registered before any activity exists, so no event posted during the test is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (main != null) {
            main.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
        backend.stop();
        // Drops the conversation the test created with the create flag, which would otherwise stay
        // in the client's map for later tests.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    @Subscribe
    public void onCard(WechatMessageEvent event) {
        cards.add(event);
    }

    /**
     * Depth-first search that tests the view itself before its children and returns the first
     * match, or null when nothing in the tree matches.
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

    @Test
    public void aTappedMiniProgramCardIsOpenedByTheMainScreenWithItsQrCode() throws InterruptedException {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // Login happens before MainActivity is built, so the main screen is created with a
        // logged-in user.
        UserHelper.getInstance().login(user, false);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // Created with the create flag true, so a conversation for adviser-1 exists when the chat
        // screen opens.
        EMClient.getInstance().chatManager().getConversation("adviser-1", EMConversation.EMConversationType.Chat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        open.putExtra("userId", "adviser-1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.chatFragment.messageList.getListView();
        EaseChatRowMina row = null;
        // Up to 100 rounds: the sleep lets the HTTP reply arrive off the main thread, and idling
        // then runs what it posted, so about five seconds of sleep pass before giving up with row
        // still null.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            row = find(messages, EaseChatRowMina.class);
        }
        // The failure message is the backend's request log, which shows whether the history was
        // ever requested.
        assertNotNull(backend.requests().toString(), row);
        // Cleared so the toast checked below can only come from the tap.
        ShadowToast.reset();

        row.performClick();
        ShadowLooper.idleMainLooper();

        // One tap must post exactly one card event, and its qrcodeUrl must be the served
        // miniProgramUrl.
        assertEquals(1, cards.size());
        assertEquals("https://example.com/qr/adviser-1.png", cards.get(0).adviserWechat.qrcodeUrl);
        assertNotNull("the main screen did not open the card", ShadowToast.getLatestToast());
        // ToastUtil shows its text in a TextView of its own
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_not_install),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
