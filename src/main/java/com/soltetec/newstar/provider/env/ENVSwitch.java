/*
 * A view that opens ENVActivity once it sees a quick series of taps. Each tap is timed against the
 * one before it, and any slow tap resets the count.
 */
package com.soltetec.newstar.provider.env;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ENVSwitch extends View {
    public int clickCount = 0;
    /**
     * Starts at 0, so the first tap after startup always counts as a slow gap.
     */
    public long lastClickTime ;
    public ENVSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleClick(ENVSwitch.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Trace: the first tap after a pause sets clickCount to 0. The next five taps, each within 600
     * ms of the one before, raise it to 5 and launch the screen, so six quick taps are needed.
     * uptimeMillis is used because it is unaffected by changes to the wall clock.
     */
    public final void countClick() {
        long currentTime = SystemClock.uptimeMillis();
        long gap = currentTime - lastClickTime;
        lastClickTime = currentTime;

        if (gap < 600) {
            clickCount++;
            if (5 == clickCount) {
                getContext().startActivity(new Intent(getContext(), ENVActivity.class));
                // Resetting after the launch means another six quick taps are needed to open the
                // screen again.
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
    }

    public static void handleClick(ENVSwitch envSwitch) {
        envSwitch.countClick();
    }

}
