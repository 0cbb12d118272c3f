/*
 * Opens the points centre against a LocalBackend serving the /g/integralkind test resources, finds
 * the physical-gift grid inside the redeem list fragment, and opens its one gift's sheet.
 * giftsGrid returns the inner convert_list, whose adapter has items before any row is laid out, so
 * the test measures and lays the grid out itself before taking row 0. Redeeming is checked through
 * the logged real/exchange request, the sheet leaving the activity's fragment manager, and the
 * shipping-address intent with its order number. await polls up to 200 rounds, about 10 s of
 * sleep.
 */
package com.soltetec.newstar.module.integral.inkind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.module.integral.convert.IntegralConvertFragment;
import com.soltetec.newstar.module.integral.shippingaddress.ShipAddressActivity;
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

/**
 * The points centre's redeem list → a physical gift in the "精选好礼" grid: its redeem sheet (KindConvertDialogFragment)
 * shows the gift's name, price and description; "redeem" asks the server to exchange it, and the sheet closes onto the
 * shipping-address page for the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class KindConvertDialogFragmentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(new File(getClass().getResource("/g/integralkind").toURI()), 0).start();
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
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * For each top-level fragment its children are checked before the fragment itself. It returns
     * null when no IntegralConvertFragment has a view yet or either list id is missing, so await
     * keeps polling.
     */
    private static RecyclerView giftsGrid(IntegralCenterActivity centre) {
        for (Fragment top : centre.getSupportFragmentManager().getFragments()) {
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof IntegralConvertFragment && f.getView() != null) {
                    View gifts = f.getView().findViewById(R.id.rv_gifts_convert);
                    return gifts == null ? null : gifts.findViewById(R.id.convert_list);
                }
            }
            if (top instanceof IntegralConvertFragment && top.getView() != null) {
                View gifts = top.getView().findViewById(R.id.rv_gifts_convert);
                return gifts == null ? null : gifts.findViewById(R.id.convert_list);
            }
        }
        return null;
    }

    private static KindConvertDialogFragment sheet(IntegralCenterActivity centre) {
        // This sheet is looked up by tag in the activity's own fragment manager, unlike the
        // live-room gift sheet found in the page's parent manager.
        Fragment f = centre.getSupportFragmentManager().findFragmentByTag("KindConvertDialogFragment");
        return f instanceof KindConvertDialogFragment && f.getView() != null ? (KindConvertDialogFragment) f : null;
    }

    @Test
    public void aPhysicalGiftsRedeemSheetRedeemsItAndAsksForTheAddress() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class).putExtras(extras)).setup().visible().get();
        // Waits on adapter items, not children, because the grid's rows may not be laid out yet.
        await(() -> giftsGrid(centre) != null && giftsGrid(centre).getAdapter() != null
                && giftsGrid(centre).getAdapter().getItemCount() > 0);
        RecyclerView grid = giftsGrid(centre);
        assertNotNull("no gifts grid", grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        // An exact 1080 by 1920 size lets the grid lay out and bind its first row;
        // findViewHolderForAdapterPosition only finds holders of laid-out rows, so without this
        // the row would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(row);

        // Clicking the row opens the physical gift's sheet.
        row.itemView.performClick();
        await(() -> sheet(centre) != null);
        KindConvertDialogFragment sheet = sheet(centre);
        assertNotNull("the redeem sheet was not shown", sheet);
        assertEquals("Desk lamp", ((TextView) sheet.getView().findViewById(R.id.tv_good_name)).getText().toString());
        // The price 800 followed by the points unit.
        assertEquals("800积分", ((TextView) sheet.getView().findViewById(R.id.tv_point)).getText().toString());
        assertEquals("A reading lamp sent to your door",
                ((TextView) sheet.getView().findViewById(R.id.tv_good_desc)).getText().toString());

        // Drops earlier starts so the next started intent is the one the redeem opens.
        shadowOf(centre).clearNextStartedActivities();
        sheet.getView().findViewById(R.id.fl_convert).performClick();
        await(() -> sheet(centre) == null);
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /rjhy-promotion-gateway/silver/api/business/1/vip/android/real/exchange?goodsNo=E-1&goodsType=6"));
        Intent address = shadowOf(centre).getNextStartedActivity();
        assertNotNull("the address page was not opened", address);
        assertEquals(ShipAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address page receives the new order's number as the orderNo extra.
        assertEquals("ORD-77", address.getStringExtra("orderNo"));
    }
}
