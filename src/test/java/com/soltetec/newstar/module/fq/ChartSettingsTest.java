/*
 * Opens each chart setting page from the intent its launcher records, changes one setting through
 * the page's own views, and reads the result back from the chart's side: the indicator list for
 * daily bars, or the moving-average style arrays. The host activity only captures the launch
 * intent, and Robolectric then builds the page from that intent, so the page sees the extras its
 * launcher adds. After each view action the main looper is idled, because list binding and storing
 * run as posted work.
 */
package com.soltetec.newstar.module.fq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.indicator.config.MaStyle;
import app.kline.ma.MaSettingKt;
import chart.util2.IndicatorUtils;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.data.IndexBean;
import com.nortevio.stock.chart.model.LineType;
import com.soltetec.newstar.module.fq.kline.KlineSettingActivity;
import com.soltetec.newstar.module.fq.ma.MaSettingActivity;
import com.soltetec.newstar.module.fq.ma.MaSettingBean;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stock chart's two setting pages, opened as the quotation page opens them (BaseFdzqQuotationFragment's
 * showKlineSetting through each Launcher): a change made there is what the chart then reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartSettingsTest {

    /**
     * Runs the given launcher against a bare host activity and returns the intent Robolectric
     * recorded; the assertion fails the test if the launcher started nothing.
     */
    private static Intent launchedFrom(java.util.function.Consumer<Activity> launch) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /**
     * Maps each indicator bean to its type string, so membership can be checked by name such as
     * "MACD".
     */
    private static List<String> types(List<IndexBean> list) {
        List<String> types = new ArrayList<>();
        for (IndexBean bean : list) {
            types.add(bean.getIndicatorsType().getType());
        }
        return types;
    }

    @Test
    public void hidingAnIndicatorTakesItOutOfTheChartsSubIndexList() {
        Intent intent = launchedFrom(host -> KlineSettingActivity.Launcher.launch(host, ""));
        KlineSettingActivity page = Robolectric.buildActivity(KlineSettingActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.sub_index_list);
        // Lets the list bind its rows before they are scanned; without this the child count can
        // still be zero and macd stays -1.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int macd = -1;
        // Only children that are laid out are scanned; if two rows matched, the last one would
        // win.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_index_name);
            if ("MACD".equals(name.getText().toString())) {
                macd = i;
            }
        }
        assertTrue("rows: " + list.getChildCount(), macd >= 0);
        // MACD must be shown before the click, so its absence afterwards can only come from the
        // click.
        assertTrue(types(IndicatorUtils.getIndexList(LineType.k1d, page)).contains("MACD"));

        list.getChildAt(macd).findViewById(R.id.iv_index_status_container).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(!list.getChildAt(macd).findViewById(R.id.iv_index_status).isSelected());
        List<String> shown = types(IndicatorUtils.getIndexList(LineType.k1d, page));
        // KDJ and VOLUME staying in the list shows that the click hid only the chosen indicator.
        assertTrue(shown.toString(), !shown.contains("MACD") && shown.contains("KDJ") && shown.contains("VOLUME"));
    }

    @Test
    public void aNewAveragePeriodReachesTheChartsMaLines() {
        // A snapshot taken before the page opens, for the comparison made after the page closes.
        MaSettingBean before = MaSettingKt.loadMaSetting();
        Intent intent = launchedFrom(host -> MaSettingActivity.Launcher.launch(host, ""));
        MaSettingActivity page = Robolectric.buildActivity(MaSettingActivity.class, intent).setup().get();
        View fourth = page.findViewById(R.id.average_four);
        EditText days = fourth.findViewById(R.id.ed_input);
        // The fourth average starts at 60, so setting it to 30 is a real change.
        assertEquals("60", days.getText().toString());
        days.setText("30");
        // the title bar's back arrow stores the page's settings
        page.getBinding().titleBar.ivLeft.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());

        // as the quotation page does on resume: compare with its snapshot and hand the new setting to the chart
        MaSettingKt.checkSettingChanged(before, (changed, setting) -> {
            assertTrue(changed);
            MaSettingKt.saveMaSetting(true, setting, null);
            // The Kotlin callback returns Unit, so the Java lambda has to return its instance.
            return kotlin.Unit.INSTANCE;
        });
        // Only the fourth period moved, from 60 to 30; the first name carries the MA prefix and
        // the others are bare numbers.
        assertArrayEquals(new int[] {5, 10, 20, 30}, MaStyle.periods2);
        assertArrayEquals(new String[] {"MA5", "10", "20", "30"}, MaStyle.names2);
    }
}
