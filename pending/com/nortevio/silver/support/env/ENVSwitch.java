/*
 * A view that opens the environment activity after a run of quick taps. Each tap's gap from the
 * previous one is measured in uptime, and a gap of 600 ms or more resets the count.
 */
package com.nortevio.silver.support.env;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ENVSwitch extends View {
    private int clickCount = 0;
    private long lastClickTime;

    public ENVSwitch(Context context) {
        super(context);
        initClickListener();
    }

    public ENVSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    public ENVSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClickListener();
    }

    private void initClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                handleClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 连续点击五次之后，进入环境选择
     */
    private void handleClick() {
        // uptimeMillis is monotonic, so wall-clock changes cannot shorten or lengthen a gap.
        long now = SystemClock.uptimeMillis();
        long interval = now - lastClickTime;
        lastClickTime = now;
        // With taps 100 ms apart, the first tap's gap from 0 is long and resets the count, and
        // taps two to six count 1 to 5, so the sixth tap opens the activity.
        if (interval < 600) {
            clickCount++;
            if (5 == clickCount) {
                getContext().startActivity(new Intent(getContext(), ENVActivity.class));
                // After the launch, five more quick taps open it again.
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
    }
}
