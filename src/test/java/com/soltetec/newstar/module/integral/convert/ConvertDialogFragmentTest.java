/*
 * Opens the points centre against a LocalBackend serving answers from the /g/integral test
 * resources folder, finds the redeem list, opens a gift's sheet and redeems the gift. convertPage
 * finds IntegralConvertFragment at the top level or one level down. sheet finds the dialog by tag
 * in that page's parent fragment manager. Both return null until a view exists, so await can poll
 * them. After redeem is clicked, the test waits for the sheet to close, then checks the exchange
 * request and the toast.
 */
package com.soltetec.newstar.module.integral.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The points centre's redeem list → a live-room gift: the redeem sheet (ConvertDialogFragment) shows the gift's name,
 * price and description; "redeem" asks the server to exchange that gift, and on success the toast says so and the
 * sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertDialogFragmentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The resource folder is resolved to a file path and served as the backend's data folder;
        // the gift list and the exchange answer come from there.
        backend = new LocalBackend(new File(getClass().getResource("/g/integral").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds here, up to 10 s of sleep, twice the limit the other tests use.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static IntegralConvertFragment convertPage(IntegralCenterActivity centre) {
        // Top-level fragments are checked first, then each one's direct children; deeper nesting
        // is not searched.
        for (Fragment top : centre.getSupportFragmentManager().getFragments()) {
            if (top instanceof IntegralConvertFragment && top.getView() != null) {
                return (IntegralConvertFragment) top;
            }
            for (Fragment child : top.getChildFragmentManager().getFragments()) {
                if (child instanceof IntegralConvertFragment && child.getView() != null) {
                    return (IntegralConvertFragment) child;
                }
            }
        }
        return null;
    }

    private static ConvertDialogFragment sheet(IntegralConvertFragment page) {
        Fragment f = page.getParentFragmentManager().findFragmentByTag("ConvertDialogFragment");
        // Null while no fragment has the tag, when it is another type, or once its view is gone,
        // so it turns null again after the sheet is dismissed.
        return f instanceof ConvertDialogFragment && f.getView() != null ? (ConvertDialogFragment) f : null;
    }

    @Test
    public void aGiftsRedeemSheetShowsTheGiftAndRedeemsIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class).putExtras(extras)).setup().visible().get();
        // A one-element array lets the lambda store the list it found for use after the wait,
        // since a lambda cannot assign a local variable.
        RecyclerView[] gifts = new RecyclerView[1];
        await(() -> convertPage(centre) != null
                && (gifts[0] = convertPage(centre).getView().findViewById(R.id.rv_gift)) != null && gifts[0].getChildCount() > 0);
        assertNotNull("no gift list", gifts[0]);
        // The served list holds exactly one gift row.
        assertEquals(1, gifts[0].getChildCount());
        IntegralConvertFragment page = convertPage(centre);

        // Clicking the row opens the redeem sheet for that gift.
        gifts[0].getChildAt(0).performClick();
        await(() -> sheet(page) != null);
        ConvertDialogFragment sheet = sheet(page);
        assertNotNull("the redeem sheet was not shown", sheet);
        assertEquals("Golden rocket", ((TextView) sheet.getView().findViewById(R.id.tv_good_name)).getText().toString());
        // The price 120 followed by the points unit.
        assertEquals("120积分", ((TextView) sheet.getView().findViewById(R.id.tv_point)).getText().toString());
        assertEquals("Send it to your teacher in a live room",
                ((TextView) sheet.getView().findViewById(R.id.tv_good_desc)).getText().toString());

        // fl_convert is the sheet's redeem button.
        sheet.getView().findViewById(R.id.fl_convert).performClick();
        await(() -> sheet(page) == null);
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/exchange?goodsNo=G-1&goodsType=1"));
        // ToastUtil shows its text in a TextView of its own
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("兑换成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Checked again after the toast, so a sheet that reopened would still fail the test.
        assertNull("the sheet stayed open", sheet(page));
    }
}
