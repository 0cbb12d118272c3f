/*
 * Serves three canned replies from a local backend: the user's info with 30 points, a redeem list
 * with one tag priced at 500, and a refusal to exchange that tag. The test opens the points
 * centre, waits for the tag row and taps it. It checks that the exchange request went out and that
 * the hint dialog shows its title, and that the confirm button closes the hint and starts the earn
 * page. setUp writes the files, starts the backend, points the server property at it and logs in;
 * tearDown undoes the property and the backend.
 */
package app.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.module.integral.convert.IntegralConvertFragment;
import com.soltetec.newstar.module.integral.earn.IntegralEarnActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The points centre's redeem list: redeeming a personality tag that the server refuses for want of points brings up
 * the "not enough points" hint, whose "earn points" opens the earn page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralHintDialogTest {
    /**
     * Prefix of the reply files' paths, beginning with the method folder; the request check below
     * writes GET followed by a space instead.
     */
    private static final String VIP = "GET/rjhy-promotion-gateway/silver/api/business/1/vip/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, VIP + "android/user/info.json",
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"reader\",\"nickName\":\"Reader\",\"integral\":30}}");
        write(data, VIP + "android/list.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"labelGoodsName\":\"个性标签\","
                + "\"labelGoodsList\":[{\"goodsNo\":\"L-9\",\"goodsName\":\"价值投资者\",\"goodsType\":3,\"realPrice\":500,\"status\":1}]}}");
        // The query string is part of the file name, carrying the same goodsNo and goodsType as
        // the listed tag and as the request check below; the reply's code is not 1.
        write(data, VIP + "android/exchange?goodsNo=L-9&goodsType=3.json", "{\"code\":-200012,\"msg\":\"积分不足\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Creates the parent folders first, since each path reaches several levels below data.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus up to 100 ms of main-looper work; returns quietly on
     * timeout, leaving the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The convert fragment sits inside another fragment, so this looks through each top-level
     * fragment's child fragments and returns the tag list once that fragment's view exists; until
     * then it returns null.
     */
    private static RecyclerView tags(IntegralCenterActivity centre) {
        for (Fragment top : centre.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : top.getChildFragmentManager().getFragments()) {
                if (fragment instanceof IntegralConvertFragment && fragment.getView() != null) {
                    return fragment.getView().findViewById(R.id.rv_tags);
                }
            }
        }
        return null;
    }

    @Test
    public void redeemingATagWithoutEnoughPointsOffersToEarnThem() throws Exception {
        // opened as IntegralCenterActivity.start(context, source) does
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class).putExtras(extras)).setup().get();
        // A one-element array lets the lambda keep the list it found, since a lambda cannot assign
        // a plain local variable.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = tags(centre)) != null && list[0].getChildCount() > 0);
        assertNotNull("no tag list", list[0]);
        // Exactly one row, for the single tag in the served list.
        assertEquals(1, list[0].getChildCount());

        // Tapping the row sends the exchange request, and the refusal it gets is what brings up
        // the hint.
        list[0].getChildAt(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof IntegralHintDialog);
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/exchange?goodsNo=L-9&goodsType=3"));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(hint), hint instanceof IntegralHintDialog && hint.isShowing());
        assertEquals(centre.getString(R.string.has_no_integral), ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());

        hint.findViewById(R.id.tv_confirm).performClick();
        // Checked right after the tap, with no looper idle.
        assertFalse(hint.isShowing());
        // The next intent started from the centre must target the earn page.
        Intent earn = shadowOf(centre).getNextStartedActivity();
        assertNotNull("earn page not opened", earn);
        assertEquals(IntegralEarnActivity.class.getName(), earn.getComponent().getClassName());
    }
}
