/*
 * A title bar with cancel and complete buttons that reports taps on either button to one listener.
 * The constructor finds both text views in the layout named by getTitleBarLayout and registers
 * this bar as their click handler. onClick then dispatches by view id to onComplete or onCancel.
 * Each tap is wrapped in NBSActionInstrumentation enter and exit calls and then passed to
 * SensorsDataAutoTrackHelper.
 */
package com.soltetec.newstar.module.quote.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nortevio.appframework.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class OptionalStockSettingTitleBar extends TitleBar implements View.OnClickListener {

    public TextView cancelView;
    public TextView completeView;

    /**
     * One listener receives both actions despite its name; when it is null, taps do nothing beyond
     * the tracking calls.
     */
    public OnSettingActionListener completeClickListener;

    public OptionalStockSettingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.quote_setting_title_bar;
    }

    /**
     * Needs the layout's views to exist already; if either id is missing, findViewById yields null
     * and setting its click listener throws.
     */
    public final void initViews() {
        completeView = (TextView)findViewById(R.id.iv_complete);
        cancelView = (TextView)findViewById(R.id.iv_cancel);

        completeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Enter is called before the dispatch and exit after it, so the listener's work falls
        // inside that pair.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.iv_complete:
                if (completeClickListener != null) {
                    completeClickListener.onComplete();
                }
                break;
            case R.id.iv_cancel:
                if (completeClickListener != null) {
                    completeClickListener.onCancel();
                }
                break;
            default:break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setCompleteClickListener(OnSettingActionListener listener) {
        this.completeClickListener = listener;
    }


    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and affects only the
     * cancel button.
     */
    public void setVisibleCancel(int visibility) {
        cancelView.setVisibility(visibility);
    }

    public static interface OnSettingActionListener {
        void onComplete();
        void onCancel();
    }
}
