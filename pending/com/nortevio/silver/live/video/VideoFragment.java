/*
 * Shows a recorded video page: a player area with a cover image and a title overlay, and a
 * scrolling list of summary entries below it. onViewCreated reads the video and the auto-play flag
 * back from the arguments that newInstance stores. It then sizes the container and wires up the
 * list, the controls and the player, in that order, so the adapter exists before any entries
 * arrive. Entries come either from the passed video or from the presenter, which answers through
 * showVideo, and each resume asks the presenter to refresh by room id. Orientation changes switch
 * between a 16:9 portrait layout and a full-screen landscape one.
 */
package com.nortevio.silver.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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

import com.sina.ggt.httpprovider.data.Assistant;
import com.nortevio.httpprovider.data.PreviousVideo;
import com.sina.ggt.httpprovider.data.Summary;
import com.nortevio.ngt.player.PlayerController;
import com.nortevio.ngt.player.PlayerListener;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.live.video.adapter.LiveSummaryAdapter;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.widget.PictureDialog;
import com.nortevio.support.core.utils.DisplayUtils;

import java.util.List;

/**
 * Acts as the adapter's tap listener for images and links, and as the view the presenter updates.
 */
public class VideoFragment extends BaseFragment implements LiveSummaryAdapter.CommentActionListener,VideoView{

    /**
     * Created in initComments; showSummary uses it, so it must be set before any entries are
     * shown.
     */
    private LiveSummaryAdapter adapter;

    @BindView(R.id.pltv_video)
    YtxPlayerView ytxPlayerView;

    @BindView(R.id.iv_mask)
    ImageView mask;

    @BindView(R.id.rl_container)
    RelativeLayout videoContainer;

    @BindView(R.id.rl_title_container)
    RelativeLayout titleContainer;

    @BindView(R.id.tv_title_portrait)
    TextView titlePortrait;

    @BindView(R.id.iv_back_landscape)
    ImageView back;

    @BindView(R.id.tv_title_landscape)
    TextView titleLandscape;

