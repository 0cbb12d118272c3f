/*
 * Shows one looping video with a cover image and a close button. newInstance stores the video
 * address and cover URL in the arguments. Once the views are bound, onViewCreated attaches the
 * control view to the player view, loads the cover and starts playback through playVideo. onPause
 * and onDestroyView then pause and release the controller that playVideo stored, so playVideo must
 * run before either of them. Orientation changes switch the player between a centered 16:9 box and
 * the full parent size.
 */
package com.nortevio.silver.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.ngt.player.PlayerController;
import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.support.core.utils.DisplayUtils;

public class ChatVideoFragment extends BaseFragment {

    @BindView(R.id.ytx_control_view)
    YtxControlView ytxControlView;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.pltv_video)
    YtxPlayerView ytxPlayerView;
    private PlayerController player;

    /**
     * Stores both values under fixed keys that onViewCreated reads back with getString.
     */
    public static ChatVideoFragment newInstance(String videoAddress, String cover) {
        ChatVideoFragment fragment = new ChatVideoFragment();
        Bundle args = new Bundle();
        args.putString("video_address", videoAddress);
        args.putString("COVER", cover);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes the player view to the display width with a 16:9 height and centers it, so the cast
     * requires the view to sit in a RelativeLayout. For a 1080 px display the height is 1080.1 /
     * 16 * 9 = 607.55, which truncates to 607.
     */
    private void adjustPlayerSize() {
        int width = NuggetApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ytxPlayerView.getLayoutParams();
        lp.width = width;
        // 16:9 player height for the screen width
        lp.height = (int) ( (width + 0.1f) / 16 * 9);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ytxPlayerView.setLayoutParams(lp);
    }

    private void resetPlayerSize() {
        // -1 is MATCH_PARENT in both directions, and a new params object also drops the
        // CENTER_IN_PARENT rule that adjustPlayerSize added.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        ytxPlayerView.setLayoutParams(lp);
    }

    /**
     * Builds a controller on the player view with looping on and starts it only when autoPlay is
     * true. The field then holds the controller that onPause and onDestroyView act on.
     */
    public void playVideo(String videoAddress, boolean autoPlay) {
        player = new PlayerController(getActivity());
        player.setVideoUrl(videoAddress);
        player.setPlayerView(ytxPlayerView);
        player.setLooping(true);
        if (autoPlay) {
            player.start();
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        closePage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation the activity requested, not newConfig, and any value other than
        // portrait takes the full-size branch.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setStatusBarColor(Color.parseColor("#333333"));
            adjustPlayerSize();
        } else {
            resetPlayerSize();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(Color.parseColor("#333333"));
        ytxPlayerView.setController(ytxControlView);
        String videoAddress = getArguments().getString("video_address");
        String cover = getArguments().getString("COVER");
        // Decodes the cover at screen width by width / 1.67. For example, 1080 px gives 1080.1 /
        // 1.67 = 646.77, which truncates to 646.
        ImageLoader.with(this)
                .load(cover)
                .placeholder(R.mipmap.video_cover_placeholder)
                .override(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.video_cover_placeholder)
                .into(((ImageView) ytxPlayerView.getCoverView()));
        playVideo(videoAddress, true);
    }
}
