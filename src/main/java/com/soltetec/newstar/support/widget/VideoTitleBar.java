/*
 * Title bar for video screens. It takes its layout from getTitleBarLayout and sends taps on the
 * previous label to an OnPreviousClickListener. The view lookups run after the base constructor
 * returns, so they find these ids only if the base class has already inflated that layout.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nortevio.appframework.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoTitleBar extends TitleBar implements View.OnClickListener {


    private CircleImageView avatarView;
    private TextView teacherNameView;
    private TextView previousView;

    private OnPreviousClickListener previousClickListener;

    public VideoTitleBar(Context context) {
        this(context, null);
    }

    public VideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        avatarView = findViewById(R.id.civ_head_portrait);
        teacherNameView = findViewById(R.id.tv_teacher_name);
        previousView = findViewById(R.id.tv_previous);
        previousView.setOnClickListener(this);
    }

    /**
     * Click tracking calls wrap the handling. The listener must be set before the previous label
     * can be tapped, because it is called without a null check.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_previous) {
            previousClickListener.onPreviousClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setPreviousClickListener(OnPreviousClickListener previousClickListener) {
        this.previousClickListener = previousClickListener;
    }

    /**
     * Names the layout that the base TitleBar inflates. initViews expects it to contain the
     * head-portrait, teacher-name and previous views.
     */
    @Override
    public int getTitleBarLayout() {
        return R.layout.video_title_bar;
    }

    public interface OnPreviousClickListener {
        void onPreviousClick();
    }

}