    @BindView(R.id.rv_comments)
    RecyclerView comments;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.iv_video_list)
    ImageView paidProgram;

    /**
     * Created in initPlayer from onViewCreated; onPause and onDestroyView call into it.
     */
    private PlayerController player;

    /**
     * Read from the arguments in onViewCreated; onResume uses its roomId for each refresh.
     */
    private PreviousVideo video;
    private boolean autoPlay;

    /**
     * The "live_data" key and the activity's auto-play key must match the reads in onViewCreated.
     */
    public static VideoFragment newInstance(PreviousVideo video, boolean autoPlay) {

        VideoFragment videoFragment = new VideoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("live_data", video);
        arguments.putBoolean(VideoActivity.KEY_AUTO_PLAY, autoPlay);
        videoFragment.setArguments(arguments);

        return videoFragment;
    }

    /**
     * After handing the entries to the adapter, posts a scroll to the last row 500 ms later on a
     * new Handler. Math.max keeps the target at 0 for an empty list, where a count of 0 would
     * otherwise give -1.
     */
    private void showSummary(List<Summary> data, Assistant assistant) {
        adapter.setData(data, assistant);

        if (comments != null)
            new Handler().postDelayed(
                    () -> comments.scrollToPosition(Math.max(adapter.getItemCount() - 1, 0)),
                    500
            );
    }

    private void initPlayerControls() {
        // Sizes the cover at screen width by width divided by 1.67; for example, 1080 px gives
        // (1080 + 0.1) / 1.67 ≈ 646 px tall, with the placeholder used both while loading and on
        // error.
        ImageLoader.with(this)
                .load(video.img)
                .override(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .placeholder(R.mipmap.video_cover_placeholder)
                .error(R.mipmap.video_cover_placeholder)
                .into((ImageView) ytxPlayerView.getCoverView());

        // With no controller, no listener is set, so the mask and title overlay never follow
        // control visibility.
        YtxControlView controller = (YtxControlView) ytxPlayerView.getController();

        if (controller != null) {
            controller.setYtxControlViewListener(new PlayerListener() {
                @Override
                public void onPositionChanged(int seconds) {

                }

                @Override
                public void onControllerVisibilityChanged(boolean visibality) {

                    // Control visibility drives the mask and the title overlay together.
                    if (visibality)
                        showControls();
                    else
                        hideControls();
                }

                @Override
                public void onFullScreenChanged(boolean fullScreen) {

                }
            });
        }
    }

    /**
     * Binds the player to the bound view and the video URL, and starts playback only when
     * auto-play was requested.
     */
    private void initPlayer() {
        player = new PlayerController(getActivity());
        player = new PlayerController(getActivity());
        player.setPlayerView(ytxPlayerView);
        player.setVideoUrl(video.video);

        if(autoPlay)
            player.start();
    }

    /**
     * Gives the container a 16:9 height; for example, a 1080 px width gives (1080.1 / 16 × 9) =
     * 607.55, which truncates to 607 px.
     */
    private void adjustVideoSize() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.getScreenWidth(getContext()),
                (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16f * 9f)
        );

        videoContainer.setLayoutParams(params);
    }

    /**
     * Registers the fragment as the listener, so taps on rows reach onImageClick and onHttpClick.
     */
    private void initComments() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new LiveSummaryAdapter();
        comments.setAdapter(adapter);
        comments.setLayoutManager(layoutManager);
        adapter.setListener(this);
    }

    /**
     * The mask hides at once. The title slides up by its height plus 5 px over 195 ms, and only
     * when it is visible, so repeated hides do not replay the animation.
     */
    private void hideControls() {
        mask.setVisibility(View.GONE);

        if (titleContainer != null && titleContainer.getVisibility() == View.VISIBLE) {
            TranslateAnimation hideAnimation = new TranslateAnimation(
                    0f,
                    0,
                    0f,
                    -titleContainer.getHeight() - 5
            );

            titleContainer.setAnimation(hideAnimation);

            hideAnimation.setDuration(195L);
            hideAnimation.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
            hideAnimation.start();
            // INVISIBLE keeps the view laid out, so getHeight still gives the offset that
            // showControls slides down from.
            titleContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the mask, then, only if the title is not already visible, slides it down from its
     * height plus 5 px above its place over 225 ms.
     */
    private void showControls() {
        mask.setVisibility(View.VISIBLE);

        if (titleContainer != null && titleContainer.getVisibility() != View.VISIBLE) {

            // Made visible first so the slide-in is actually drawn.
            titleContainer.setVisibility(View.VISIBLE);

            TranslateAnimation showAnimation = new TranslateAnimation(
                    0f,
                    0,
                    -titleContainer.getHeight() - 5,
                    0f
            );

            showAnimation.setDuration(225L);
            showAnimation.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            titleContainer.setAnimation(showAnimation);
            showAnimation.start();
        }
    }

    /**
     * Called by the presenter after loadSummary or refresh; passes the entries and the assistant
     * on to the list.
     */
    @Override
    public void showVideo(PreviousVideo data) {
        showSummary(data.summary, data.assistant);
    }


    @Override
    public void onImageClick(String url) {
        // Does nothing when the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity != null)
            new PictureDialog(activity).showImage(url);
    }

    @Override
    public void onHttpClick(String url) {
        // Opens the link in a web view whose title is the video title-bar string, and only while
        // attached to an activity.
        if (getActivity() != null)
            getActivity().startActivity(
                    WebViewIntents.buildIntent(
                            getActivity(),
                            url,
                            getContext().getResources().getString(R.string.video_title_bar_text)
                    )
            );
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected SensorsEventBuilder getPageTrackInfo() {
        // Adds a fixed page name to the base tracking info.
        return super.getPageTrackInfo().withPageName("录播");
    }
    /**
     * Builds a fresh presenter with a fresh model on each call; createPresenter delegates here.
     */
    public VideoPresenter buildPresenter() {
        return new VideoPresenter(new VideoModel(), this);
    }

    @Override
    public void updatePaidProgram() {
        // The video list icon is hidden for paid users and shown to everyone else.
        if (UserManager.getInstance().isPaidUser()) {
            paidProgram.setVisibility(View.GONE);
        } else {
            paidProgram.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back_landscape)
    public void onBackClick(View view) {
        FragmentActivity activity = getActivity();

        // In landscape, back first returns to portrait; in any other requested orientation it
        // closes the activity.
        if (activity != null)
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                activity.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Branches on the activity's requested orientation, not on newConfig. Portrait restores
        // the 16:9 size, the portrait title and the title bar; any other value fills the parent
        // and shows the back icon and the landscape title.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtils.getScreenWidth(getContext()),
                    (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 16f * 9f)
            );
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            titleLandscape.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            videoContainer.setLayoutParams(params);
            titlePortrait.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            titleLandscape.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Fills the @BindView fields and attaches the click handlers for this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player when the view goes away.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    /**
     * Runs on every resume, including the first one after onViewCreated, so the summary is
     * requested again each time the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((VideoPresenter) presenter).refresh(video.roomId);

    }

    @OnClick(R.id.iv_video_list)
    public void onShowVideoList() {
        if (getActivity() != null)
            startActivity(WebViewIntents.buildVideoListIntent(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the arguments came from newInstance.
        video = getArguments().getParcelable("live_data");
        autoPlay = getArguments().getBoolean(VideoActivity.KEY_AUTO_PLAY);

        titleLandscape.setText(video.title);
        titlePortrait.setText(video.title);

        adjustVideoSize();
        initComments();
        initPlayerControls();
        initPlayer();


        // Uses the summary carried by the video when it is non-empty; otherwise asks the
        // presenter, whose result arrives through showVideo.
        if (video.summary != null && !video.summary.isEmpty())
            showSummary(video.summary, video.assistant);
        else
            ((VideoPresenter) presenter).loadSummary(video.roomId);
    }
}
