/*
 * Runs a live or past video room screen. onViewCreated reads the room from the arguments, picks
 * the first playable line and a title, then fetches the teacher photo and the play URL and builds
 * the tab pager. Each play URL result rebuilds a player manager bound to the player view, with a
 * cover view for errors and retries. Bus events switch lines or definitions, load a clicked
 * earlier video, pause for audio or show and hide the bars. Visibility callbacks stop playback and
 * refresh the room; if a non-live room turns out to be live, the screen swaps to that room. Enter
 * and leave analytics are paired through timestamp fields so stay time comes out in seconds.
 */
package com.soltetec.newstar.module.newlive.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.nortevio.support.core.utils.DensityUtil;
import com.nortevio.ytxemotionkeyboard.SelectChannelHorizontalEvent;
import com.nortevio.ytxemotionkeyboard.EmotionKeyboardHelper;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.base.ScreenUtils;
import app.net.error.ApiException;
import app.util.StatusBarUtils;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.newlive.BaseLiveFragment;
import com.soltetec.newstar.module.newlive.LiveRoomRepository;
import com.soltetec.newstar.module.newlive.event.AnimationEvent;
import com.soltetec.newstar.module.newlive.event.DanmuSwitchEvent;
import com.soltetec.newstar.module.newlive.event.PreviousClickEvent;
import com.soltetec.newstar.module.newlive.event.TouchBottomEvent;
import com.soltetec.newstar.module.newlive.comments.HorCommentsFragment;
import com.soltetec.newstar.provider.event.AudioPlayEvent;
import com.soltetec.newstar.provider.event.PlayClickEvent;
import com.soltetec.newstar.provider.track.TrackHelper;
import app.base.arch.ResultSubscriber;
import com.soltetec.newstar.support.utils.WindowUtils;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;
import com.soltetec.newstar.support.widget.VideoCoverView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.Defination;
import com.sina.ggt.httpprovider.data.LiveRoomTeacher;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.NewPreviousVideo;
import com.sina.ggt.httpprovider.data.NewRoomVideo;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.VideoSourceType;
import com.sina.ggt.httpprovider.live.LiveApiFactory;
import com.sina.ggt.mqttprovider.live.LiveSubscription;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.ytxplayer.event.ChannelSelectedEvent;
import com.sina.ggt.ytxplayer.player.BaseControlView;
import com.sina.ggt.ytxplayer.player.ControllerAnimationUtils;
import com.sina.ggt.ytxplayer.player.UriParam;
import com.sina.ggt.ytxplayer.player.YtxControlView;
import com.sina.ggt.ytxplayer.player.YtxControlViewEmptyListener;
import com.sina.ggt.ytxplayer.player.YtxLiveControlView;
import com.sina.ggt.ytxplayer.player.YtxPlayerEmptyListener;
import com.sina.ggt.ytxplayer.player.YtxPlayerListener;
import com.sina.ggt.ytxplayer.player.YtxPlayerManager;
import com.sina.ggt.ytxplayer.player.YtxPlayerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The root layout reports touch coordinates back through onTouchLocation, which
 * setupClickListeners registers.
 */
