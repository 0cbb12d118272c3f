/*
 * Walks the free trial path of the quantitative stock page for a logged-in user without
 * permission, against a local backend serving config, goods, exchange and permission JSON files.
 * setUp writes the fixtures, starts the backend, points silver.server at it and logs in. The
 * permission file is rewritten mid-test, so the refetch after the exchange sees a granted
 * permission. The test waits for the config request, opens the offer, checks its content, taps
 * "try now", then checks the requests, the toast, the saved permission and the page's restart.
 * tearDown dismisses any dialogs still shown before stopping the backend.
 */
package com.soltetec.newstar.module.quote.select.quantificat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import app.dialog7.PermissionPopupDialog;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The quantitative stock page (QuantificatActivity, opened by the push route QUANTIZATION) for a logged-in user without
 * the permission, while the server's online config says app_extend_state "2": its "open" button goes through
 * PermissionPurchase, which asks the server for the goods and offers the free trial (PermissionPopupDialog "free", the
 * goods name in the tracking); "try now" exchanges it, fetches the user's permissions again, says what was opened and the
 * page, now allowed, opens afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class QuantificatFreeTrialTest {
    /**
     * Online config endpoint; the app's request carries more query after keys, so it is matched by
     * prefix.
     */
    private static final String CONFIG = "/acme-system/api/1/app/param/config";
    /**
     * Goods lookup; the offer shows the goodsName it returns.
     */
    private static final String GOODS = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/goods/info/query";
    private static final String EXCHANGE = "/rjhy-promotion-gateway/silver/api/business/1/vip/android/exchange/permission";
    /**
     * Permission list; its answer decides hasStockAuthorized, and the test replaces it before "try
     * now".
     */
    private static final String PERMISSIONS = "/rjhy-permission/api/rest/1/users/permissions/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;
    /**
     * Kept so the test can rewrite a fixture while the backend runs, which changes the next
     * response to that request.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("data");
        write(data, "GET" + CONFIG + ".json", "{\"app_extend_state\":\"2\"}");
        write(data, "GET" + GOODS + ".json", "{\"code\":1,\"data\":{\"goodsNo\":\"quantification.stock\","
                + "\"goodsName\":\"量化选股体验卡\",\"goodsCount\":7,\"goodsCycle\":5,\"timeLimit\":1}}");
        write(data, "GET" + EXCHANGE + ".json", "{\"code\":1,\"data\":{\"goodsNo\":\"quantification.stock\","
                + "\"goodsName\":\"量化选股体验卡\",\"goodsCount\":7,\"goodsCycle\":5,\"timeLimit\":1}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-5";
        user.username = "reader";
        // Logged in with token-5, which the permissions request is expected to carry as its token
        // parameter.
        UserHelper.getInstance().login(user, false);
        // the user has no permissions yet
        write(data, "GET" + PERMISSIONS + ".json", "{\"code\":1,\"data\":[]}");
    }

    @After
    public void tearDown() {
        // Dismissing dialogs that are still showing keeps them from carrying over into later
        // tests.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks before each round and returns once the condition holds. After 100 rounds of a 50 ms
     * sleep plus 100 ms of looper time it returns without failing, leaving the next assertions to
     * report it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first showing PermissionPopupDialog among the dialogs Robolectric saw shown, or
     * null.
     */
    private static PermissionPopupDialog shownOffer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionPopupDialog && dialog.isShowing()) {
                return (PermissionPopupDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Uses a prefix match, since recorded requests include query parameters after the path.
     */
    private boolean asked(String prefix) {
        return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theOpenButtonOffersTheFreeTrialWhoseTryNowOpensThePermission() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<QuantificatActivity> controller = Robolectric.buildActivity(QuantificatActivity.class,
                QuantificatActivity.createIntent(app)).setup();
        QuantificatActivity page = controller.get();
        // the app reads its extend state from the server's online config
        await(() -> asked("GET " + CONFIG + "?keys=app_extend_state&"));
        // The extra looper time lets the config response be applied after the request is seen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The permission starts absent, matching the empty permission file.
        assertFalse(UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK));

        // tv_jump_wc is the page's open button; the offer appears only after the goods request
        // returns, hence the wait.
        page.findViewById(R.id.tv_jump_wc).performClick();
        await(() -> shownOffer() != null);

        PermissionPopupDialog offer = shownOffer();
        // Fails with the request log when no offer is shown.
        assertNotNull(backend.requests().toString(), offer);
        assertTrue(asked("GET " + GOODS + "?goodsNo=quantification.stock"));
        assertEquals("free", offer.getType());
        assertEquals("量化选股体验卡", offer.getName());
        assertEquals("限时免费", text(offer, R.id.tvTitle));
        assertEquals(app.getString(R.string.app_no_extend_free_hint), text(offer, R.id.tvContent));
        assertEquals("忍痛离开", text(offer, R.id.tvLeft));
        assertEquals("立即体验", text(offer, R.id.tvRight));

        // the server now lists the permission as granted for a trial
        write(data, "GET" + PERMISSIONS + ".json", "{\"code\":1,\"data\":[{\"func\":\"quantification.stock\",\"permission\":2}]}");
        // The fixture above is rewritten before this tap, so the permissions refetched after the
        // exchange include the trial.
        offer.findViewById(R.id.tvRight).performClick();
        await(() -> !offer.isShowing());

        assertFalse(offer.isShowing());
        // The exchange request names the same goods, with goodsType 5.
        assertTrue(backend.requests().toString(), asked("GET " + EXCHANGE + "?goodsNo=quantification.stock&goodsType=5"));
        assertTrue(asked("GET " + PERMISSIONS + "?token=token-5"));
        assertEquals("已开通，可免费体验7天~", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The refetched list, with permission 2, now counts as authorized.
        assertTrue(UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK));
        // allowed now: the page opens afresh and this one closes
        Intent reopened = shadowOf(page).getNextStartedActivity();
        assertNotNull(reopened);
        assertEquals(QuantificatActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
