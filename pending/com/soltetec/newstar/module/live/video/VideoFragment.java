/*
 * Plays a room's video above a list of the room's comments, and switches between a 16:9 portrait
 * layout and a full-screen landscape layout. newInstance packs the room and an autoplay flag into
 * the arguments. onViewCreated unpacks them, sizes the video box, wires the comment list and the
 * player controller, builds the player and sends one comment request. From then on the lifecycle
 * drives the player: onResume starts it, onPause pauses it and onDestroyView releases it. Comments
 * travel from getTeacherPoints through an Rx chain, sorted by descending sequence number, into
 * LiveSummaryAdapter, whose clicks come back through the CommentClickListener methods.
 */
package com.soltetec.newstar.module.live.video;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import butterknife.OnClick;

import app.base.arch.BaseRxPresenter;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.player.VideoPlayerHelper;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxControlViewListener;
import com.nortevio.ngt.player.YtxPlayerView;
import screen.ScreenUtils;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.live.video.adapter.LiveSummaryAdapter;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.nortevio.silver.widget.PictureDialog;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class VideoFragment extends NBBaseFragment
        implements LiveSummaryAdapter.CommentClickListener, CommentsView {

    /**
     * Both argument keys must match the ones onViewCreated reads back. The room must be non-null,
     * because onViewCreated dereferences its video introduction and config straight away.
     */
    public static VideoFragment newInstance(NewLiveRoom newLiveRoom, boolean autoPlay) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_room", newLiveRoom);
        bundle.putBoolean(VideoActivity.h, autoPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.pltv_video) YtxPlayerView ytxPlayerView;

    @BindView(R.id.rv_comments) RecyclerView comments;
    @BindView(R.id.iv_mask) ImageView       mask;

    @BindView(R.id.iv_back_landscape) ImageView         back;
    @BindView(R.id.tv_title_landscape) TextView         titleLandscape;
    @BindView(R.id.rl_title_container) RelativeLayout   titleContainer;
    @BindView(R.id.tv_title_portrait) TextView          titlePortrait;
    @BindView(R.id.title_bar) TitleBar                  titleBar;
    @BindView(R.id.tv_live_type) TextView               tvLiveType;
    @BindView(R.id.rl_container) RelativeLayout         videoContainer;

    /**
     * Passed unchanged as the cursor of the single comment request; nothing in this class moves it
     * off Long.MAX_VALUE.
     */
    private Long                 cursor = Long.MAX_VALUE;
    /**
     * The comment request in flight, kept so loadComments can cancel it before starting another
     * and onDestroy can cancel it at the end.
     */
    private Subscription         subscription;
    private LiveSummaryAdapter   adapter;
    private VideoPlayerHelper    player;
    private boolean              autoPlay;
    private NewLiveRoom          liveRoom;

    /**
     * Builds the presenter that createPresenter hands to the base fragment, with this fragment as
     * its CommentsView.
     */
    public CommentsPresenter newPresenter() {
        return new CommentsPresenter(new CommentsModel(), this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // liveRoom and autoPlay are only set from this point on, and every call below depends on
        // them.
        liveRoom = getArguments().getParcelable("live_room");
        autoPlay = getArguments().getBoolean(VideoActivity.h);
        titleLandscape.setText(liveRoom.getRoomVideo().getIntroduction());
        titlePortrait.setText(liveRoom.getRoomVideo().getIntroduction());
        // Order matters: the fragment lifecycle runs onViewCreated before onResume, so initPlayer
        // here guarantees player is non-null when onResume calls player.start().
        adjustVideoSize();
        initCommentList();
        setupPlayerListener();
        initPlayer();
        loadComments(liveRoom.getRoomId(), cursor);
    }

    /**
     * Acts as a two-step back. When landscape is the requested orientation it only asks for
     * portrait; otherwise it closes the activity. It does nothing while the fragment is detached.
     */
    @OnClick(R.id.iv_back_landscape) public void onBackClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.finish();
        }
    }


    @Override public void onPause() {
        super.onPause();
        // onResume restarts the player, so playback resumes after a pause even when autoPlay was
        // false.
        player.pause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the player together with the view; if the view is recreated, initPlayer builds
        // a new one.
        player.release();
    }

    /**
     * Links the controller's visibility callback to the mask and title container: true shows them
     * and false hides them. When the player view has no controller, no listener is set and both
     * keep their layout state.
     */
    private void setupPlayerListener() {
        YtxControlView controlView = (YtxControlView) this.ytxPlayerView.getController();
        if (controlView != null) {
            controlView.setYtxControlViewListener(new YtxControlViewListener() {
                @Override public void onControllerVisibilityChanged(boolean isPlaying) {
                    if (isPlaying) {
                        showControls();
                    } else {
                        hideControls();
                    }
                }

                @Override public void onNeedHiddenChanged(boolean isNeedHidden) {

                }

                @Override public void onValueChanged(int value) {

                }
            });
        }
    }

    /**
     * Binds the player to the player view and passes the room config's getZhanshiLubo value
     * through unchanged. Playback starts here only when autoPlay is set.
     */
    private void initPlayer() {
        player = new VideoPlayerHelper(getActivity());
        this.player = new VideoPlayerHelper(getActivity());
        this.player.setPlayerView(this.ytxPlayerView);
        this.player.setZhanshiLubo(liveRoom.getRoomVideo().getConfig().getZhanshiLubo());
        if (autoPlay) {
            this.player.start();
        }
    }

    /**
     * Worked example: a 1080 px wide screen gives (1080 + 0.1) / 16 * 9 = 607.55, truncated to a
     * height of 607 px at full width.
     */
    private void adjustVideoSize() {
        // The height has just 9/16
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
        videoContainer.setLayoutParams(params);
    }

    /**
     * Creates the adapter and registers this fragment for its image and text clicks. loadComments
     * later appends into this adapter, so this must run before it.
     */
    private void initCommentList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new LiveSummaryAdapter();
        comments.setAdapter(adapter);
        comments.setLayoutManager(layoutManager);
        adapter.setListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, whatever the autoPlay flag says.
        player.start();
    }

    /**
     * Chooses the layout from the activity's requested orientation, not from newConfig. Portrait
     * restores the 16:9 box, the portrait title, the live type label and the title bar, and hides
     * the landscape back button and title. Any other value makes the video box fill its parent and
     * shows only the landscape controls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int o = getActivity().getRequestedOrientation();
        if (o == SCREEN_ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                    (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16 * 9));
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.VISIBLE);
            tvLiveType.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            titleLandscape.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.GONE);
            tvLiveType.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            titleLandscape.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the mask. titleContainer is an optional binding and may be null. If it is showing, it
     * slides up by its own height plus 5 px over 195 ms and is then set INVISIBLE, which keeps its
     * layout space, unlike GONE.
     */
    private void hideControls() {
        mask.setVisibility(GONE);
        if (titleContainer == null) {
            return;
        }
        if (titleContainer.getVisibility() == VISIBLE) {
            TranslateAnimation hideAnimation =
                    new TranslateAnimation(0, 0, 0, -titleContainer.getHeight() - 5);
            titleContainer.setAnimation(hideAnimation);
            hideAnimation.setDuration(195);
            hideAnimation.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
            hideAnimation.start();
            titleContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirrors hideControls. The container is made VISIBLE before the 225 ms slide-in from its
     * height plus 5 px above, so the animation is drawn. The visibility check stops an already
     * visible container from replaying it.
     */
    private void showControls() {
        mask.setVisibility(VISIBLE);
        if (titleContainer == null) {
            return;
        }
        if (titleContainer.getVisibility() != VISIBLE) {
            titleContainer.setVisibility(VISIBLE);
            TranslateAnimation showAnimation =
                    new TranslateAnimation(0, 0, -titleContainer.getHeight() - 5, 0);
            showAnimation.setDuration(225);
            showAnimation.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            titleContainer.setAnimation(showAnimation);
            showAnimation.start();
        }
    }

    @Override protected SensorsDataHelper.SensorsDataBuilder getSensorsDataBuilder() {
        // Adds a fixed title to the analytics builder supplied by the base fragment.
        return super.getSensorsDataBuilder().withTitle("录播");
    }

    /**
     * Opens the tapped comment image in a PictureDialog; returns early while detached, because the
     * dialog needs an activity.
     */
    @Override
    public void onImageClick(String imageUrl) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PictureDialog pictureDialog = new PictureDialog(activity);
        pictureDialog.show(imageUrl);
    }

    /**
     * Passes the tapped text to WebViewActivityUtil.buildTitleUrlIntent, with the
     * video_title_bar_text string as the page title, and starts the resulting activity.
     */
    @Override
    public void onTextClick(String text) {
        if (getActivity() != null) {
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), text,
                    getContext().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    /**
     * Cancels the earlier request, then calls getTeacherPoints with the room id, 300 and the
     * cursor. The result list is flattened and sorted by descending sequence number: for 5 and 8
     * the comparator returns 8 - 5 = 3 > 0, so 8 comes first. The network call runs on the io
     * scheduler and the sorted list reaches addComments on the main thread. Errors go to
     * ApiSubscriber's default handling.
     */
    private void loadComments(@Nullable String roomId, @Nullable Long cursor) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = HttpApiFactory.getNewLiveApi()
                .getTeacherPoints(roomId, 300L, cursor)
                .flatMap(newCommentResult -> Observable.from(newCommentResult.list))
                .toSortedList((newLiveComment, newLiveComment2) -> (int) (newLiveComment2.getSequenceNo()
                        - newLiveComment.getSequenceNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<NewLiveComment>>() {
                    @Override public void onNext(List<NewLiveComment> targetData) {
                        adapter.addComments(targetData);
                    }

                    @Override public void onApiError(ApiError error) {
                        super.onApiError(error);
                    }
                });
    }

    /**
     * The base fragment obtains its presenter through this override.
     */
    @Override
    public BaseRxPresenter createPresenter() {
        return newPresenter();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels a request still running, so its onNext cannot reach the adapter after the
        // fragment is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