public class LiveRoomFragment extends BaseLiveFragment implements TouchLocationLinearLayout.TouchLocationCallBack {

    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_live_title)
    TextView tvTitle;
    @BindView(R.id.top_shadow)
    ImageView topShadow;
    @BindView(R.id.rl_container)
    RelativeLayout videoContainer;
    @BindView(R.id.view_page)
    CustomScrollHorizontalViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(com.soltetec.newstar.R.id.rl_title_container)
    LinearLayout title_container;
    @BindView(com.soltetec.newstar.R.id.video_controller)
    VideoCoverView coverView;
    @BindView(com.soltetec.newstar.R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(com.soltetec.newstar.R.id.pltv_video)
    YtxPlayerView ytxPlayerView;
    @BindView(com.soltetec.newstar.R.id.tv_live_type)
    TextView videoStateView;
    @BindView(com.soltetec.newstar.R.id.rl_root)
    TouchLocationLinearLayout root;
    @BindView(com.soltetec.newstar.R.id.tv_switch_note)
    TextView tvSwitchNote;
    @BindView(com.soltetec.newstar.R.id.iv_finger_up)
    ImageView ivFingerUp;
    @BindView(com.soltetec.newstar.R.id.go_to_live)
    RelativeLayout rlGoToLive;
    /**
     * Stays null until a SelectChannelHorizontalEvent delivers it. After that it shows the label
     * of the current line whenever the line index is between 1 and lineNames.length.
     */
    private TextView channelView;

    /**
     * True only when toggleHorComments was asked to show the overlay and the requested orientation
     * is landscape. hideTopBar and showTopBar check it before touching the overlay's bottom input.
     */
    private boolean isCommentsShown = false;
    private LiveSubscription liveSubscription;
    /**
     * Stay time for live rooms is derived from these two fields: a leave 125400 ms after the enter
     * reports a stay_time of 125.
     */
    private long enterTime;
    private long leaveTime;

    /**
     * The same enter and leave pair, but for past or text-live viewing. It feeds past_stay_time.
     */
    private long pastEnterTime;
    private long pastLeaveTime;

    private VideoPagerAdapter pagerAdapter;
    private HorCommentsFragment horCommentsFragment;

    private EmotionKeyboardHelper emotionKeyboard;
    private boolean isLivePeriodSource;
    /**
     * Each of these subscriptions is cancelled through resetSubscription before its request is
     * sent again, and all three are cancelled in onDestroyView.
     */
    private Subscription roomRefreshSubscription;
    private boolean fromPreviousVideo;
    private Subscription teachersSubscription;
    private Subscription playUrlSubscription;
    /**
     * Kept so that a second setupPager call, made from resetRoom or resetRoomStatus, can detach
     * the old listener before adding a new one. Without this, every pager rebuild would stack
     * another analytics listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private String currentTitle;
    private RecommendAuthor author;

    /**
     * Overwritten in onViewCreated with the first playable type. Its position in roomVideo's
     * playable list gives the 1-based index returned by getCurrentLineIndex.
     */
    private VideoSourceType sourceType = VideoSourceType.ALIYUN;
    private YtxPlayerManager playerManager;
    private LiveRoomRepository liveRepository = new LiveRoomRepository();
    /**
     * Set by refreshRoomInfo when a refresh finds that the room has gone live. onPreviousClicked
     * compares clicked rooms against it to switch over.
     */
    private NewLiveRoom goToLiveRoom = null;
    private NewRoomVideo roomVideo;
    private NewPreviousVideo previousVideo;
    /**
     * Set and cleared by onUserVisible and onUserInvisible. It gates the channel, definition and
     * channel-popup events so a hidden fragment ignores them.
     */
    private boolean isVisibleToUser = false;
    /**
     * Three line labels, indexed by line index minus one. Every lookup first checks the index is
     * between 1 and lineNames.length.
     */
    private String[] lineNames = {"线路1", "线路2", "线路3"};

    private NewLiveRoom liveRoom;
    /**
     * Hides the live-state label once playback completes.
     */
    private YtxPlayerListener playerListener = new YtxPlayerEmptyListener() {
        @Override
        public void onComplete() {
            hideVideoState();
        }

        @Override
        public void onPlay() {
        }
    };

    /**
     * The period-source flag is true only when key equals the literal "key_live_period_source".
     * The "auther" and "live_data" keys must match what onViewCreated reads.
     */
    public static LiveRoomFragment newInstance(NewLiveRoom liveRoom, RecommendAuthor author, String key) {
        LiveRoomFragment liveRoomFragment = new LiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", liveRoom);
        bundle.putParcelable("auther", author);
        bundle.putBoolean("key_live_period_source", "key_live_period_source".equals(key));
        liveRoomFragment.setArguments(bundle);
        return liveRoomFragment;
    }

    /**
     * Adds the from-previous flag and the earlier video. onViewCreated then plays that video's
     * room video instead of the room's own.
     */
    public static LiveRoomFragment newInstanceFromPrevious(NewLiveRoom liveRoom, RecommendAuthor author, String videoSource, boolean fromPreviousVideo, NewPreviousVideo previousVideo) {
        LiveRoomFragment liveRoomFragment = new LiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", liveRoom);
        bundle.putParcelable("auther", author);
        bundle.putBoolean("key_live_period_source", "key_live_period_source".equals(videoSource));
        bundle.putBoolean("from_previous_video", fromPreviousVideo);
        bundle.putParcelable("previous_video", previousVideo);
        liveRoomFragment.setArguments(bundle);
        return liveRoomFragment;
    }


    /**
     * On a pad the status bar stays in its normal style. Otherwise it is made transparent and the
     * spacer view takes its height.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_new_live, container, false);

        ButterKnife.bind(this, view);
        applyStatusBar(!ScreenUtils.isPad(getActivity()));

        return view;
    }


    /**
     * Order matters: source type, roomVideo and title are set before loadPlayUrl and setupPager
     * read them. The bus registration comes last, after everything the event handlers use is in
     * place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without live_data the method returns before any setup is done, including the bus
        // registration.
        if (getArguments() == null || !getArguments().containsKey("live_data")) {
            return;
        }
        liveRoom = getArguments().getParcelable("live_data");
        roomVideo = liveRoom.getRoomVideo();
        // isLivePeriodSource is only read when the "auther" key is present. The click listener is
        // attached only for a non-null author.
        if (getArguments().containsKey("auther")) {
            author = getArguments().getParcelable("auther");
            if (author != null) {
                ivTeacher.setOnClickListener(this::onAuthorClick);
            }
            if (getArguments().containsKey("key_live_period_source")) {
                isLivePeriodSource = getArguments().getBoolean("key_live_period_source");
            }
        }
        // The earlier video's room video replaces roomVideo and is written back into liveRoom, so
        // later readers of liveRoom see it. This path requires previous_video to be present and
        // its playable list to be non-empty.
        if (getArguments().containsKey("from_previous_video")) {
            fromPreviousVideo = getArguments().getBoolean("from_previous_video");
            previousVideo = getArguments().getParcelable("previous_video");
            roomVideo = previousVideo.getRoomVideo();
            liveRoom.setRoomVideo(roomVideo);
            sourceType = roomVideo.getPlayableLiveType().get(0);
            currentTitle = previousVideo.getTitle();
            tvTitle.setText(currentTitle);
            reportPastRoomEnter(currentTitle);
        } else {
            if (liveRoom != null && roomVideo != null) {
                sourceType = roomVideo.getPlayableLiveType().get(0);
                currentTitle = liveRoom.getPeriodBean().getTitle();
                tvTitle.setText(currentTitle);
                // Text-live rooms are reported as past-room entries, not live-room entries.
                // onDestroyView reports the matching leave event.
                if (!roomVideo.isTextLive()) {
                    reportLiveRoomEnter(currentTitle);
                } else {
                    reportPastRoomEnter(currentTitle);
                }
            }
        }
        // When this runs, pagerAdapter is still null. So loadPlayUrl's first call to canSwitchLine
        // returns false, and the cover starts with the reload error text.
        loadTeachers();
        loadPlayUrl();
        setupClickListeners();
        setupPager();
        EventBus.getDefault().register(this);
        WindowUtils.setImmersive(getActivity(), true);
    }

    /**
     * Opens the publisher home page unless the screen came from a period source or a previous
     * video; in that case it finishes the activity. The click is tracked either way.
     */
    private void onAuthorClick(View view) {
        if (!isLivePeriodSource && !fromPreviousVideo) {
            PublisherHomeActivity.start(getContext(), author.id);
        } else {
            getActivity().finish();
        }
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_broadcast_video_touxiang")
                .withParam("publisher_id", author == null ? "" : author.id)
                .withParam("room_id", liveRoom.getRoomId())
                .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Only the first teacher in the result is used. That teacher's photo is loaded into the avatar
     * at 24 dp square, and an empty or null list leaves the avatar untouched.
     */
    private void loadTeachers() {
        resetSubscription(teachersSubscription);
        teachersSubscription = LiveApiFactory.getNewLiveApi()
                .getTeachersByRoomId(100, liveRoom.getRoomId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<List<LiveRoomTeacher>>>() {
                    @Override
                    public void onNext(Result<List<LiveRoomTeacher>> data) {
                        if (data.data == null || data.data.size() <= 0) {
                            return;
                        }
                        LiveRoomTeacher livePeriod = data.data.get(0);
                        Glide.with(LiveRoomFragment.this)
                                .load(livePeriod.getPhotoUrl())
                                .override(DensityUtil.dip2px(getContext(), 24), DensityUtil.dip2px(getContext(), 24))
                                .into(ivTeacher);

                    }
                });
    }

    /**
     * Only unsubscribes. The caller assigns the new subscription to its field afterwards.
     */
    private void resetSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The spacer view sits at the top and takes the status bar height when immersive, or zero
     * otherwise, so content is not drawn under the status bar.
     */
    private void applyStatusBar(boolean shouldBeImmersive) {
        if (shouldBeImmersive) {
            StatusBarUtils.makeTransparent(getActivity());
        } else {
            StatusBarUtils.restoreStatusBar(getActivity());
        }
        StatusBarUtils.setStatusBarStyle(!shouldBeImmersive, shouldBeImmersive, getActivity());
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = shouldBeImmersive ? StatusBarUtils.getStatusBarHeight(getContext()) : 0;
        view_status_bar.setLayoutParams(layoutParams);
    }

    /**
     * The cover's error text is refreshed even when roomVideo is null. Both success and failure go
     * to startPlayback; a failure passes "", so the player and cover are still rebuilt and show
     * their error state.
     */
    private void loadPlayUrl() {
        updateCoverErrorText(canSwitchLine());
        if (roomVideo == null) {
            return;
        }
        resetSubscription(playUrlSubscription);
        playUrlSubscription = liveRepository.getPlayUrl(roomVideo).subscribe(new ResultSubscriber<String>() {
            @Override
            public void onNext(String playUrl) {
                startPlayback(playUrl);
                // Definitions are requested only after a non-empty URL arrives.
                if (!TextUtils.isEmpty(playUrl)) {
                    loadDefinations();
                }
            }

            @Override
            public void onError(ApiException e) {
                startPlayback("");
            }
        });


    }

    /**
     * Proceeds only when roomVideo is non-null and text-live. The list is handed to the controller
     * only when the player view is not using its live controller, which is why the cast to
     * YtxControlView follows that check.
     */
    private void loadDefinations() {
        if (roomVideo == null || !roomVideo.isTextLive()) {
            return;
        }
        liveRepository.getDefinations(this.roomVideo).subscribe(new ResultSubscriber<List<Defination>>() {
            @Override
            public void onNext(List<Defination> definations) {
                //清晰度切换显示
                if (!ytxPlayerView.isLiveController()) {
                    ((YtxControlView) ytxPlayerView.getController()).setDefinationData(definations);

                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * updatePlayerState configures the controller and the cover before preparePlayer binds a new
     * manager. adjustVideoHeight then sets the 16:9 size in portrait.
     */
    private void startPlayback(String playUrl) {
        videoContainer.setVisibility(View.VISIBLE);
        updatePlayerState();
        preparePlayer(playUrl);
        adjustVideoHeight();
    }

    /**
     * Rebuilds the adapter each time it is called. The period number stays empty unless the screen
     * was opened from an earlier video with a non-null previousVideo.
     */
    private void setupPager() {
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
        String periodNo = "";
        if (fromPreviousVideo && previousVideo != null) {
            periodNo = previousVideo.getPeriodNo();
        }
        pagerAdapter.setData(author, liveRoom, periodNo);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                String currentPageTitle = null;
                // Only pages 0 and 1 have analytics names. Any other index sends a null element
                // content.
                switch (i) {
                    case 0:
                        currentPageTitle = "broadcast_video_tab_hudong";
                        break;
                    case 1:
                        currentPageTitle = "broadcast_video_tab_wangqi";
                        break;
                }
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent(currentPageTitle)
                        .withParam("publisher_id", author == null ? "" : author.id)
                        .withParam("room_id", liveRoom.getRoomId())
                        .track();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        slidingTabLayout.setViewPager(viewPager);
        // An earlier video always opens on tab 1. Otherwise tab 0 is chosen when the room is live.
        if (fromPreviousVideo) {
            slidingTabLayout.setCurrentTab(1);
        } else {
            slidingTabLayout.setCurrentTab(liveRoom.isVideoLive() ? 0 : 1);//直播时选中第一页，否则选中往期
        }
        slidingTabLayout.a();
    }


    /**
     * The previous manager is stopped and released before a new one is created, so only one
     * manager stays bound to ytxPlayerView.
     */
    private void preparePlayer(String url) {
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
        }
        playerManager = new YtxPlayerManager(getActivity());
        playerManager.setNetworkMobileHint(false);
        playerManager.setYtxPlayerListener(playerListener);
        playerManager.bindPlayerView(ytxPlayerView);
        // A null URL skips the URI and the retry. An empty string still sets the URI and asks the
        // cover to retry.
        if (url != null) {
            playerManager.setUriParam(UriParam.buildSample(url, !roomVideo.isTextLive()));
            coverView.retryPlay(true);
        }
    }

    /**
     * Passes the live flag, the 1-based current line and the line count to the player view. For
     * example, with playable types [A, B] and sourceType B, the index is 2 and the label shown is
     * lineNames[1].
     */
    private void updatePlayerState() {
        if (roomVideo != null) {
            com.nortevio.logutil.LogUtil.d("-----playingVideo.isVideoLive()" + roomVideo.isVideoLive());
            ytxPlayerView.setLive(roomVideo.isVideoLive(), getCurrentLineIndex(), getLineCount());
            if (channelView != null && getCurrentLineIndex() > 0 && getCurrentLineIndex() <= lineNames.length) {
                channelView.setText(lineNames[getCurrentLineIndex() - 1]);
            }

            // Only the live controller has a current-channel text view. It gets the same label as
            // channelView.
            if (ytxPlayerView.getController() != null && ytxPlayerView.getController() instanceof YtxLiveControlView) {
                if (((YtxLiveControlView) ytxPlayerView.getController()).getTvCurrentChannel() != null && getCurrentLineIndex() > 0 && getCurrentLineIndex() <= lineNames.length) {
                    ((YtxLiveControlView) ytxPlayerView.getController()).getTvCurrentChannel().setText(lineNames[getCurrentLineIndex() - 1]);
                }
            }
        }
        setupDanmuCheckBox();
        bindCoverView(ytxPlayerView, coverView);
        // The controller can be null, in which case show/hide and play-click callbacks are not
        // wired.
        BaseControlView controller = ytxPlayerView.getController();
        if (controller != null) {
            controller.setYtxControlViewListener(new YtxControlViewEmptyListener() {
                @Override
                public void onShowOrHide(boolean isShow) {
                    if (isShow) {
                        onControllerShow();
                    } else {
                        onControllerHide();
                    }
                }

                @Override
                public void onPlayClick(boolean isPlay) {
                    if (isPlay) {
                        EventBus.getDefault().post(new PlayClickEvent());
                    }
                }
            });
        }
    }

    /**
     * The listener is set again on each updatePlayerState call, replacing the previous one.
     */
    private void setupDanmuCheckBox() {
        getDanmuCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box in landscape before any overlay exists creates the comment
                // overlay. After that, toggleHorComments is driven by orientation changes.
                if (horCommentsFragment == null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getDanmuCheckBox().isChecked()) {
                    toggleHorComments(roomVideo != null ? !roomVideo.isTextLive() : !liveRoom.isTextLive());
                }
                EventBus.getDefault().post(new DanmuSwitchEvent(isChecked));
                // Player gestures are disabled while the box is checked.
                ytxPlayerView.setGestureEnable(!isChecked);

                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent(isChecked ? "broadcast_video_danmu_on" : "broadcast_video_danmu_off")
                        .withParam("publisher_id", author == null ? "" : author.id)
                        .withParam("room_id", liveRoom.getRoomId())
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }
        });
        CheckBox danmuCheckBox = getDanmuCheckBox();
        // The box is visible only in landscape with a non-null, non-text-live roomVideo. Otherwise
        // it is kept INVISIBLE, so it still takes up layout space.
        danmuCheckBox.setVisibility(getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || roomVideo == null || roomVideo.isTextLive() ? View.INVISIBLE : View.VISIBLE);
    }

    private CheckBox getDanmuCheckBox() {
        return (CheckBox) ytxPlayerView.findViewById(com.soltetec.newstar.R.id.ck_video_chat);
    }

    /**
     * Stops playback without releasing the manager, so onUserVisible can resume it through the
     * cover. It also drops the live subscription.
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        isVisibleToUser = false;
        if (playerManager != null) {
            playerManager.stop();
        }
        if (liveSubscription != null) {
            liveSubscription.unSubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    /**
     * Refreshes the room first to catch a room that has since gone live, then asks the cover to
     * retry playback.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        isVisibleToUser = true;
        refreshRoomInfo(false);
        if (coverView != null) {
            coverView.retryPlay(true);
        }

    }


    /**
     * Callers pass canSwitchLine(). When it is true, the cover's error action offers switching the
     * live line; otherwise it offers a plain reload.
     */
    private void updateCoverErrorText(boolean isLivePeriodSource) {
        if (coverView == null) {
            return;
        }
        coverView.setCanSwitchLive(isLivePeriodSource);
        coverView.setErrorMessageString(isLivePeriodSource ? "当前直播流获取失败" : "加载失败，请重新加载");
        coverView.setErrorActionString(isLivePeriodSource ? "切换直播线路" : "重新加载");
    }

    /**
     * The leave event mirrors the enter choice: live rooms report a live leave, text-live rooms
     * report a past leave.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (playerManager != null) {
            playerManager.release();
        }

        if (liveRoom != null && roomVideo != null) {
            if (!roomVideo.isTextLive()) {
                reportLiveRoomLeave(currentTitle);
            } else {
                reportPastRoomLeave(currentTitle);
            }
        }
        resetSubscription(teachersSubscription);
        resetSubscription(roomRefreshSubscription);
        resetSubscription(playUrlSubscription);
    }

    /**
     * While the cover shows an error, the top bar stays visible so the back button remains
     * reachable.
     */
    private void onControllerHide() {
        if (coverView.isErrorShowing()) {
            return;
        }
        if (title_container == null) {
            return;
        }
        if (title_container.getVisibility() == View.VISIBLE) {
            hideTopBar();
        }
    }

    /**
     * The overlay's bottom input is hidden together with the top bar, but only when the overlay is
     * shown, added and has a view.
     */
    private void hideTopBar() {
        ControllerAnimationUtils.startTopAnimation(title_container, false);
        if (isCommentsShown
                && horCommentsFragment.isAdded()
                && horCommentsFragment.getView() != null) {
            horCommentsFragment.hideBottomInput();
        }
    }

    private void showTopBar() {
        ControllerAnimationUtils.startTopAnimation(title_container, true);
        if (isCommentsShown
                && horCommentsFragment.isAdded()
                && horCommentsFragment.getView() != null) {
            horCommentsFragment.showBottomInput();
        }
    }

    /**
     * Shows the top bar only if it is not already visible, which avoids restarting its animation.
     */
    private void onControllerShow() {
        if (title_container == null) {
            return;
        }
        if (title_container.getVisibility() != View.VISIBLE) {
            showTopBar();
        }
    }

    /**
     * The go-to-live banner starts hidden; only animateViewSlide shows it.
     */
    private void setupClickListeners() {
        rlGoToLive.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // In landscape, back rotates to portrait instead of leaving the screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        root.setTouchLocCallBack(this);
    }

    /**
     * Applies only outside requested landscape. For example, a width of 1080 px gives (1080 + 0.1)
     * / 16 * 9 ≈ 607.56, which truncates to a 607 px height.
     */
    private void adjustVideoHeight() {
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()),
                    (int) ((DensityUtil.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
            videoContainer.setLayoutParams(layoutParams);
        }
    }

    private void hideVideoState() {
        if (videoStateView != null) {
            videoStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Line switching needs a switchable, non-text-live video and a pager with exactly two pages.
     * This is false before setupPager has run.
     */
    private boolean canSwitchLine() {
        if (roomVideo == null || roomVideo.isTextLive() || !roomVideo.canSwitchLine() || pagerAdapter == null || pagerAdapter.getCount() != 2) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 whenever switching is not allowed. This is the line count passed to the player
     * view.
     */
    private int getLineCount() {
        if (roomVideo == null || roomVideo.isTextLive() || !roomVideo.canSwitchLine()) {
            return 0;
        }
        return roomVideo.getPlayableLiveType().size();
    }

    /**
     * Returns a 1-based index. A sourceType missing from the playable list gives indexOf -1 + 1 =
     * 0, the same value as "not switchable".
     */
    private int getCurrentLineIndex() {
        if (roomVideo == null || roomVideo.isTextLive() || !roomVideo.canSwitchLine()) {
            return 0;
        }
        return roomVideo.getPlayableLiveType().indexOf(sourceType) + 1;
    }

    /**
     * Branches on the activity's requested orientation rather than newConfig. The status bar stays
     * immersive except on a pad in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        int orientation = activity.getRequestedOrientation();
        applyStatusBar(!ScreenUtils.isPad(getActivity()) || orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Back in portrait the danmu state is reset to off and the video returns to 16:9. The
        // overlay is hidden and the keyboard helper is rebuilt without a comment container.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getDanmuCheckBox().setVisibility(View.INVISIBLE);
            ivTeacher.setVisibility(View.VISIBLE);
            getDanmuCheckBox().setChecked(false);
            EventBus.getDefault().post(new DanmuSwitchEvent(false));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()),
                    (int) ((DensityUtil.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
            videoContainer.setLayoutParams(layoutParams);
            toggleHorComments(false);

            if (emotionKeyboard != null) {
                emotionKeyboard.release();
            }
            emotionKeyboard = new EmotionKeyboardHelper(getActivity());
        } else {
            ivTeacher.setVisibility(View.GONE);

            if (roomVideo != null && !roomVideo.isTextLive()) {
                getDanmuCheckBox().setVisibility(View.VISIBLE);
                ytxPlayerView.setGestureEnable(true);
                getDanmuCheckBox().setChecked(false);
                // The danmu-off event is posted 300 ms later rather than right away.
                getDanmuCheckBox().postDelayed(() -> EventBus.getDefault().post(new DanmuSwitchEvent(false)), 300);
            } else {
                ytxPlayerView.setGestureEnable(true);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            videoContainer.setLayoutParams(layoutParams);

            toggleHorComments(roomVideo != null ? !roomVideo.isTextLive() : !liveRoom.isTextLive());
            if (emotionKeyboard != null) {
                emotionKeyboard.release();
            }
            emotionKeyboard = new EmotionKeyboardHelper(getActivity(), getView().findViewById(com.soltetec.newstar.R.id.fl_horizontal_comment_container));
        }
    }

    /**
     * Showing also requires requested landscape. The overlay fragment is created once and reused:
     * it is added the first time and shown again if hidden. Hiding keeps it attached.
     */
    private void toggleHorComments(boolean show) {
        isCommentsShown = show & getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (isCommentsShown) {
            if (horCommentsFragment == null) {
                horCommentsFragment = HorCommentsFragment.newInstance(liveRoom);
            }

            if (!horCommentsFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().add(com.soltetec.newstar.R.id.fl_horizontal_comment_container, horCommentsFragment, HorCommentsFragment.class.getName()).commit();
            } else if (horCommentsFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().show(horCommentsFragment).commit();
            }
        } else {
            if (horCommentsFragment == null) {
                return;
            }
            if (horCommentsFragment.isAdded() && !horCommentsFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().hide(horCommentsFragment).commit();
            }
        }
    }

    /**
     * Video stops while audio plays. When audio stops, playback resumes through the cover's retry
     * rather than by restarting the manager directly.
     */
    @Subscribe
    public void onAudioPlayEvent(AudioPlayEvent event) {
        if (playerManager == null) {
            return;
        }
        if (event.playing) {
            playerManager.stop();
        } else {
            coverView.retryPlay(true);
        }
    }

    /**
     * Rooms are compared by concatenating room number and period number; for example room "12"
     * with period "3" gives the key "123".
     */
    @Subscribe
    public void onPreviousClicked(PreviousClickEvent event) {
        if (event.room == null) {
            return;
        }
        // A different, non-text-live room starts from its first line.
        if (roomVideo != null && !TextUtils.isEmpty(roomVideo.getRoomNo() + roomVideo.getPeriodNo()) && !(roomVideo.getRoomNo() + roomVideo.getPeriodNo()).equals(event.room.getRoomNo() + event.room.getPeriodNo()) && !event.room.isTextLive()) {
            sourceType = event.room.switchLiveSource(0);
        }
        // If the visible go-to-live banner points at the clicked room, the banner slides out and
        // the whole room is swapped through resetRoom. The rest of the method is skipped.
        if (rlGoToLive != null && rlGoToLive.getVisibility() == View.VISIBLE && goToLiveRoom != null && goToLiveRoom.getRoomVideo() != null && !goToLiveRoom.isTextLive() && !event.room.isTextLive() && goToLiveRoom.getRoomVideo().getRoomNo() + goToLiveRoom.getRoomVideo().getPeriodNo() != null && (goToLiveRoom.getRoomVideo().getRoomNo() + goToLiveRoom.getRoomVideo().getPeriodNo()).equals(event.room.getRoomNo() + event.room.getPeriodNo())) {
            animateViewSlide(rlGoToLive, false);
            resetRoom(goToLiveRoom, false);
            return;
        }
        // Only the fragment whose activity posted the event leaves the old room and loads the new
        // video. Other instances just update their title below.
        if (getActivity() != null && getActivity().hashCode() == event.activityHash) {
            if (roomVideo != null) {
                if (!roomVideo.isTextLive()) {
                    reportLiveRoomLeave(currentTitle);
                } else {
                    reportPastRoomLeave(currentTitle);
                }
            }
            roomVideo = event.room;
            ytxPlayerView.setGestureEnable(true);
            loadPlayUrl();

        }
        tvTitle.setText(event.title);
        if (roomVideo == null) {
            return;
        }
        // currentTitle changes only when a roomVideo exists, so onDestroyView reports the leave
        // under the latest title.
        currentTitle = event.title;
        if (!roomVideo.isTextLive()) {
            reportLiveRoomEnter(event.title);
        } else {
            reportPastRoomEnter(event.title);
        }
    }

    /**
     * Stay time is measured from pastEnterTime, in whole seconds. Tracking exceptions are logged
     * and swallowed so analytics cannot break navigation.
     */
    private void reportPastRoomLeave(String title) {
        if (liveRoom == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        pastLeaveTime = System.currentTimeMillis();
        properties.put("past_leave_time", String.valueOf(pastLeaveTime));
        properties.put("past_stay_time", String.valueOf((pastLeaveTime - pastEnterTime) / 1000));
        properties.put("past_liveroom_name", liveRoom.getTitle());
        if (liveRoom.getPeriodBean() != null) {
            properties.put("past_live_title", title);
        }
        try {
            TrackHelper.getInstance().track("past_liveroom_leave", properties);
        } catch (Exception e) {
            com.nortevio.logutil.LogUtil.e(e);
        }
    }

    /**
     * Unlike the live variant, the enter time is recorded before the liveRoom null check. A later
     * leave therefore still has a start time.
     */
    private void reportPastRoomEnter(String title) {
        pastEnterTime = System.currentTimeMillis();
        if (liveRoom == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("past_enter_time", String.valueOf(pastEnterTime));
        properties.put("past_liveroom_name", liveRoom.getTitle());
        if (liveRoom.getPeriodBean() != null) {
            properties.put("past_live_title", title);
        }
        try {
            TrackHelper.getInstance().track("past_liveroom_enter", properties);
        } catch (Exception e) {
            com.nortevio.logutil.LogUtil.e(e);
        }
    }

    /**
     * stay_time uses the enterTime written by reportLiveRoomEnter, in whole seconds.
     */
    private void reportLiveRoomLeave(String title) {
        if (liveRoom == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        leaveTime = System.currentTimeMillis();
        properties.put("leave_time", String.valueOf(leaveTime));
        properties.put("stay_time", String.valueOf((leaveTime - enterTime) / 1000));
        properties.put("liveroom_name", liveRoom.getTitle());
        if (liveRoom.getPeriodBean() != null) {
            properties.put("live_title", title);
        }
        try {
            TrackHelper.getInstance().track("liveroom_leave", properties);
        } catch (Exception e) {
            com.nortevio.logutil.LogUtil.e(e);
        }
    }

    /**
     * live_title is added only when the room has a period bean, the same as in the other three
     * report methods.
     */
    private void reportLiveRoomEnter(String title) {
        if (liveRoom == null) {
            return;
        }
        enterTime = System.currentTimeMillis();
        Map<String, String> properties = new HashMap<>();
        properties.put("enter_time", String.valueOf(enterTime));
        properties.put("liveroom_name", liveRoom.getTitle());
        if (liveRoom.getPeriodBean() != null) {
            properties.put("live_title", title);
        }
        try {
            TrackHelper.getInstance().track("liveroom_enter", properties);
        } catch (Exception e) {
            com.nortevio.logutil.LogUtil.e(e);
        }
    }


    /**
     * selectedChannel is 1-based, while switchLiveSource receives a 0-based position. For example,
     * channel 2 becomes position 1 and label lineNames[1].
     */
    @Subscribe
    public void channelSelectedEvent(ChannelSelectedEvent event) {
        if (!isVisibleToUser) {
            return;
        }
        if (roomVideo != null) {
            sourceType = roomVideo.switchLiveSource(event.selectedChannel - 1);
            loadPlayUrl();
            // The hide is scheduled before the note is shown, so the note stays up for about one
            // second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSwitchNote.setVisibility(View.GONE);
                }
            }, 1000);

            if (event.selectedChannel - 1 >= 0 && event.selectedChannel - 1 < lineNames.length) {
                tvSwitchNote.setText(lineNames[event.selectedChannel - 1] + "切换中，请稍后...");
                tvSwitchNote.setVisibility(View.VISIBLE);
            }

            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("broadcast_video_line_setting")
                    .withParam("publisher_id", author == null ? "" : author.id)
                    .withParam("room_id", liveRoom.getRoomId())
                    .track();
        }

    }

    /**
     * Plays the definition's URL directly, without the repository lookup. The note follows the
     * same one-second timing as a line switch.
     */
    @Subscribe
    public void definationEvent(Defination defination) {
        if (!isVisibleToUser || roomVideo == null) {
            return;
        }
        startPlayback(defination.getPlayURL());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSwitchNote.setVisibility(View.GONE);
            }
        }, 1000);
        tvSwitchNote.setText(defination.getDefinition() + "切换中，请稍后...");
        tvSwitchNote.setVisibility(View.VISIBLE);
    }

    /**
     * The first delivered view gets the current line label right away. Later events just replace
     * the reference, and the popup opens only when requested, visible and using the live
     * controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectChannelHorizontalEvent(SelectChannelHorizontalEvent event) {
        if (channelView == null) {
            channelView = event.channelView;
            if (channelView != null && getCurrentLineIndex() > 0 && getCurrentLineIndex() <= lineNames.length) {
                channelView.setText(lineNames[getCurrentLineIndex() - 1]);
            }
        }
        channelView = event.channelView;
        if (event.showPopWindow && isVisibleToUser) {
            if (ytxPlayerView != null && ytxPlayerView.getController() instanceof YtxLiveControlView) {
                ((YtxLiveControlView) ytxPlayerView.getController()).showSpeedPopWindow(event.channelView, getCurrentLineIndex());
            }
        }
    }

    /**
     * Moves the top bar and the player controller together, so the two stay in step.
     */
    @Subscribe
    public void onAnimationEvent(AnimationEvent event) {
        if (event.show) {
            showTopBar();
            if (ytxPlayerView.getController() != null) {
                ytxPlayerView.getController().show();
            }
        } else {
            hideTopBar();
            if (ytxPlayerView.getController() != null) {
                ytxPlayerView.getController().hide();
            }
        }
    }

    /**
     * Posts only for touches whose y is above the 16:9 video height measured from the screen
     * width; with a width of 1080 px, that is y < 607.56.
     */
    @Override
    public void onTouchLocation(float x, float y) {
        if (y < (DensityUtil.getScreenWidth(getContext()) + 0.1f) / 16 * 9) {
            EventBus.getDefault().post(new TouchBottomEvent());
        }
    }

    /**
     * Only a switch from not-live to live replaces the room, through resetRoomStatus. Every other
     * result clears goToLiveRoom and hides the banner.
     */
    private void refreshRoomInfo(boolean fromClick) {
        resetSubscription(roomRefreshSubscription);
        roomRefreshSubscription = LiveApiFactory.getNewLiveApi().getRoomByRoomNo(liveRoom.getRoomId(), 100, liveRoom.getPeriodNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<NewLiveRoom>>() {
                    @Override
                    public void onNext(Result<NewLiveRoom> data) {
                        if (data.data == null) {
                            return;
                        }
                        if (liveRoom != null && !liveRoom.isVideoLive() && data.data != null && data.data.isVideoLive()) {
                            goToLiveRoom = data.data;
                            resetRoomStatus(data.data);
                        } else {
                            com.nortevio.logutil.LogUtil.d("刷新");
                            goToLiveRoom = null;
                            rlGoToLive.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Slides the view horizontally by its own width: entering from one width to the right, or
     * leaving toward it. The view is visible during the second-long slide, and its final
     * visibility is set when the slide ends.
     */
    public void animateViewSlide(View view, boolean show) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        float fromXDelta = show ? 1f : 0.0f;
        float toXDelta = show ? 0.0f : 1f;
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(1000);
        slideAnimation.setFillAfter(false);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
                // After the banner slides in, the finger hint starts its loop; when the banner
                // leaves, the loop is cleared.
                if (show) {
                    startFingerAnimation(ivFingerUp);
                } else {
                    ivFingerUp.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideAnimation.setInterpolator(new LinearInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideAnimation);
    }

    /**
     * Moves the view up from half its own height below its place, repeating forever with
     * ease-in-out, until clearAnimation is called.
     */
    public void startFingerAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(1000);
        slideAnimation.setFillAfter(false);
        slideAnimation.setRepeatCount(Animation.INFINITE);
        slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        view.startAnimation(slideAnimation);
    }

    /**
     * Landscape is dropped when the live state changes. With fromResh the new room starts at its
     * first line; otherwise the current line is kept if the new room offers it and it is not the
     * configured main line.
     */
    private void resetRoom(NewLiveRoom newLiveRoom, boolean fromResh) {
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && liveRoom.isVideoLive() != newLiveRoom.isVideoLive()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (newLiveRoom != null && newLiveRoom.getRoomVideo() != null && fromResh) {
            sourceType = newLiveRoom.getRoomVideo().switchLiveSource(0);
        }
        if (newLiveRoom != null && newLiveRoom.getRoomVideo() != null && newLiveRoom.getRoomVideo().getPlayableLiveType().contains(sourceType) && !sourceType.getValue().equals(newLiveRoom.getRoomVideo().getConfig().getMainLine())) {
            newLiveRoom.getRoomVideo().setLiveSource(sourceType);
        }
        // The room is swapped and reloaded only when the live state or the video differs.
        // Otherwise only the error text is refreshed.
        if (liveRoom.isVideoLive() != newLiveRoom.isVideoLive() || !liveRoom.getVideo().equals(newLiveRoom.getVideo())) {
            com.nortevio.logutil.LogUtil.d("resetFragment--------");
            liveRoom = newLiveRoom;
            roomVideo = newLiveRoom.getRoomVideo();
            loadPlayUrl();
            setupPager();
        }
        updateCoverErrorText(canSwitchLine());
    }

    /**
     * Replaces liveRoom only when the live state differs, leaving roomVideo unchanged. loadPlayUrl
     * therefore still uses the current roomVideo.
     */
    private void resetRoomStatus(NewLiveRoom newLiveRoom) {
        if (liveRoom.isVideoLive() != newLiveRoom.isVideoLive()) {
            com.nortevio.logutil.LogUtil.d("resetFragmentStatus--------");
            liveRoom = newLiveRoom;
            loadPlayUrl();
            setupPager();
        }
        updateCoverErrorText(canSwitchLine());
    }

    private void bindCoverView(YtxPlayerView playerView, VideoCoverView coverView) {
        VideoCoverView.NetworkHintSwitch.setEnabled(true);
        coverView.setPlayerView(playerView);
        coverView.setVisibility(View.VISIBLE);
        coverView.setControlView(playerView.getController());
        playerView.setOnBindPlayerListener(coverView);
        // The cover takes the full-screen style when there is no roomVideo or it has no playing
        // URL.
        coverView.setFullScreenCover(roomVideo == null || TextUtils.isEmpty(roomVideo.getPlayingURL()));
        coverView.setCoverPlayListener(new VideoCoverView.CoverPlayListener() {
            @Override
            public void onPlayRequested() {
                if (playerManager != null) {
                    playerManager.start();
                }
            }

            @Override
            public void onSwitchLiveRequested() {
                if (roomVideo == null || roomVideo.getConfig() == null) {
                    return;
                }
                // Moves to the next playable line: the current position plus one is passed to
                // switchLiveSource. For example, the line at position 0 requests position 1.
                sourceType = roomVideo.switchLiveSource(roomVideo.getPlayableLiveType().indexOf(sourceType) + 1);
                loadPlayUrl();
                com.nortevio.support.core.utils.ToastUtils.show(getContext(), "线路已切换");
            }

            @Override
            public void onControlVisibilityChanged(boolean visibility) {

            }

            @Override
            public void onFullScreenTitleClick() {

            }

        });

    }


}
