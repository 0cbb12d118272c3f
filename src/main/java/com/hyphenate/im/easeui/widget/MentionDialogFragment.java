/*
 * A dialog fragment that shows one user's avatar and name with a remind button; clicking that
 * button reports the stored user name and nickname to a listener and closes the dialog. Callers
 * set the user info and listener before the view exists, because onViewCreated reads the stored
 * fields once through initView, and later calls do not touch the views. The lifecycle overrides
 * wrap each super call with NBS session hooks and Sensors Data tracking calls, with begin hooks
 * before super and end hooks after it.
 */
package com.hyphenate.im.easeui.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.referer.RefererGlideUrlFactory;
import transform.AvatarTransformation;

@NBSInstrumented
public class MentionDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Trace unit field for the NBS instrumentation; this class neither reads nor writes it.
     */
    public NBSTraceUnit _nbs_trace;
    private ImageView userAvatarView;
    private TextView userNameView;
    private TextView userRemindView;
    private String userName;
    private String nickName;
    private String avatar;

    private OnMentionClickListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hyphenate.im.easeui.widget.MentionDialogFragment", container);
        // Inflating with a null parent means the layout's root parameters are not applied against
        // the dialog container.
        View view = inflater.inflate(R.layout.dialog_fragment_mention, null, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.hyphenate.im.easeui.widget.MentionDialogFragment");
        return view;
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view exists, since initView looks up child views and fills
        // them from the stored user fields.
        initView(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    public void setOnRemindClick(OnMentionClickListener listener) {
        this.listener = listener;
    }


    /**
     * Only stores the values; they reach the screen when initView runs, so calling this after the
     * view is created changes what onClick reports but not what is shown.
     */
    public void setUserInfo(String nickName, String avatar, String userName) {
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
    }


    private void initView(View view) {
        userAvatarView = view.findViewById(R.id.iv_pop_avatar);
        userNameView = view.findViewById(R.id.tv_pop_name);
        userRemindView = view.findViewById(R.id.tv_pop_remind);
        userRemindView.setOnClickListener(this);
        // A null or empty nickname is shown as "--".
        userNameView.setText(TextUtils.isEmpty(nickName) ? "--" : nickName);
        // Glide is bound to getActivity(), which is available while the fragment is attached in
        // onViewCreated; ic_launcher is shown while loading and when the avatar fails, and
        // AvatarTransformation is applied to the loaded image.
        Glide.with(getActivity()).load(RefererGlideUrlFactory.createRefererUrl(avatar)).transform(new AvatarTransformation())
                .placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(userAvatarView);
        // The tag keeps the user name on the button, while onClick reports the fields rather than
        // the tag.
        userRemindView.setTag(userName);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener, the click only dismisses the dialog.
        if (listener != null) {
            listener.onItemClick(userName, nickName);
        }
        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the NBS trace covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        // The pause hook receives isVisible() as read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hyphenate.im.easeui.widget.MentionDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.hyphenate.im.easeui.widget.MentionDialogFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.hyphenate.im.easeui.widget.MentionDialogFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.hyphenate.im.easeui.widget.MentionDialogFragment");
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint goes to NBS before super and to Sensors Data after it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Receives the user name and nickname captured by setUserInfo; either is null if setUserInfo
     * was never called.
     */
    public interface OnMentionClickListener {
        void onItemClick(String userName, String nickName);
    }
}
