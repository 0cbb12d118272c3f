package com.soltetec.newstar.module.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.seeker.TextSizeSeekBar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The text size row of the settings screen (opened from the Me page with a plain intent) opens the text size picker
 * (TextSizePicker): lifting the finger at the right end of its seek bar picks the largest size, 确定 closes the picker
 * and the row then names the size picked, which the next opening of the screen shows too.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTextSizeTest {

    @Test
    public void pickingTheLargestSizeInThePickerShowsItOnTheSettingsRow() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        TextView row = settings.findViewById(R.id.tv_text_size);
        assertEquals(settings.getString(R.string.setting_text_size_small), row.getText().toString());

        settings.findViewById(R.id.rl_set_text_size).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the text size picker did not open", picker);
        TextSizeSeekBar bar = picker.findViewById(R.id.sb_text_size_seekbar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 200);
        touch(bar, MotionEvent.ACTION_DOWN, 1070);
        touch(bar, MotionEvent.ACTION_UP, 1070);

        picker.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(picker.isShowing());
        assertEquals(settings.getString(R.string.setting_text_size_big), row.getText().toString());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        assertEquals(settings.getString(R.string.setting_text_size_big),
                ((TextView) again.findViewById(R.id.tv_text_size)).getText().toString());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 40, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
