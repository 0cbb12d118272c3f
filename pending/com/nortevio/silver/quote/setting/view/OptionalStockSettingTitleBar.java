/*
 * A title bar for a settings screen that forwards taps on a completion view in its layout to an
 * optional CompleteClickListener. initViews runs after the parent constructor, looks up the view
 * and attaches this bar as its click handler, so the layout returned by getTitleBarLayout must
 * contain that view.
 */
package com.nortevio.silver.quote.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OptionalStockSettingTitleBar extends TitleBar implements View.OnClickListener {
    private TextView completeView;

    public OptionalStockSettingTitleBar(Context context) {
        this(context, null);
    }

    public OptionalStockSettingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The layout must contain iv_complete, since findViewById returns null otherwise and the
        // next line would then throw.
        completeView = (TextView) findViewById(R.id.iv_complete);
        completeView.setOnClickListener(this);
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.quote_setting_title_bar;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, the tap is only traced and otherwise ignored.
        if (completeClickListener != null) {
            completeClickListener.onCompleteClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Package-private and null until setCompleteClickListener is called; null turns forwarding
     * off.
     */
    CompleteClickListener completeClickListener;

    public void setCompleteClickListener(CompleteClickListener completeClickListener) {
        this.completeClickListener = completeClickListener;
    }

    public interface CompleteClickListener{

        void onCompleteClick();
    }
}
