package com.soltetec.newstar.module.quote.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.DtRankingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dragon-tiger introduction, opened with DtIntroduceActivity.start(context, "winner_market_page") as the
 * dragon-tiger ranking's help icon opens it: the introduction page fills the container, and the title bar's back icon
 * closes the screen. The page is static; it asks no server.
 */
@RunWith(RobolectricTestRunner.class)
public class DtIntroduceActivityTest {

    @Test
    public void theIntroductionIsShownAndBackCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DtIntroduceActivity.Companion.start(host, "winner_market_page");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DtIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("winner_market_page", intent.getStringExtra(DtRankingActivity.getDtFromName()));
        DtIntroduceActivity activity = Robolectric.buildActivity(DtIntroduceActivity.class, intent).setup().visible().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(String.valueOf(page), page instanceof DtIntroduceFragment);
        ViewGroup container = activity.findViewById(R.id.fl_container);
        assertNotNull(page.getView());
        assertSame(container, page.getView().getParent());

        activity.findViewById(R.id.iv_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
