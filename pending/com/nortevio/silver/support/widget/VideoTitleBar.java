/*
 * Extends TitleBar with an avatar, a name, a follow-state label and a clickable container. A tap
 * on the label flips a local following flag, but only when FollowStateChangeListener allows it.
 * The label text is then refreshed and the new value is reported. A tap on the container goes to
 * ProfessorInfoClickListener. setFollowState lets the owner set the flag from outside without any
 * callback.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;
import com.nortevio.appframework.widget.TitleBar;

@NBSInstrumented
public class VideoTitleBar extends TitleBar implements View.OnClickListener {
    private CircleImageView avatarView;
    private TextView nameView;

    
    private LinearLayout liveContainer;
    private TextView followStateView;

    FollowStateChangeListener followStateChangeListener;
    ProfessorInfoClickListener professorInfoClickListener;

    /**
     * Until setFollowState or an allowed tap runs, the label keeps whatever text the layout gives
     * it. Nothing calls updateFollowStateText at construction.
     */
    private boolean following; //是否已经关注

    public VideoTitleBar(Context context) {
        this(context, null);
    }

    public VideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs right after the superclass constructor, so the looked-up ids must already exist by
        // then. A missing container or label would make its setOnClickListener call throw.
        initViews();
    }

    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.civ_head_portrait);
        nameView = (TextView) findViewById(R.id.tv_teacher_name);
        liveContainer = (LinearLayout) findViewById(R.id.ll_text_live_container);
        liveContainer.setOnClickListener(this);
        followStateView = (TextView) findViewById(R.id.tv_followed_state);
        followStateView.setOnClickListener(this);
    }

    private void updateFollowStateText() {
        if (following) {
            followStateView.setText(getContext().getResources().getString(R.string.text_live_title_bar_followed));
        } else {
            followStateView.setText(getContext().getResources().getString(R.string.text_live_title_bar_not_followed));
        }
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.video_title_bar;
    }

    @Override
    public void onClick(View v) {
        // Every path out of this method calls onClickEventExit, including the early return, so
        // each enter call is paired with one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_followed_state) {
            // With no follow listener the tap is ignored, and the flag cannot change from the UI.
            if (followStateChangeListener == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The listener can veto the change. When it allows it, the flag flips and the label
            // updates before onFollowStateChanged receives the new value. For example, false
            // becomes true, and the listener is passed true.
            if (followStateChangeListener.canChangeFollowState()) {
                following = !following;
                updateFollowStateText();
                followStateChangeListener.onFollowStateChanged(following);
            }
        } else if (v.getId() == R.id.ll_text_live_container) {
            if (professorInfoClickListener != null) {
                professorInfoClickListener.onProfessorInfoClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does not notify followStateChangeListener, so setting the state from outside causes no
     * onFollowStateChanged call.
     */
    public void setFollowState(boolean following) {
        this.following = following;
        updateFollowStateText();
    }

    public void setFollowStateChangeClick(FollowStateChangeListener listener){
        this.followStateChangeListener = listener;
    }

    public void setProfessorInfoClickListener(ProfessorInfoClickListener listener){
        this.professorInfoClickListener = listener;
    }

    public interface FollowStateChangeListener{
        boolean canChangeFollowState();
        void onFollowStateChanged(boolean follow);
    }

    public interface ProfessorInfoClickListener{
        void onProfessorInfoClick();
    }
}
