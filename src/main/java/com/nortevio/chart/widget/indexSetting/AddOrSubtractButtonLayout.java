/*
 * Turns a horizontal LinearLayout into two equal, invisible tap zones that step the upper thumb of
 * a RangeSeekBar supplied from outside. The left half steps it down and the right half steps it
 * up. After each step the bound label is rewritten from the bar's current maximum, and the
 * optional listener is told which direction was taken. bindViews must run before the first tap,
 * because both click handlers use seekBar and valueText without null checks.
 */
package com.nortevio.chart.widget.indexSetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.rangeseekbar.RangeSeekBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.IndexActionListener;

public class AddOrSubtractButtonLayout extends LinearLayout {
    public RangeSeekBar<Integer> seekBar;
    public TextView valueText;
    public View subtractButton;
    public View addButton;

    public IndexActionListener settingListener;

    public AddOrSubtractButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    public final void initButtons() {
        // These are plain Views with no content; they only receive clicks over their half of the
        // layout.
        addButton = new View(getContext());
        subtractButton = new View(getContext());
        // Zero width plus weight 1 on both children splits the width evenly, and both children
        // share this one params object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0F;
        addButton.setLayoutParams(layoutParams);
        subtractButton.setLayoutParams(layoutParams);
        // Adding order fixes position: subtract takes the left half and add the right.
        addView(subtractButton);
        addView(addButton);
        addButton.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit calls pair up around the handler body for the monitoring
                // agent, so any early return would need its own exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int endV = seekBar.getSelectedMaxValue();
                seekBar.setSelectedMaxValue(endV + 1);
                // The label is set from the value read back from the bar after the update, not
                // from endV + 1, so it shows whatever the bar now holds.
                Integer selectedMax = seekBar.getSelectedMaxValue();
                valueText.setText(String.valueOf(selectedMax));
                if (settingListener != null) {
                    settingListener.onSettingAction(SettingAction.SettingAdd);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subtractButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int endV = seekBar.getSelectedMaxValue();
                seekBar.setSelectedMaxValue(endV - 1);
                Integer selectedMax = seekBar.getSelectedMaxValue();
                valueText.setText(String.valueOf(selectedMax));
                if (settingListener != null) {
                    settingListener.onSettingAction(SettingAction.SettingSubtract);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindViews(RangeSeekBar<Integer> seekBar, TextView valueText) {
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    public void setSettingListener(IndexActionListener listener) {
        this.settingListener = listener;
    }

    /**
     * This class sends only SettingAdd and SettingSubtract.
     */
    public enum SettingAction {
        SettingAdd, SettingSubtract, SettingConfirm, SettingCancel, SettingDefault
    }
}
