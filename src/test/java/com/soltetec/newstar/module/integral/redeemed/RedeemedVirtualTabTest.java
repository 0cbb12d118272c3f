/*
 * Checks the second tab of the redeemed page, whose RedeemedItemVirtualFragment lists redeemed
 * cards. Canned answers come from the /g/redeemed test resource folder served by LocalBackend. A
 * bare activity calls RedeemedActivity.Companion.start, and the test builds the page from the
 * captured intent and clicks the second tab. It waits until the fragment's list holds two items,
 * then reads rows through rowAt(), which forces a fixed-size layout so the wanted row is bound.
 * Last it clicks the first row's copy button and reads the clipboard.
 */
package com.soltetec.newstar.module.integral.redeemed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Points centre → redeemed gifts → the "虚拟卡券" tab (RedeemedItemVirtualFragment): it lists the user's redeemed cards
 * from the server with their points, an approved card shows its number and a pending one its audit state; the copy
 * button puts the card number on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemedVirtualTabTest {
    /**
     * This path starts with a slash, so the expected request line is "GET " followed by it.
     */
    private static final String LIST = "/rjhy-promotion-gateway/silver/api/business/1/android/vip/remote/card/list";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The resource folder is turned into a File through its URI, which needs the resources to
        // be a folder on disk.
        backend = new LocalBackend(new File(getClass().getResource("/g/redeemed").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        // Called after the server property is set and before the user logs in.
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

    /**
     * Returns null until the card fragment exists and its view is inflated. The waiting loop below
     * therefore calls it again on every round.
     */
    private static RecyclerView cards(RedeemedActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemedItemVirtualFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.exchanged_list);
            }
        }
        return null;
    }

    /** The row at a position, scrolled to the top of the list and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone doesn't bind the row. The explicit measure and layout at an exact
        // 1080×1920 make the RecyclerView create the holder, so findViewHolderForAdapterPosition
        // can return it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row wasn't laid out. The message names the position.
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The shown text of a view on the first rows ("" when the view is hidden). */
    private static List<String> column(RecyclerView list, int rows, int id) {
        // Each row goes through rowAt, so every row is scrolled to and laid out before it is read,
        // rather than relying on the current children.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            TextView text = rowAt(list, i).findViewById(id);
            texts.add(text.isShown() ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void theCardsTabListsTheRedeemedCardsAndCopiesACardNumber() throws Exception {
        // A plain activity is enough as the caller, because start only needs a context to launch
        // from.
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        RedeemedActivity.Companion.start(centre);
        Intent started = shadowOf(centre).getNextStartedActivity();
        assertNotNull(started);
        // visible() attaches the window, so isShown can be true for rows read later.
        RedeemedActivity page = Robolectric.buildActivity(RedeemedActivity.class, started).setup().visible().get();

        SlidingTabLayout tabs = page.findViewById(R.id.tabLayout);
        // Index 1 is the second tab. The click on the next line goes to the title's parent, the
        // tab view itself.
        assertEquals("虚拟卡券", tabs.getTitleView(1).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // Waits up to 200 rounds, about 10 s of real sleep. It stops once the fragment's list
        // exists and its adapter holds at least the two canned cards.
        for (int i = 0; i < 200 && (cards(page) == null || cards(page).getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The tab click must also have moved the ViewPager to page 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView list = cards(page);
        assertNotNull(list);
        // On failure the message lists every request the backend recorded.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + LIST + "?pageNo=1&pageSize=20"));
        assertEquals(Arrays.asList("Video membership card", "Coffee voucher"), column(list, 2, R.id.item_goods_name));
        // Here points are shown as the number followed by "积分", e.g. "1500积分".
        assertEquals(Arrays.asList("1500积分", "300积分"), column(list, 2, R.id.item_goods_coins));
        // an approved card shows its number; a pending one hides the number row
        assertEquals("卡号 CN-8899", ((TextView) rowAt(list, 0).findViewById(R.id.item_card_no_value)).getText().toString());
        assertEquals(View.VISIBLE, rowAt(list, 0).findViewById(R.id.item_card_no).getVisibility());
        // The pending card hides the whole card-number row, not just its value.
        assertEquals(View.GONE, rowAt(list, 1).findViewById(R.id.item_card_no).getVisibility());
        // The approved card's audit label is hidden, so it reads "". The pending card shows "审核中".
        assertEquals(Arrays.asList("", "审核中"), column(list, 2, R.id.item_audits_status));

        rowAt(list, 0).findViewById(R.id.item_copy_card_no).performClick();
        // Lets any work the copy click posted to the main looper run before the clipboard is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // Only the number is copied, without the "卡号 " prefix the row displays.
        assertEquals("CN-8899", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
