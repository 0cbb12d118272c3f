/*
 * Runs the subscribe flow against a local HTTP backend that serves canned replies for the QR-code
 * GET and the subscribe POST. A banner is opened, then a confirm message is handed to
 * WXEntryActivity. The test waits until a GoBackActivityEvent arrives through EventBus. It then
 * checks the requests sent, that exactly one event arrived with its once-message flag set, and
 * that the user is now marked VIP. setUp registers this test instance with EventBus and tearDown
 * unregisters it, so each instance collects only the events posted during its own test.
 */
package com.nortevio.silver.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.data.GoBackActivityEvent;
import app.util2.BannerJumper;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.BannerGuideContent;
import com.soltetec.newstar.module.NBApplication;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The WeChat entry: an official-account banner sends the user to WeChat's subscribe prompt; when WeChat hands the
 * confirmed subscribe message back to WXEntryActivity, the app fetches the adviser QR code, posts the one-time
 * subscribe message and, on the server's success, marks the user subscribed and tells the start page to go home.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final String QR_CODE = "promotion-service/user/dispatch/get/externalContact/qcCode/url";
    private static final String SUBSCRIBE = "rjhy-wechat-platform/api/platform/push/public/subscribe";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * A thread-safe list, because EventBus delivers on the posting thread, which may be a
     * background one, while the test thread polls the list.
     */
    private final List<GoBackActivityEvent> goBack = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Files are laid out as method, then path plus ".json", matching request lines such as
        // "POST /" + SUBSCRIBE that are checked later.
        write(data, "GET/" + QR_CODE + ".json", "{\"code\":0,\"msg\":\"ok\",\"data\":"
                + "{\"imageUrl\":\"\",\"newsContentUrl\":\"\",\"newsContentUrlNoMask\":\"\"}}");
        write(data, "POST/" + SUBSCRIBE + ".json", "{\"code\":0,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // Registration relies on onGoBack's @Subscribe method; EventBus rejects a subscriber that
        // has none.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Subscribe
    public void onGoBack(GoBackActivityEvent event) {
        goBack.add(event);
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A bounded poll of up to 100 rounds of 50 ms sleep plus 100 ms of main-looper time, about 5 s
     * of real waiting; it returns without failing on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aConfirmedSubscribeFromWechatPostsTheMessageAndGoesHome() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BannerData banner = new BannerData();
        banner.guideType = "official_account_notify";
        banner.guideContent = new BannerGuideContent();
        banner.guideContent.link = "http://127.0.0.1/guide";
        banner.guideContent.title = "开通提醒";
        BannerJumper.open(banner, home, "home");
        // Checked before the reply, so the VIP mark can only come from the confirmed subscribe
        // handled below.
        assertFalse(NBApplication.getInstance().isVip());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXAppExtendObject extend = new WXAppExtendObject();
        // A query-style string whose action=confirm makes this the confirmed case the entry must
        // act on.
        extend.extInfo = "openid=o-42&action=confirm&wx_internal_resptype=subscribemessage";
        entry.onShowMessageFromWXReq(new WXMediaMessage(extend));
        // The go-home event is the last step of the flow, so once it arrives, the requests and the
        // VIP flag can be read.
        await(() -> !goBack.isEmpty());

        List<String> requests = backend.requests();
        // The QR request carries a query string, so it is matched by its prefix plus the osName
        // parameter rather than as a whole line.
        assertTrue(requests.toString(), requests.stream().anyMatch(line -> line.startsWith("GET /" + QR_CODE + "?")
                && line.contains("osName=android")));
        assertTrue(requests.toString(), requests.contains("POST /" + SUBSCRIBE));
        // Exactly one event: the flow must not post the go-home event twice.
        assertEquals(1, goBack.size());
        assertTrue(goBack.get(0).getShowWechatOnceMessage());
        assertTrue(NBApplication.getInstance().isVip());
    }
}
