/*
 * Drives a floating mini player bar: getView inflates the layout once and wires its play, avatar
 * and close buttons, while setupRotation starts a PeriodicTask that keeps the time label and
 * progress ring in step with the shared FloatViewManager. The bar attaches itself to that manager
 * in show and onCloseClick and receives MusicPlayListener callbacks. Pause, stop, load failure and
 * errors all funnel into stopUpdating, and song changes refresh the title, cover and cached ids.
 * show and hide fade the root view in and out, and the showing flag makes repeated calls return
 * early. show, updateSongInfo and updateAvatarRotation do nothing until getView has inflated the
 * layout.
 */
package app.audiobar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.nortevio.silver.R;
import com.lzx.starrysky.model.SongInfo;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.support.window.FloatWindowManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.speed.FloatLiveRoomManager;
import app.glide.BitmapImageTarget;
import app.liveroom.player.LivePlayerManager;
import app.scheduler.PeriodicTask;
import app.util2.TextFormats;

import floatwindow.FloatViewManager;
import floatwindow.FloatWindowView;

import player.MusicPlayListener;
import player.PlayerConfig;

import track.SongTracker;

public class AudioBarView implements FloatWindowView, MusicPlayListener {
    /**
     * Splits milliseconds into zero-padded parts and drops the hour field when it is zero:
     * 3,725,000 ms gives 1 h, 2 min, 5 s and "01:02:05", while 65,000 ms gives "01:05". Seconds
     * are truncated, not rounded.
     */
    public static String formatTime(long milliseconds) {
        long hour = milliseconds / (60 * 60 * 1000);
        long minute = (milliseconds - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (milliseconds - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        if (hour > 0) {
            return strHour + ":" + strMinute + ":" + strSecond;
        }
        return strMinute + ":" + strSecond;
    }

    /**
     * Shared player singleton, used for play state, position, duration and the current song shown
     * in the bar.
     */
    public FloatViewManager playerManager = FloatViewManager.getInstance();

    public RotateAnimation rotateAnimation;
    /**
     * Window offset {x, y}. getOffsets creates it lazily, so setOffsets expects getOffsets to have
     * run first.
     */
    public int[] location;
    public View rootView;
    public TextView timeText, titleText, contentText;
    public ImageView closeButton, playButton, avatarView;
    public CircleProgressView progressView;
    public Animator animator;
    /**
     * True between show and hide, so repeated calls to either return early.
     */
    public boolean showing;
    /**
     * Ticks refreshProgress. setupRotation replaces it, stopUpdating stops it, onSongReady
     * restarts it and detachPlayer releases it.
     */
    public PeriodicTask progressTimer;

    public String songId;
    public String songTitle;

    @SensorsDataInstrumented
    private void onPlayClick(View v) {
        // When playing, pause and record the end of the popup audio session. Otherwise stop
        // live-room playback before starting this player and report the play click.
        if (playerManager.isPlaying()) {
            playButton.setSelected(false);
            playerManager.pause();
            clearPopupAudio();
        } else {
            LivePlayerManager.INSTANCE.stop();
            // 开启播放
            playButton.setSelected(true);
            playerManager.play();
            trackAudioPlay();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAvatarClick(View v) {
        SongInfo info = PlayerConfig.getInstance().getPlayingSong();
        // Nothing to open when no song is playing and no id was cached by an earlier song change
        // or click.
        if (info == null && TextUtils.isEmpty(songId)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Refresh the cached pair from the playing song: songId takes its artist id and songTitle
        // its song id, and both are passed to startPublisherWithNews.
        if (info != null) {
            songId = info.getArtistId();
            songTitle = info.getSongId();
        }
        Activity activity = NBApplication.getInstance().getCurrentActivity();
        if (!TextUtils.isEmpty(songTitle) && !TextUtils.isEmpty(songId)) {
            // When the publisher page is already in front, switch it to the audio tab and open a
            // new page only for a different publisher. From any other activity, always open one.
            if (activity instanceof PublisherHomeActivity) {
                PublisherHomeActivity publisherHomeActivity = (PublisherHomeActivity) activity;
                if (!publisherHomeActivity.isAudioTabSelected()) {
                    publisherHomeActivity.selectAudioTab();
                }
                if (!publisherHomeActivity.isSamePublisher(songId)) {
                    PublisherHomeActivity.startPublisherWithNews(rootView.getContext(), songId, "audio", songTitle);
                }
            } else {
                PublisherHomeActivity.startPublisherWithNews(rootView.getContext(), songId, "audio", songTitle);
            }
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").
                    withElementContent("play_audio").
                    track();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Mark the window as skipped and stop playback before re-attaching and hiding the floating
        // window; show clears the flag again.
        NBApplication.skipWindow = true;
        PlayerConfig.getInstance().stop();
        clearPopupAudio();
        playerManager.attach(this);

        FloatWindowManager.getInstance().hideFloatWindow();

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").
                withElementContent("click_close_player").
                track();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshProgress() {
        updateProgressText(playerManager.getPosition(), playerManager.getDuration());
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public void onPlayPaused() {
        stopUpdating();
    }

    @Override
    public void onPlayStopped() {
        stopUpdating();
    }

    @Override
    public void onSongLoadFailed(SongInfo info) {
        stopUpdating();
    }

    @Override
    public void onSongChanged() {
        updateSongInfo();
        updateAvatarRotation();
        SongInfo info = PlayerConfig.getInstance().getPlayingSong();
        if (info != null) {
            songId = info.getArtistId();
            songTitle = info.getSongId();
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        // Inflate and wire the views only once. Later calls reuse rootView but still run
        // setupRotation, which restarts the progress timer and reloads the song info.
        if (rootView == null) {

            rootView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_audio_bar, parent, false);

            closeButton = rootView.findViewById(R.id.img_close);
            progressView = rootView.findViewById(R.id.progressBar);

            avatarView = rootView.findViewById(R.id.iv_avatar);
            playButton = rootView.findViewById(R.id.btn_play);
            // The time and content views are looked up with ids from a different R class than the
            // rest of the layout.
            timeText = rootView.findViewById(com.hyphenate.im.R.id.tv_time);
            titleText = rootView.findViewById(R.id.tv_title);
            contentText = rootView.findViewById(com.hyphenate.im.R.id.tv_content);

            playButton.setOnClickListener(v -> onPlayClick(v));
            avatarView.setOnClickListener(v -> onAvatarClick(v));
            closeButton.setOnClickListener(v -> onCloseClick(v));
        }
        setupRotation();
        return rootView;
    }

    @Override
    public int[] getOffsets(Context context) {
        // The default position is the left edge, 130 dp above the screen bottom: a 1920 px tall
        // screen at density 3 gives {0, 1530}. The array is kept and later changed by setOffsets.
        if (location == null) {
            location = new int[]{
                    0, (int) (context.getResources().getDisplayMetrics().heightPixels - context.getResources().getDisplayMetrics().density * 130)};
        }
        return location;
    }

    @Override
    public void rebuild() {
        setupRotation();
    }

    @Override
    public boolean isInitialized() {
        // contentText is assigned only during inflation in getView, so this reports whether the
        // views exist.
        return contentText != null;
    }

    @Override
    public void detachPlayer() {
        // Release rather than stop: setupRotation creates a new timer the next time the view is
        // built.
        if (progressTimer != null) {
            progressTimer.release();
        }
    }

    @Override
    public void setOffsets(int x, int y) {
        location[0] = x;
        location[1] = y;
    }

    @Override
    public void show() {
        // An attached live-room floating window is released before this bar takes over.
        if (FloatLiveRoomManager.Companion.getInstance().isAttached()) {
            FloatLiveRoomManager.Companion.getInstance().release(false, true);
        }
        NBApplication.skipWindow = false;
        // Attaches as listener on every call, even when the bar is already showing or not yet
        // inflated.
        playerManager.attach(this);
        if (showing) {
            return;
        }
        if (rootView == null) {
            return;
        }
        showing = true;
        // Cancel a fade-out that is still running, so its end listener cannot set the view GONE
        // after the fade-in starts.
        if (animator != null) {
            animator.cancel();
        }
        // A view that has not been laid out yet has height 0. Wait for the first layout pass with
        // a positive height, then remove the listener so the fade-in runs only once.
        if (rootView.getHeight() > 0) {
            animateVisibility(true);
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootView.getHeight() > 0) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateVisibility(true);
                    }
                }
            });
        }
    }

    public final void animateVisibility(boolean visible) {
        // Fade-in makes the view visible before animating alpha from 0 to 1. Fade-out sets it GONE
        // when the animation ends or is cancelled, so a cancelled fade-out still leaves it hidden.
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(rootView, "alpha", 0.0f, 1.0f);
        } else {
            animator = ObjectAnimator.ofFloat(rootView, "alpha", 1.0f, 0.0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rootView.setVisibility(View.GONE);
                }
            });
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(250);
        animator.start();
    }

    @Override
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        // Drop any running animation first. Cancelling a fade-in leaves alpha wherever it stopped,
        // and the fade-out below restarts from 1.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animateVisibility(false);
    }

