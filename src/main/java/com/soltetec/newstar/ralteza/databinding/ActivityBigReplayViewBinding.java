/*
 * Gives typed, ready-cast access to the views of the activity_big_replay_view layout, so callers
 * need no id lookups of their own. Callers obtain an instance either from inflate, which inflates
 * the layout and may attach it to a parent, or from bind on a tree that is already inflated. Both
 * inflate paths end in bind, which finds each required id in turn and passes the results to the
 * constructor. All fields are final and set once in the constructor. If any required id is absent,
 * bind throws instead of returning a partly filled binding.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.ralteza.R;
import com.soltetec.newstar.ralteza.replay.LiveRoomInfoView;
import com.soltetec.newstar.ralteza.replay.ProhibitScrollView;
import com.soltetec.newstar.ralteza.replay.TeacherInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type.
 */
public final class ActivityBigReplayViewBinding implements ViewBinding {

    /**
     * Outermost view of the inflated layout, and the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * When built by bind, this is the same object as root, because bind casts rootView for both
     * rather than finding a child.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final View dashDivider;

    @NonNull
    public final ImageView errorBack;

    @NonNull
    public final MediumBoldTextView errorRefresh;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout errorView;

    @NonNull
    public final LinearLayout infoViewContainer;

    @NonNull
    public final LiveRoomInfoView liveRoomInfo;

    @NonNull
    public final LottieAnimationView loadView;

    @NonNull
    public final ConstraintLayout playAll;

    @NonNull
    public final ImageView playAllBack;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final ProhibitScrollView scrollView;

    @NonNull
    public final FrameLayout teacherAvatar;

    @NonNull
    public final TeacherInfoView teacherInfo;

    @NonNull
    public final FrameLayout videoArea;

    @NonNull
    public final LinearLayout videoContainer;

    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final CoordinatorLayout videoListContainer;

    @NonNull
    public final MediumBoldTextView videoListTitle;

    @NonNull
    public final TextView videoTime;

    @NonNull
    public final MediumBoldTextView videoTitle;

    /**
     * Parameter order must match the argument order in bind exactly. Several neighbours share a
     * type, such as errorView and playView (both ConstraintLayout) or the two Guideline
     * parameters, so a swapped argument would still compile and silently assign the wrong view.
     */
    public ActivityBigReplayViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootContainer, @NonNull View dashDivider,
            @NonNull ImageView errorBack, @NonNull Guideline errorGuideView,
            @NonNull MediumBoldTextView errorRefresh, @NonNull TextView errorText,
            @NonNull ConstraintLayout errorView, @NonNull ConstraintLayout playView,
            @NonNull LinearLayout infoViewContainer,
            @NonNull LiveRoomInfoView liveRoomInfo, @NonNull LottieAnimationView loadView,
            @NonNull ConstraintLayout playAll, @NonNull ImageView playAllBack,
            @NonNull Guideline playAllGuideView,
            @NonNull ProgressContent progressContent, @NonNull ProhibitScrollView scrollView,
            @NonNull FrameLayout teacherAvatar,
            @NonNull TeacherInfoView teacherInfo, @NonNull FrameLayout videoArea,
            @NonNull LinearLayout videoContainer,
            @NonNull RecyclerView videoList,
            @NonNull CoordinatorLayout videoListContainer, @NonNull MediumBoldTextView videoListTitle,
            @NonNull TextView videoTime,
            @NonNull MediumBoldTextView videoTitle) {
        this.root = rootView;
        this.rootContainer = rootContainer;
        this.dashDivider = dashDivider;
        this.errorBack = errorBack;
        this.errorRefresh = errorRefresh;
        this.errorText = errorText;
        this.errorView = errorView;
        this.infoViewContainer = infoViewContainer;
        this.liveRoomInfo = liveRoomInfo;
        this.loadView = loadView;
        this.playAll = playAll;
        this.playAllBack = playAllBack;
        this.progressContent = progressContent;
        this.scrollView = scrollView;
        this.teacherAvatar = teacherAvatar;
        this.teacherInfo = teacherInfo;
        this.videoArea = videoArea;
        this.videoContainer = videoContainer;
        this.videoList = videoList;
        this.videoListContainer = videoListContainer;
        this.videoListTitle = videoListTitle;
        this.videoTime = videoTime;
        this.videoTitle = videoTitle;
    }

    /**
     * The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent, so nothing is attached and the root's own layout_* attributes are not
     * resolved against any parent.
     */
    @NonNull
    public static ActivityBigReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBigReplayViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater and attaches by hand afterwards. A non-null parent still
        // lets LayoutInflater build layout params for the root from the XML, while the actual
        // attachment happens only when requested.
        View root = inflater.inflate(R.layout.activity_big_replay_view, parent, false);
        // If attachToParent is true, parent must be non-null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so freshly inflated trees go through the same
        // required-id checks as trees passed to bind directly.
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order. Before each lookup, id is set to the id being looked up, so
     * when a lookup returns null, the break leaves the block with id naming the view that was
     * absent. For example, if replay_load_view is missing, every lookup before it succeeds, the
     * break follows the loadView check, and the exception message names that resource. Later ids
     * are not checked.
     */
    @NonNull
    public static ActivityBigReplayViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the normal path and ends in a return. The code after the block is
        // reached only through one of the breaks.
        missingId: {
            // rootView must itself be a ConstraintLayout. This cast runs before any lookup, so a
            // root of another type throws ClassCastException even if every child exists. It is the
            // root itself, not a found child, so it needs no null check.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = R.id.replay_dash_divider;
            // ViewBindings.findChildViewById returns null when no view with this id is found. Each
            // lookup below follows the same pattern: set id, find, check for null.
            View dashDivider = ViewBindings.findChildViewById(rootView, id);
            if (dashDivider == null) {
                break missingId;
            }
            id = R.id.replay_error_back;
            ImageView errorBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorBack == null) {
                break missingId;
            }
            id = R.id.replay_error_guide_view;
            // Guidelines are required like any other view, so removing one from the layout makes
            // bind throw.
            Guideline errorGuideView = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (errorGuideView == null) {
                break missingId;
            }
            id = R.id.replay_error_refresh;
            MediumBoldTextView errorRefresh = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorRefresh == null) {
                break missingId;
            }
            id = R.id.replay_error_text;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.replay_error_view;
            ConstraintLayout errorView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.replay_info_container;
            // The view with id replay_info_container is held in playView, so the local name does
            // not follow the id.
            ConstraintLayout playView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }
            id = R.id.replay_info_view_container;
            LinearLayout infoViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoViewContainer == null) {
                break missingId;
            }
            id = R.id.replay_live_room_info;
            LiveRoomInfoView liveRoomInfo = (LiveRoomInfoView) ViewBindings.findChildViewById(rootView, id);
            if (liveRoomInfo == null) {
                break missingId;
            }
            id = R.id.replay_load_view;
            LottieAnimationView loadView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }
            id = R.id.replay_play_all;
            ConstraintLayout playAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (playAll == null) {
                break missingId;
            }
            id = R.id.replay_play_all_back;
            ImageView playAllBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playAllBack == null) {
                break missingId;
            }
            id = R.id.replay_play_all_guide_view;
            Guideline playAllGuideView = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (playAllGuideView == null) {
                break missingId;
            }
            id = R.id.replay_progress_content_layout;
            ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
            if (progressContent == null) {
                break missingId;
            }
            id = R.id.replay_scroll_view;
            ProhibitScrollView scrollView = (ProhibitScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.replay_teacher_avatar;
            FrameLayout teacherAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (teacherAvatar == null) {
                break missingId;
            }
            id = R.id.replay_teacher_info;
            TeacherInfoView teacherInfo = (TeacherInfoView) ViewBindings.findChildViewById(rootView, id);
            if (teacherInfo == null) {
                break missingId;
            }
            id = R.id.replay_video_area;
            FrameLayout videoArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoArea == null) {
                break missingId;
            }
            id = R.id.replay_video_container;
            LinearLayout videoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.replay_video_list;
            RecyclerView videoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }
            id = R.id.replay_video_list_container;
            CoordinatorLayout videoListContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoListContainer == null) {
                break missingId;
            }
            id = R.id.replay_video_list_title;
            MediumBoldTextView videoListTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (videoListTitle == null) {
                break missingId;
            }
            id = R.id.replay_video_time;
            TextView videoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTime == null) {
                break missingId;
            }
            id = R.id.replay_video_title;
            MediumBoldTextView videoTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }
    
            // rootView is cast again for the root parameter, which makes root and rootContainer
            // the same instance. The argument order has to track the constructor's parameter list
            // one for one.
            return new ActivityBigReplayViewBinding((ConstraintLayout) rootView, rootContainer, dashDivider, errorBack, errorGuideView, errorRefresh, errorText, errorView, playView, infoViewContainer, liveRoomInfo, loadView, playAll, playAllBack, playAllGuideView, progressContent, scrollView, teacherAvatar, teacherInfo, videoArea, videoContainer, videoList, videoListContainer, videoListTitle, videoTime, videoTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding is only ever returned after every lookup above has
        // succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
