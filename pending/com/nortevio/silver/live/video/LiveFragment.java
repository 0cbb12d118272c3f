/*
 * Hosts a live room screen with an optional video player sized 16:9 in portrait, a scrolling
 * comment list, pull-down refresh and an emoji text input. After ButterKnife binds the layout,
 * onViewCreated reads the room from the "live_data" argument. It sets up the player only for a
 * room that is live video, then the comment list, refresh, keyboard and listeners. initListeners
 * hands the room to the LivePresenter, requests the first comment load and registers on EventBus;
 * onDestroyView releases the player and unregisters. The public view methods (updateComments,
 * addComment, showPopup, showEndDialog) are where comment data and room state enter. Keyboard
 * visibility drives onlyExpertMode, which gates touch handling and is broadcast as
 * ExpertModeEvent.
 */
package com.nortevio.silver.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.httpprovider.data.Expert;
import com.nortevio.httpprovider.data.LiveComment;
import com.sina.ggt.httpprovider.data.LiveRoom;
import com.nortevio.httpprovider.data.e.CommentType;
import com.sina.ggt.httpprovider.data.e.LiveRoomType;
import com.sina.ggt.httpprovider.data.e.LiveType;
import com.nortevio.ngt.player.PlayerController;
import com.nortevio.ngt.player.PlayerListener;
import com.nortevio.ngt.player.PlayerStateListener;
import com.nortevio.ngt.player.SimplePlayerStateListener;
import com.nortevio.ngt.player.YtxLiveControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.sensorsdata.track.SensorsEventBuilder;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.dialog.ConfirmDialog;
import com.nortevio.silver.event.ExpertModeEvent;
import com.nortevio.silver.event.FullScreenExitEvent;
import com.nortevio.silver.expert.ExpertActivity;
import com.nortevio.silver.live.video.adapter.CommentAdapter;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.navigation.AdNavigator;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.silver.support.widget.CommentPopupWindow;
import com.nortevio.silver.support.widget.TouchLocation;
import com.nortevio.silver.support.widget.TouchLocationLinearLayout;
import com.nortevio.silver.widget.PictureDialog;
import com.nortevio.support.core.utils.DisplayUtils;
import com.nortevio.ytxemotionkeyboard.EmotionKeyboard;
import com.nortevio.ytxemotionkeyboard.fragment.EmotionKeyboardController;
import com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragment;
import com.google.common.base.Strings;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFragment extends MediaLazyFragment implements CommentAdapter.OnCommentClickListener, LiveView
        , TouchLocation.TouchLocationListener, CommentPopupWindow.PopupListener, EmotionKeyboard.OnKeyboardListener {

    /**
     * onViewCreated reads the room back from the "live_data" key, so the fragment needs these
     * arguments before its view is created.
     */
    public static LiveFragment newInstance(Expert.LiveRoomInfo liveRoomInfo) {
        LiveFragment liveFragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("live_data", liveRoomInfo);
        liveFragment.setArguments(args);
        return liveFragment;
    }

    @BindView(R.id.iv_back_landscape) ImageView back;
    @BindView(R.id.rv_comments) RecyclerView comments;
    @BindView(R.id.iv_mask) ImageView maskView;
    /**
     * Created only when the room is live video, so it stays null otherwise; every use below checks
     * for null first.
     */
    private PlayerController playerController;

    @BindView(R.id.tv_state)ImageView videoStateView;
    @BindView(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rl_title_container) RelativeLayout title_container;
    @BindView(R.id.rl_container) RelativeLayout videoContainer;
    @BindView(R.id.rl_root) TouchLocationLinearLayout root;
    @BindView(R.id.fl_live_keyboard_container) FrameLayout liveKeyboardContainer;
    @BindView(R.id.pltv_video) YtxPlayerView ytxPlayerView;
    private EmotionKeyboardController keyboardFragment;
    @BindView(R.id.expert_live_container) RelativeLayout bottomContainer;
    /**
     * Set while the text keyboard is shown and cleared when it hides in portrait;
     * onLocationTouched acts only while it is true, and each change is posted as an
     * ExpertModeEvent.
     */
    private boolean onlyExpertMode = false;
    //只看大V
    private boolean onlyTeacher;
    @BindView(R.id.iv_only_expert) ImageView ivOnlyExpert;
    private Expert.LiveRoomInfo liveRoomInfo;
    private CommentAdapter commentAdapter;
    private ConfirmDialog hintDialog;
    private CommentPopupWindow popupWindow;

    @OnClick(R.id.iv_back_landscape)
    public void onBackClick(View view) {
        // In landscape the back arrow returns to portrait instead of closing the screen; otherwise
        // it finishes the activity.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }

        if (fragmentActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            fragmentActivity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Branches on the requested orientation rather than on newConfig. In portrait the height
        // is (width + 0.1) / 16 * 9, truncated: a 1080 px wide screen gives 1080.1 / 16 * 9 =
        // 607.55, so 607 px. Landscape fills the parent, shows the back arrow and hides the bottom
        // comment area.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
            videoContainer.setLayoutParams(params);
            back.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);
            back.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_live, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player exists only for live video rooms; EventBus is unregistered here to match the
        // register call in initListeners.
        if (playerController != null)
            playerController.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onExitFullScreen(FullScreenExitEvent event) {
        // A FullScreenExitEvent always forces portrait orientation on the host activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick(R.id.iv_only_expert)
    public void onOnlyTeacherClick() {
        // Flips the teacher-only filter, swaps the icon, then reloads with a null cursor so the
        // list is rebuilt under the new filter rather than extended.
        onlyTeacher = !onlyTeacher;
        if (onlyTeacher) {
            ivOnlyExpert.setImageResource(R.drawable.icon_only_teacher);
        } else {
            ivOnlyExpert.setImageResource(R.drawable.icon_not_only_teacher);
        }
        ((LivePresenter) presenter).setOnlyTeacher(onlyTeacher);
        ((LivePresenter) presenter).loadComments((String) null); //filter 后刷新列表
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a room that is both living and video gets the player controls and the player; in
        // that case the back arrow starts hidden for portrait.
        liveRoomInfo = getArguments().getParcelable("live_data");
        if (liveRoomInfo.isLiving() && liveRoomInfo.isVideo()) {
            setupPlayerControls();
            initPlayer();
            back.setVisibility(View.GONE);
        }
        // initComments runs before initListeners, so the adapter exists by the time the first
        // comment load is requested.
        initComments();
        initRefresh();
        initKeyboard();
        initListeners();
    }

    private void initKeyboard() {
        // The controller is rebuilt on every view creation and bound to refreshLayout as its
        // content view.
        keyboardFragment = new EmotionKeyboardController.Builder().withDefaults().setEmotionEnabled(true).build();
        keyboardFragment.bindContentView(refreshLayout);
        // The input fragment is looked up by tag first, so a fragment still held by the child
        // fragment manager is not added a second time.
        if (getChildFragmentManager().findFragmentByTag(EmotionTextInputFragment.class.getSimpleName()) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_live_keyboard_container, keyboardFragment.getFragment(), EmotionTextInputFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        keyboardFragment.setKeyboardListener(this);
    }

    /**
     * 16:9
     */
    private void updateVideoContainerSize() {
        // Same 16:9 formula as the portrait branch of onConfigurationChanged, applied once at
        // setup.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
        videoContainer.setLayoutParams(params);
    }

    private void initComments() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentAdapter = new CommentAdapter();
        commentAdapter.setListener(this);
        comments.setAdapter(commentAdapter);
        comments.setLayoutManager(layoutManager);
        comments.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a non-empty list stops scrolling near its latest item, the new-comment
                // popup is dismissed and the presenter's unread count is reset.
                if (commentAdapter != null && commentAdapter.getItemCount() > 0 &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && canScrollToLatest()) {
                    dismissPopup();
                    ((LivePresenter) presenter).resetNewCommentCount();
                }
            }
        });
    }

    private void initPlayer() {
        // The listener and view are attached before the video is set and playback starts.
        playerController = new PlayerController(getActivity());
        playerController.setPlayerListener(playerListener);
        playerController.setPlayerView(ytxPlayerView);
        playerController.setVideo(liveRoomInfo.video);
        playerController.start();
    }

    private PlayerStateListener playerListener = new SimplePlayerStateListener() {
        @Override
        public void onCompleted() {
            // When playback completes, the state icon is hidden; pause does nothing.
            hideVideoState();
        }

        @Override
        public void onPaused() {
        }

    };

    private void hideVideoOverlay() {
        // Resource 0 clears the mask image; the title slides out only when it is visible, so
        // repeated calls do not re-run the animation.
        maskView.setImageResource(0);
        if (title_container != null && title_container.getVisibility() == View.VISIBLE) {
            animateTitleOut();
        }
    }

    private void showVideoOverlay() {
        maskView.setImageResource(R.mipmap.video_mask);
        if (title_container != null && title_container.getVisibility() != View.VISIBLE) {
            animateTitleIn();
        }
    }

    private void setupPlayerControls() {
        videoContainer.setVisibility(View.VISIBLE);
        // The controller may be absent, in which case no full-screen or play callbacks are
        // registered.
        YtxLiveControlView controller = (YtxLiveControlView) ytxPlayerView.getController();
        if (controller != null) {
            controller.setYtxControlViewListener(new PlayerListener() {
                @Override
                public void onFullScreenClick(int position) {
                    new SensorsEventBuilder("NativeAppClick").pageName("视频直播").eventName("全屏按钮").submit();
                }

                @Override
                public void onFullScreenChanged(boolean fullScreen) {
                    // Entering full screen adds the mask and title overlay; leaving it removes
                    // them.
                    if (fullScreen) {
                        showVideoOverlay();
                    } else {
                        hideVideoOverlay();
                    }
                }

                @Override public void onPlayClick(boolean playing) {
                    new SensorsEventBuilder("NativeAppClick").pageName("视频直播").eventName("播放按钮").submit();
                }
            });
        }
    }

    private void initRefresh() {
        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Item 0, the top of the list, supplies the checkedAt cursor for the refresh; an
                // empty list asks for a fresh load with null.
                if (commentAdapter != null && commentAdapter.getItemCount() > 0) {
                    ((LivePresenter) presenter).loadComments(commentAdapter.getComment(0).checkedAt);
                } else {
                    ((LivePresenter) presenter).loadComments((String) null);
                }
                // The spinner is always stopped after a fixed 2000 ms, whether or not the load has
                // returned.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }
        });
    }

    private void initListeners() {
        // The room is handed to the presenter before the first load; registering here pairs with
        // the unregister in onDestroyView.
        updateVideoContainerSize();
        root.setLocationListener(this);
        ((LivePresenter) presenter).setLiveRoomInfo(liveRoomInfo);
        ((LivePresenter) presenter).loadComments((String) null);
        EventBus.getDefault().register(this);
    }

    private void scrollToLatestComment() {
        // The jump runs 500 ms later, to index count - 1 clamped to 0 (an empty list gives 0);
        // comments is re-checked because the view may be unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (comments != null) {
                    comments.c(Math.max(commentAdapter.getItemCount() - 1, 0));
                }
            }
        }, 500);
        // Unlike the jump, dismissing the popup and resetting the unread count happen at once.
        dismissPopup();
        ((LivePresenter) presenter).resetNewCommentCount();
    }

    private void animateTitleOut() {
        // Slides up by the title's height plus 5 px over 195 ms; the view is made invisible right
        // away rather than when the animation ends.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -title_container.getHeight() - 5);
        title_container.setAnimation(animation);
        animation.setDuration(195);
        animation.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        animation.start();
        title_container.setVisibility(View.INVISIBLE);
    }

    private void animateTitleIn() {
        // Made visible first so the slide from height plus 5 px above down to 0 (225 ms) is drawn.
        title_container.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, -title_container.getHeight() - 5, 0);
        animation.setDuration(225);
        animation.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
        title_container.setAnimation(animation);
        animation.start();
    }

    @Override
    public void onCommentClicked(RecyclerView.v holder, CommentType type, LiveComment comment, String pageName) {
    }

    @Override
    public void onVideoClicked(RecyclerView.v holder, CommentType type, String id, String title) {
        // Opens the chat video for the clicked id and title, then logs a tracking event.
        getActivity().startActivity(ChatVideoActivity.createIntent(getActivity(), id, title));
        new SensorsEventBuilder("NativeAppClick").pageName("视频直播").eventName("视频消息").submit();
    }

    @Override
    public void onTextClicked(RecyclerView.v holder, CommentType type, String url, String title) {
        // Opens the link in a web view titled from a fixed string resource instead of the title
        // argument.
        if (getActivity() != null) {
            getActivity().startActivity(WebViewIntents.createIntent(
                    getActivity(), url,
                    getContext().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    @Override public void onProductClicked(RecyclerView.v holder, CommentType type, String url, String title) {
        // A null or empty url opens the default web page; otherwise the url goes to AdNavigator
        // with the application instance as context.
        if (Strings.isNullOrEmpty(url)) {
            getActivity().startActivity(WebViewIntents.createDefaultIntent(getActivity()));
        } else {
            AdNavigator.navigate(NuggetApplication.getInstance(), url);
        }
    }

    @Override
    public void onLiveRoomClicked(RecyclerView.v holder, CommentType type, String id, LiveRoomType liveRoomType) {
        // Without an activity or a room type there is nothing to open; only the type is set on the
        // new LiveRoom.
        if (getActivity() == null || liveRoomType == null) {
            return;
        }
        LiveRoom liveRoom = new LiveRoom();
        liveRoom.setLiveRoomType(liveRoomType);
        getActivity().startActivity(VideoActivity.createIntent(liveRoom, getActivity(), true, false));
    }

    @Override
    public void onProgramClicked(RecyclerView.v holder, CommentType type, String id, String title) {
        // A non-numeric id such as "abc" parses to -1 and is ignored; "42" opens programme room
        // 42.
        int roomId = parseIntOrDefault(id);
        if (roomId == -1) {
            return;
        }
        LiveRoom liveRoom = new LiveRoom();
        liveRoom.roomId = roomId;
        liveRoom.setType(LiveType.PROGRAMME);
        getActivity().startActivity(VideoActivity.createIntent(liveRoom, getActivity(), true, false));
    }

    @Override
    public void onImageClicked(RecyclerView.v holder, CommentType type, String url, String title) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Shows the image in a dialog, then logs a tracking event.
        new PictureDialog(activity).showPicture(url);
        new SensorsEventBuilder("NativeAppClick").pageName("视频直播").eventName("图片消息").submit();
    }

    public void addComment(LiveComment liveComment) {
        commentAdapter.addComment(liveComment);
        // Scrolls to the newest comment when the user is already near the bottom or when the
        // comment is the current user's own.
        if (isAtLatestComment() || UserManager.getInstance().getUserId().equals(liveComment.userId)) {
            scrollToLatestComment();
        }
    }

    @Override
    public void sendComment(String comment) {
        ((LivePresenter) presenter).sendComment(liveRoomInfo.id, comment);
        hideKeyboard();
        new SensorsEventBuilder("NativeAppClick").pageName("视频直播").eventName("发送").submit();
    }

    public void updateComments(List<LiveComment> comments, boolean newSet) {
        // Null or empty batches are ignored. With newSet the batch is prepended above the current
        // items; otherwise it replaces the list and jumps to the latest.
        if (comments != null && !comments.isEmpty()) {
            if (newSet) {
                commentAdapter.prependComments(comments);
            } else {
                commentAdapter.setComments(comments);
                scrollToLatestComment();
            }
        }
    }

    @Override public void onNewComment() {
        scrollToLatestComment();
    }

    public void showPopup() {
        // The popup is created once and reused for later calls.
        if (popupWindow == null) {
            popupWindow = new CommentPopupWindow(getContext());
            popupWindow.setPopupListener(this);
        }

        if (!popupWindow.isShowing()) {
            // Anchored to bottomContainer, 15 dp to the right and 92 dp upward (the negative y
            // offset).
            float widthSp15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
            float heightSp92 = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, getContext().getResources().getDisplayMetrics());
            popupWindow.showAsDropDown(bottomContainer, (int) widthSp15, (int) heightSp92);
        }

        int newCommentCount = ((LivePresenter) presenter).getNewCommentCount();
        // The popup is shown first and then dismissed at once when the count is below 1; otherwise
        // it displays the count.
        if (newCommentCount < 1) {
            popupWindow.dismiss();
        } else {
            popupWindow.setCount(String.valueOf(newCommentCount));
        }
    }

    private boolean isAtLatestComment() {
        // True when the item count minus the value from q() is at most 2; for example, 50 items
        // and 48 gives 2, so true.
        return (comments.getAdapter().getItemCount() - ((LinearLayoutManager) comments.getLayoutManager()).q() <= 2);
    }

    public boolean canScrollToLatest() {
        return isAtLatestComment();
    }

    /**
     * Runs when the keyboard appears, and the flag makes it act once per showing. It hides the
     * filter button, enters the mode, posts the event and scrolls to the latest item unless the
     * list is empty.
     */
    public void isEffectivelyVisible() {
        if (!onlyExpertMode) {
            ivOnlyExpert.setVisibility(View.GONE);
            onlyExpertMode = true;
            EventBus.getDefault().post(new ExpertModeEvent(onlyExpertMode));
            if (commentAdapter.getItemCount() < 1) {
                return;
            }
            scrollToLatestComment();
        }
    }

    public void unregisterFromParent() {
        // Runs when the keyboard hides, and leaves the mode only in portrait; in landscape the
        // mode stays on.
        if (onlyExpertMode && getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            onlyExpertMode = false;
            EventBus.getDefault().post(new ExpertModeEvent(onlyExpertMode));
            ivOnlyExpert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open keyboard takes the back press and closes; otherwise the base class decides.
        if (keyboardFragment.isShowing()) {
            hideKeyboard();
            return true;
        }
        return super.onBackPressed();
    }

    private void hideVideoState() {
        if (videoStateView != null) {
            videoStateView.setVisibility(View.GONE);
        }
    }

    public void showEndDialog() {
        if (getActivity() == null) {
            return;
        }
        // One dialog is kept and reused. Confirm finishes the activity and cancel does nothing.
        if (hintDialog == null) {
            hintDialog = new ConfirmDialog(getActivity());
        }
        hintDialog.setContent(getActivity().getString(R.string.dialog_live_previous_hint_content));
        hintDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {

            }
        });
        hintDialog.show();
        // The player is released right after the dialog is shown, whatever the user then chooses.
        if (playerController != null) {
            playerController.release();
        }
        hideVideoState();
    }

    public void hideKeyboard() {
        if (keyboardFragment != null) {
            keyboardFragment.hide();
        }
    }

    @Override protected void onInvisible() {
        // When the fragment becomes invisible it closes the keyboard and popup and pauses any
        // playing video.
        super.onInvisible();
        hideKeyboard();
        dismissPopup();
        if (playerController != null) {
            playerController.pause();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override protected SensorsEventBuilder createSensorsEvent() {
        return super.createSensorsEvent().pageName("视频直播");
    }

    @Override
    public Presenter createPresenter() {
        // Each call builds a new LivePresenter with a new LiveModel and this fragment as its view.
        return registerWithParent();
    }

    public LivePresenter registerWithParent() {
        return new LivePresenter(new LiveModel(), this);
    }

    private void setActivityFullScreen(boolean portrait) {
        FragmentActivity activity = getActivity();
        // Acts only when the host is an ExpertActivity; other hosts ignore it.
        if (activity != null && activity instanceof ExpertActivity)
            ((ExpertActivity) activity).setFullScreen(portrait);
    }

    @Override
    public void notifyVisibilityListeners(boolean keyboardVisible) {
        Log.d("LiveFragment", "isCurrentKeyboardVisiable-->" + keyboardVisible);
        // Showing the keyboard enters only-expert mode and hiding it leaves it; the activity's
        // full-screen flag is then set to the opposite of keyboard visibility.
        if (keyboardVisible) {
            isEffectivelyVisible();
        } else {
            unregisterFromParent();
        }
        setActivityFullScreen(!keyboardVisible);
    }

    @Override public void onLocationTouched(float x, float y) {
        if (onlyExpertMode) {
            // The threshold is bottomContainer's top plus root's top: with 100 and 600 it is 700,
            // so y = 650 closes the keyboard and y = 750 turns full screen on.
            if (y < bottomContainer.getTop() + root.getTop()) {
                hideKeyboard();
            } else {
                setActivityFullScreen(true);
            }
        }
    }


    @Override public boolean checkLogin() {
        // If not logged in, it shows the login dialog and returns false; the caller should stop
        // there.
        boolean isLoggedIn = UserManager.getInstance().isLogin();
        if (!isLoggedIn) {
            showLoginDialog();
        }

        return isLoggedIn;
    }
}