    public final void trackAudioPlay() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").
                withElementContent("click_audioplay").
                withParam("source", "popup_audio").
                track();
    }

    public final void clearPopupAudio() {
        SongTracker.INSTANCE.trackStop("popup_audio");
    }

    @Override
    public void onSongReady(SongInfo info) {
        // Resume the progress ticks that stopUpdating halted once a new song is ready.
        if (progressTimer != null) {
            progressTimer.start();
        }
    }

    public final void updateAvatarRotation() {
        if (avatarView == null) {
            return;
        }
        // Spin the avatar unless paused. rotateAnimation comes from setupRotation, which getView
        // runs right after avatarView is assigned.
        if (playerManager.isPaused()) {
            avatarView.clearAnimation();
        } else {
            avatarView.startAnimation(rotateAnimation);
        }
    }

    public final void setupRotation() {
        // Release the previous timer before creating a new one, so repeated getView or rebuild
        // calls leave only one timer ticking.
        if (progressTimer != null) {
            progressTimer.release();
        }
        progressTimer = new PeriodicTask();
        progressTimer.setTask(() -> refreshProgress());
        progressTimer.start();

        // Needs rootView, so this works only after getView has inflated the layout.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(rootView.getContext(),
                R.anim.home_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        updateAvatarRotation();
        updateSongInfo();
    }

    @Override
    public void onError(int errorCode, String msg) {
        stopUpdating();
    }

    @Override
    public void onPlayModeChanged() {
        updateSongInfo();
    }

    /**
     * Shared handler for pause, stop, load failure and errors: it refreshes the title and button,
     * halts progress ticks, and stops the avatar spin if the player is paused.
     */
    public final void stopUpdating() {
        updateSongInfo();
        // Stop, not release: onSongReady can start the same timer again.
        if (progressTimer != null) {
            progressTimer.stop();
        }
        updateAvatarRotation();
    }

    public final void updateProgressText(int position, int duration) {
        String progressStr = formatTime(position);
        String durationStr = formatTime(duration);
        // A stopped player shows a zero position and an empty ring, whatever position it reports.
        if (playerManager.isStopped()) {
            timeText.setText("0/" + durationStr);
            progressView.setValue(0);
        } else {
            timeText.setText(progressStr + "/" + durationStr);
            // A position and duration that format to the same text count as finished, so the ring
            // fills to 100 even when under a second remains: 120,000 ms against 120,800 ms both
            // read "02:00". Otherwise the ring shows a percentage, so 30,000 of 120,000 ms gives
            // 25, and a zero duration gives 0 instead of a division by zero.
            if (position > 0 && duration > 0 && progressStr.equals(durationStr)) {
                progressView.setValue(100);
            } else if (duration > 0) {
                progressView.setValue(1.0f * position / duration * 100);
            } else {
                progressView.setValue(0);
            }
        }
    }

    public final void updateSongInfo() {
        // Does nothing before inflation.
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        SongInfo songInfo = (SongInfo) playerManager.getCurrentSong();
        // Without a current song, the title and cover keep their last values and only the play
        // button state is refreshed.
        if (songInfo != null) {
            titleText.setText(TextFormats.stringOrDash(songInfo.getSongName()));

            // The cover falls back to the default radio icon while loading and on failure.
            GlideRequestManagers.getRequestManager(rootView.getContext()).asBitmap().load(songInfo.getSongHDCover()).
                    placeholder(R.mipmap.icon_home_radio_default).
                    error(R.mipmap.icon_home_radio_default).
                    into(new BitmapImageTarget(avatarView));
        }
        if (playerManager.isPlaying()) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
    }
}
