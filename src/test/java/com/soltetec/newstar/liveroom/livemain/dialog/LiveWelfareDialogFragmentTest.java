/*
 * Shows LiveWelfareDialogFragment with two welfare entries of 5 and 10 minutes, runs the main
 * looper once, and checks the two progress labels right away.
 */
package com.soltetec.newstar.liveroom.livemain.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.sina.ggt.httpprovider.data.live.WelfareInfo;
import com.soltetec.newstar.liveroom.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The welfare sheet, when first shown, already tells the minutes watched and which welfare comes next. */
@RunWith(RobolectricTestRunner.class)
public class LiveWelfareDialogFragmentTest {
    @Test
    public void showsTheProgressBeforeAnyTick() {
        // A FragmentActivity provides the support fragment manager that the sheet is shown in.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<WelfareInfo> list = new ArrayList<>();
        list.add(welfare(5L));
        list.add(welfare(10L));
        LiveWelfareDialogFragment sheet = LiveWelfareDialogFragment.Companion.newInstance("test", 0L, list);
        sheet.show(host.getSupportFragmentManager(), "welfare");
        // Runs the pending show transaction, so the sheet's view exists when it is read below.
        ShadowLooper.idleMainLooper();
        assertEquals("已观看", ((TextView) sheet.requireView().findViewById(R.id.tvDes)).getText().toString());
        // The label names the 1st welfare, meaning the 5-minute entry is next.
        assertEquals("分钟获取第1份福利", ((TextView) sheet.requireView().findViewById(R.id.tvNum)).getText().toString());
    }

    /**
     * Sets only the delay in minutes. Every other WelfareInfo field keeps its default.
     */
    private static WelfareInfo welfare(long minutes) {
        WelfareInfo info = new WelfareInfo();
        info.setDelayMinute(minutes);
        return info;
    }
}
