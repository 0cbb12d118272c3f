/*
 * Shows one chat video in a looping player. newInstance stores the video path and cover URL as
 * arguments. onViewCreated reads them back, pairs the player view with its control view and loads
 * the cover into the player's cover view through Glide. It then starts playback, unless the path
 * is empty, in which case only a toast appears. The player field is shared by the lifecycle
 * methods: it is paused in onPause and released in onDestroyView, and orientation changes switch
 * the player between a 16:9 strip and a full-parent layout.
 */
package com.soltetec.newstar.module.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.ngt.player.VideoPlayer;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.R;
import screen.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.support.utils.ToastUtils;

public class ChatVideoFragment extends NBBaseFragment {

    @BindView(com.soltetec.newstar.R.id.pltv_video)
    YtxPlayerView ytxPlayerView;
    @BindView(com.soltetec.newstar.R.id.ytx_control_view)
    YtxControlView ytxControlView;

    @BindView(R.id.iv_close)
    ImageView close;

    private VideoPlayer player;

    /**
     * The keys written here must match the ones read back in onViewCreated; a null or empty path
     * is accepted here and only rejected once the view is created.
     */
    public static ChatVideoFragment newInstance(String path, String cover) {
        ChatVideoFragment chatVideoFragment = new ChatVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_address", path);
        bundle.putString("COVER", cover);
        chatVideoFragment.setArguments(bundle);
        return chatVideoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_chat_video, container, false);
        // Binding must happen before the view is returned, because onViewCreated uses
        // ytxPlayerView and ytxControlView straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(Color.parseColor("#333333"));
        ytxPlayerView.setController(ytxControlView);
        String path = getArguments().getString("video_address");
        String img_url = getArguments().getString("COVER");
        // The cover is requested at the screen width and a height of (width + 0.1) / 1.67,
        // truncated; for a 1080-pixel screen that is 1080.1 / 1.67 ≈ 646.8, so 646 pixels.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(img_url).apply(
                new RequestOptions().a(com.soltetec.newstar.R.mipmap.bg_default_placeholder)
                        .override(ScreenUtils.getScreenWidth(getContext()), (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                        .c(com.soltetec.newstar.R.mipmap.bg_default_placeholder)
        );
        // The cast requires the player view's cover view to be an ImageView; any other type throws
        // ClassCastException.
        requestBuilder.into((ImageView) (ytxPlayerView.getCoverView()));
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("无效的视屏地址");
        } else {
            playVideo(path, true);
        }
    }

    /**
     * Each call builds a new VideoPlayer bound to ytxPlayerView and overwrites the field, so only
     * the latest player is paused and released by the lifecycle methods. With autoPlay false the
     * player is prepared but not started.
     */
    public void playVideo(String url, boolean autoPlay) {
        player = new VideoPlayer(getActivity());
        player.setVideoPath(url);
        player.setPlayerView(ytxPlayerView);
        player.setLooping(true);
        if (autoPlay) {
            player.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The branch follows the activity's requested orientation, not newConfig. Portrait sets
        // the status bar colour again and gives the 16:9 layout; any other value, landscape
        // included, lets the player fill its parent.
        int orientation = getActivity().getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setStatusBarColor(Color.parseColor("#333333"));
            resizePlayerToScreen();
        } else {
            resetPlayerLayout();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // player is only created when a video address was given
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
        }
    }

    private void resizePlayerToScreen() {
        int screenWidth = NBApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ytxPlayerView.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is (width + 0.1) / 16 * 9, truncated: a 1080-pixel width gives 607.56, so 607
        // pixels.
        layoutParams.height = (int) ((screenWidth + 0.1f) / 16f * 9f);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ytxPlayerView.setLayoutParams(layoutParams);
    }

    private void resetPlayerLayout() {
        // Fresh params replace the old ones, which also drops the CENTER_IN_PARENT rule added by
        // resizePlayerToScreen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ytxPlayerView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv_close) public void onCloseClick() {
        handleBack();
    }
}
