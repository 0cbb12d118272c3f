/*
 * Shows one live room: a video area with player, cover image and control mask sits above a
 * three-tab pager, all driven by the NewLiveRoom passed in the arguments. onViewCreated reads that
 * room, builds the video area only when the room has video, then sets up the title bar and pager.
 * While the fragment is visible it holds a live-room message subscription and re-fetches the room
 * over HTTP after each message; when hidden it pauses the player and drops the subscription. The
 * liveRoom field is shared state: a fetched result replaces it only when video availability
 * differs, which rebuilds or tears down the player. EventBus links the player to keyboard, audio
 * and touch events.
 */
package com.soltetec.newstar.module.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.player.SimplePlayerListener;
import com.nortevio.ngt.player.YtxControlViewListener;
import com.nortevio.ngt.player.YtxLiveControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import screen.ScreenUtils;
import com.nortevio.support.core.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.live.video.event.TouchVideoEvent;
import com.soltetec.newstar.module.live.video.previous.PreviousVideoActivity;
import com.soltetec.newstar.provider.event.AudioPlayEvent;
import com.soltetec.newstar.provider.event.KeyboardStateEvent;
import com.soltetec.newstar.provider.event.VideoPlayEvent;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener;
import com.sina.ggt.mqttprovider.live.LiveConnectionApi;
import com.sina.ggt.mqttprovider.live.LiveSubscription;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveRoomFragment extends MediaLazyFragment implements TouchLocationLinearLayout.TouchLocationCallBack {

    @BindView(R.id.rl_root)
    TouchLocationLinearLayout root;
    @BindView(R.id.iv_back_landscape)
    ImageView back;

    /**
     * 视频直播
     */
    @BindView(R.id.pltv_video)
    YtxPlayerView ytxPlayerView;
    @Nullable
    @BindView(R.id.tv_live_type)
    TextView videoStateView;
    @Nullable
    @BindView(R.id.iv_mask)
    ImageView maskView;
    @Nullable
    @BindView(R.id.rl_container)
    RelativeLayout videoContainer;
    @BindView(R.id.rl_title_container)
    RelativeLayout title_container;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.fit)
    FixedIndicatorTabLayout fixedIndicatorTabLayout;
    @BindView(R.id.view_page)
    CustomScrollHorizontalViewPager viewPager;
    @BindView(R.id.top_shadow)
    ImageView topShadow;

    /**
     * Null whenever the room has no video; every use checks for null, and updateVideoState nulls
     * it after releasing.
     */
    private com.nortevio.ngt.player.VideoPlayer player;
    private com.soltetec.newstar.module.live.video.adapter.LiveRoomPagerAdapter pagerAdapter;
    /**
     * Current live-room message subscription; replaced in subscribeRoomInfo and cancelled when
     * hidden or destroyed, so at most one is held.
     */
    private LiveSubscription liveSubscription;
    private NewLiveRoom liveRoom;
    /**
     * In-flight HTTP room request, cancelled before a new one starts and in onDestroyView.
     */
    private Subscription roomRequest;
    /**
     * True while the fragment is hidden, so an audio-stop event does not restart the video in the
     * background.
     */
    private boolean userInvisible;

    /**
     * The key "live_data" must match the key read back in onViewCreated.
     */
    public static LiveRoomFragment newInstance(NewLiveRoom newLiveRoom) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", newLiveRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_live, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the init calls below, since each of them dereferences liveRoom.
        liveRoom = getArguments().getParcelable("live_data");
        updateVideoState();
        initTitleBar();
        initViewPager();
    }

    /**
     * Called at view creation and again from requestRoomInfo only when the video flag flips. A
     * player is therefore created when video appears, and released and nulled when it goes, so
     * later null checks skip it.
     */
    private void updateVideoState() {
        if (liveRoom.hasVideo()) {
            videoContainer.setVisibility(View.VISIBLE);
            initPlayerCover();
            initPlayer();
            //竖屏处理为16:9
            updateVideoContainerSize();
        } else {
            videoContainer.setVisibility(View.GONE);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    private void initViewPager() {
        pagerAdapter = new com.soltetec.newstar.module.live.video.adapter.LiveRoomPagerAdapter(getChildFragmentManager());
        pagerAdapter.setLiveRoom(liveRoom);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the other tabs' fragments alive while the user switches between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String elementContent = null;
                // Positions 0, 1 and 2 map to the three tab labels; any other position leaves
                // elementContent null and the click is still tracked.
                switch (position) {
                    case 0:
                        elementContent = "点击直播室内直播tab";
                        break;
                    case 1:
                        elementContent = "点击直播室内观点tab";
                        break;
                    case 2:
                        elementContent = "点击直播室内问答tab";
                        break;
                }
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withTitle("直播室")
                        .withElementContent(elementContent)
                        .track();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fixedIndicatorTabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The listener and view are attached before start, so the first play-started callback reaches
     * playerListener, which hides the live-type label.
     */
    private void initPlayer() {
        player = new com.nortevio.ngt.player.VideoPlayer(getActivity());
        player.setPlayerListener(playerListener);
        player.setPlayerView(ytxPlayerView);
        player.setVideo(liveRoom.getVideo());
        player.start();
    }

    private void initPlayerCover() {
        // Cover size is screen width by (width + 0.1) / 1.67; for a 1080-pixel-wide screen, 1080.1
        // / 1.67 ≈ 646.8, truncated to 646.
        Glide.with(this)
                .load(liveRoom.getVideoCover())
                .apply(new RequestOptions()
                        .override(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                        .placeholder(R.mipmap.bg_default_placeholder)
                        .error(R.mipmap.bg_default_placeholder))
                .into((ImageView) ytxPlayerView.getCoverView());

        YtxLiveControlView ytxControlView = (YtxLiveControlView) ytxPlayerView.getController();
        // Controller visibility drives the mask image and the title slide, and the start of
        // playback is broadcast as a VideoPlayEvent.
        if (ytxControlView != null) {
            ytxControlView.setYtxControlViewListener(new YtxControlViewListener() {
                @Override
                public void onControllerVisibilityChanged(boolean isShow) {
                    if (isShow) {
                        showMask();
                    } else {
                        hideMask();
                    }
                }

                @Override
                public void onStateChanged(int currentState) {

                }


                @Override
                public void onPlayingStateChanged(boolean isPlaying) {
                    if (isPlaying) {
                        EventBus.getDefault().post(new VideoPlayEvent());
                    }
                }

            });
        }
    }

    /**
     * Cancels any earlier subscription first, so messages for the room are not handled twice. Each
     * message shows a toast when the room is no longer live and then triggers a full re-fetch
     * through requestRoomInfo.
     */
    private void subscribeRoomInfo(String roomId) {
        if (liveSubscription != null) {
            liveSubscription.unSubscribe();
        }
        liveSubscription = LiveConnectionApi.subscribeLiveRoomInfo(roomId, new LiveRoomMessageListener() {
            @Override
            protected void onLiveRoomInfo(NewLiveRoom liveRoom) {
                super.onLiveRoomInfo(liveRoom);
                if (!liveRoom.isLivingState()) {
                    ToastUtils.showToast(LiveRoomFragment.this.getContext(), "视频直播已结束");
                }
                requestRoomInfo();
            }
        });
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Set before pausing, so audio events that arrive afterwards leave the video paused.
        userInvisible = true;
        if (player != null) {
            player.pause();
        }
        if (liveSubscription != null) {
            liveSubscription.unSubscribe();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        userInvisible = false;
        // Subscribing and fetching again on each return to view picks up room changes missed while
        // hidden.
        subscribeRoomInfo(liveRoom.getRoomId());
        requestRoomInfo();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initTitleBar; EventBus throws if the same subscriber
        // registers twice, so each created view must unregister here.
        EventBus.getDefault().unregister(this);
        if (roomRequest != null && !roomRequest.isUnsubscribed()) {
            roomRequest.unsubscribe();
        }
        if (liveSubscription != null) {
            liveSubscription.unSubscribe();
        }
        if (player != null) {
            player.release();
        }
    }

    /**
     * setImageResource(0) clears the mask image; the title container is slid away only while
     * visible, so repeated hide calls do not replay the animation.
     */
    private void hideMask() {
        maskView.setImageResource(0);
        if (title_container == null) {
            return;
        }
        if (title_container.getVisibility() == View.VISIBLE) {
            hideTitleBar();
        }
    }

    private void hideTitleBar() {
        // The offset is height + 5 pixels, so the bar ends fully above its own top edge; INVISIBLE
        // rather than GONE keeps its space in the layout.
        TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, -title_container.getHeight() - 5);
        title_container.setAnimation(mHiddenAction);
        mHiddenAction.setDuration(195);
        mHiddenAction.setInterpolator(new FastOutLinearInInterpolator());
        mHiddenAction.start();
        title_container.setVisibility(View.INVISIBLE);
    }

    private void showTitleBar() {
        // Made visible before animating so the slide in from height + 5 pixels above is drawn.
        title_container.setVisibility(View.VISIBLE);
        TranslateAnimation mShowAction = new TranslateAnimation(0, 0, -title_container.getHeight() - 5, 0);
        mShowAction.setDuration(225);
        mShowAction.setInterpolator(new LinearOutSlowInInterpolator());
        title_container.setAnimation(mShowAction);
        mShowAction.start();
    }

    private void showMask() {
        maskView.setImageResource(R.mipmap.video_mask);
        if (title_container == null) {
            return;
        }
        if (title_container.getVisibility() != View.VISIBLE) {
            showTitleBar();
        }
    }

    /**
     * A field initializer runs when the fragment is constructed, so this listener exists before
     * initPlayer attaches it.
     */
    private com.nortevio.ngt.player.PlayerListener playerListener = new SimplePlayerListener() {

        @Override
        public void onPlayStarted() {
            hideVideoStateView();
        }

        @Override
        public void onPlayStopped() {
        }
    };

    private void initTitleBar() {
        titleBar.setTitle(liveRoom.getIntroduction());
        // Registered once per view creation and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Touches on the root are reported to onTouchLocation below.
        root.setTouchLocCallBack(this);
        titleBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(PreviousVideoActivity.buildIntent(getActivity(), liveRoom.getRoomId()));
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withTitle("直播室")
                        .withElementContent("点击往期直播按钮")
                        .track();
            }
        });
    }

    /**
     * Portrait height is 9/16 of the width; a 1080-pixel-wide screen gives (1080.1 / 16) × 9 ≈
     * 607.6, truncated to 607.
     */
    private void updateVideoContainerSize() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                (int) (((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16) * 9));
        videoContainer.setLayoutParams(layoutParams);
    }

    private void hideVideoStateView() {
        if (videoStateView != null) {
            videoStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Branches on the activity's requested orientation, not on newConfig. Portrait restores
        // the 16:9 box and the title bar; any other value fills the parent and shows the landscape
        // back button.
        int orientation = getActivity().getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //宽高比16:9
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                    (int) (((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16) * 9));
            videoContainer.setLayoutParams(layoutParams);
            back.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(layoutParams);
            back.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEmojiKeyBoard(KeyboardStateEvent keyboardStateEvent) {
        // Tabs are hidden only for a video room while the keyboard is showing; every other case
        // shows them.
        if (liveRoom.hasVideo() && keyboardStateEvent.isShowing) {
            fixedIndicatorTabLayout.setVisibility(View.GONE);
        } else {
            fixedIndicatorTabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onAudioPlayEvent(AudioPlayEvent listeningEvent) {
        if (player == null) {
            return;
        }
        // Audio playback pauses the video; when audio stops, the video resumes only if the
        // fragment is visible.
        if (listeningEvent.isPlaying) {
            player.pause();
        } else if (!userInvisible) {
            player.start();
        }
    }

    @Override
    public void onTouchLocation(float x, float y) {
        // 16 / 9f is float division, so the bound equals the 16:9 video height: at 1080 wide,
        // 1080.1 / 1.778 ≈ 607.6, and any touch above that line posts a TouchVideoEvent.
        if (y < (ScreenUtils.getScreenWidth(getContext()) + 0.1f) / (16 / 9f)) {
            EventBus.getDefault().post(new TouchVideoEvent());
        }
    }

    private void requestRoomInfo() {
        // Cancelling the previous request means only the latest response is applied.
        if (roomRequest != null && !roomRequest.isUnsubscribed()) {
            roomRequest.unsubscribe();
        }

        // The fetch runs on the IO scheduler and results arrive on the main thread, because onNext
        // touches views and the activity.
        roomRequest = HttpApiFactory.getNewLiveApi()
                .getRoomByRoomNo(liveRoom.getRoomId(), liveRoom.getRoomVideo().getPeriodNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<NewLiveRoom>>() {
                    @Override
                    public void onNext(Result<NewLiveRoom> result) {
                        //视频直播被禁是id回到竖屏
                        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                && !result.data.hasVideo()) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        // Only a change in video availability stores the new room and rebuilds the
                        // video area; other changed fields in the result are dropped.
                        if (liveRoom.hasVideo() != result.data.hasVideo()) {
                            liveRoom = result.data;
                            updateVideoState();
                        }
                    }
                });
    }
}
