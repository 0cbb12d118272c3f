/*
 * Hosts FundFragment inside DynamicActivity, clicks its income detail link, and builds
 * IncomeDetailActivity from the started intent. It then checks that the no-data image is visible
 * and that clicking the title bar's left arrow finishes the activity. No backend is set up here,
 * so the screen has nothing to list.
 */
package com.soltetec.newstar.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.lorneza.trade.activity.DynamicActivity;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fund tab's "income detail" link opens the income detail screen, which (having no records to show) shows its
 * no-data picture, and its back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IncomeDetailActivityTest {
    @Test
    public void theFundTabsIncomeLinkOpensTheIncomeScreen() {
        // DynamicActivity hosts whichever fragment class is named under EXTRA_CLASS, so
        // FundFragment runs without its usual parent screen.
        Intent host = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra(DynamicActivity.EXTRA_CLASS, FundFragment.class.getName());
        DynamicActivity fund = Robolectric.buildActivity(DynamicActivity.class, host).setup().get();
        // Runs posted main-thread work so the fragment's view exists before the link is looked up.
        ShadowLooper.idleMainLooper();
        View link = fund.findViewById(R.id.tv_income_detail);
        assertNotNull("the fund tab shows no income link", link);
        link.performClick();
        Intent opened = shadowOf(fund).getNextStartedActivity();
        assertNotNull("the income link opened nothing", opened);
        // Compares class names, because the started intent is only recorded, not launched.
        assertEquals(IncomeDetailActivity.class.getName(), opened.getComponent().getClassName());

        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, income.findViewById(R.id.iv_no_data).getVisibility());
        ((TitleBar) income.findViewById(R.id.titleBar)).getIvLeft().performClick();
        // Drains the looper in case the back click finishes the activity through posted work,
        // before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(income.isFinishing());
    }
}
