/*
 * Hosts the video detail screen: static launchers build an Intent carrying the news id under one
 * of two extra keys, plus an optional comment flag or source string. onCreate lays out the screen,
 * styles the status bar and adds a VideoDetailFragment. Back presses in landscape are turned into
 * an ExitFullScreenEvent on the default EventBus rather than leaving the screen.
 */
package com.soltetec.newstar.module.headline.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.nortevio.appframework.BaseActivity;
import com.nortevio.silver.R;

import app.util.StatusBarUtils;

import app.router.RouterServices;

import app.data.ExitFullScreenEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends BaseActivity {

    /**
     * 开启视频播放界面
     */
    public static void startVideoDetail(Context activity, String newsId) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("video_detail_news_id", newsId);
        activity.startActivity(intent);
    }

    /**
     * 开启视频播放界面
     */
    public static void startVideoDetailFromComment(Context activity, String newsId, boolean fromComment) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("video_detail_news_id", newsId);
        intent.putExtra("key_is_from_comment", fromComment);
        activity.startActivity(intent);
    }

    /**
     * 开启视频播放界面
     */
    public static void startVideoDetailWithSource(Context activity, String newsId, String source) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("video_detail_news_id", newsId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /**
     * Stores the id under "view_point_detail_news_id" rather than "video_detail_news_id", so code
     * reading the video key does not see it.
     */
    public static void startViewPointDetail(Context activity, String newsId) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("view_point_detail_news_id", newsId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarMode(false, true, this);
        // The fragment is created without arguments, so any news id it needs must come from this
        // activity's Intent extras.
        addFragment(VideoDetailFragment.newInstance());

        // The router service is fetched twice; jumpToLiveRoom runs only when the first lookup
        // returns a non-null service.
        if (RouterServices.getLiveRoomRouterService() != null) {
            RouterServices.getLiveRoomRouterService().jumpToLiveRoom();
        }
    }

    @Override
    public void handleBack() {
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE request is matched. Any other requested
        // orientation falls through to the normal back handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The screen stays open here; leaving full screen is left to subscribers of
            // ExitFullScreenEvent.
            EventBus.getDefault().post(new ExitFullScreenEvent());
        } else {
            super.handleBack();
        }
    }
}
