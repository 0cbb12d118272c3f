/*
 * Landscape variant of the text input fragment, built on the fragment_emoji_keyboard_land layout.
 * When the panel opens, the submit button, the counters and the "inputting" backgrounds take the
 * place of the live-channel label. When it closes, that label and the idle backgrounds come back.
 * initViews looks up the two landscape-only views and posts ChannelSelectEvent through the default
 * EventBus: once with FALSE at setup and with TRUE on every tap of the label. The lifecycle
 * overrides wrap each super call in tracing session calls that report the fragment's class name.
 */
package com.nortevio.ytxemotionkeyboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment;
import com.nortevio.ytxemotionkeyboard.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.ChannelSelectEvent;
import event.CommentHideEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class EmotionTextInputFragmentLand extends EmotionTextInputFragment {

    /**
     * Live-channel label found in initViews. It trades places with submitText as the panel opens
     * and closes. It is null until initViews runs, so neither panel method may be called before
     * then.
     */
    public TextView liveChannelView;
    /**
     * Wrapper of the edit area. Its background switches between a bottom drawable when idle and a
     * flat landscape color while typing.
     */
    public RelativeLayout editContainer2;
    /**
     * Restores the idle look: the channel label replaces the submit button. The counters become
     * INVISIBLE rather than GONE, so they keep their layout space and the edit row does not shift.
     * Focus is cleared last.
     */
    @Override
    public void hideEmotionPanel() {
        submitText.setVisibility(View.GONE);
        liveChannelView.setVisibility(View.VISIBLE);
        directEditContainer.setBackgroundResource(R.drawable.bg_edit_normal_landscape);
        editContainer2.setBackgroundResource(R.drawable.bg_edittext_bottom);
        numberLimitText.setVisibility(View.INVISIBLE);
        maxNumText.setVisibility(View.INVISIBLE);
        clearEditFocus();
    }

    /**
     * Typing look, the reverse of hideEmotionPanel: submit button and counters shown, channel
     * label GONE, and the "inputting" backgrounds on both containers.
     */
    @Override
    public void showEmotionPanel() {
        submitText.setVisibility(View.VISIBLE);
        liveChannelView.setVisibility(View.GONE);
        directEditContainer.setBackgroundResource(R.drawable.bg_edit_inputing_landscape);
        editContainer2.setBackgroundResource(R.color.bg_edittext_color_landscape);
        numberLimitText.setVisibility(View.VISIBLE);
        maxNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(View view) {
        // Base setup runs first, and the two landscape-only views are then looked up in the same
        // inflated view.
        super.initViews(view);
        liveChannelView = (TextView) view.findViewById(R.id.tv_current_live_channel);
        editContainer2 = (RelativeLayout) view.findViewById(R.id.ll_edit_container);
        //默认为未选状态
        EventBus.getDefault().post(new ChannelSelectEvent(liveChannelView, Boolean.FALSE));
        // Each tap posts a ChannelSelectEvent carrying the label view itself with TRUE, after the
        // FALSE post made at setup. The post sits between the click-tracing enter and exit calls,
        // and the analytics click is recorded after them.
        liveChannelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventBus.getDefault().post(new ChannelSelectEvent(liveChannelView, Boolean.TRUE));
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Subscribe
    public void onCommentHide(final CommentHideEvent commentHideEvent) {
        if (getView() != null && isAdded()) {
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin and end calls bracket only the inflation. attachToRoot is false
        // because the fragment framework adds the returned view to the container itself.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand", container);
        View view = inflater.inflate(R.layout.fragment_emoji_keyboard_land, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base creation work falls inside the trace.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported together with the current visibility before super runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume here and start below follow the same pattern: a tracing begin call before super
        // and an end call after it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragmentLand");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The new hint is reported to tracing before super handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
