/*
 * Handles notification-button broadcasts for the media player. Each of the public action strings
 * is compared in turn with the intent action. Play/pause, next and previous check the song that
 * would play; if its URL is empty, RecommendPlayer fetches it first and the matching WhenReady
 * callback then makes the same PlayerConfig call as the direct path. Favorite and lyrics only set
 * a flag to true on PlayerConfig.
 */
package com.soltetec.newstar.provider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzx.starrysky.model.SongInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import player.PlayerConfig;

import app.util2.RecommendPlayer;

public class NotificationReceiver extends BroadcastReceiver {

  /**
   * Senders must use one of these as the intent action; any other non-empty action matches no
   * branch and nothing happens.
   */
  public static String playOrPauseAction = "ACTION_PLAY_OR_PAUSE";
  public static String nextAction = "ACTION_NEXT";
  public static String preAction = "ACTION_PRE";
  public static String favoriteAction = "ACTION_FAVORITE";
  public static String lyricsAction = "ACTION_LYRICS";

  @Override
  public void onReceive(final Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    String action = intent.getAction();
    // A missing or empty action is ignored before any player state is read.
    if (TextUtils.isEmpty(action)) {
      return;
    }
    if (playOrPauseAction.equals(action)) {
      // state 3: currently playing
      if (PlayerConfig.getInstance().getState() == 3) {
        PlayerConfig.getInstance().pause();
      } else {
        SongInfo info = PlayerConfig.getInstance().getCurrentSongInfo();
        // A null song goes straight to play(). A song whose song URL is empty is prepared first and
        // plays in the callback.
        if (info != null && TextUtils.isEmpty(info.getSongUrl())) {
          RecommendPlayer.INSTANCE.fetchRecommendVideoUrl(context, info, info1 -> playOrPauseWhenReady(info1));
        } else {
          playOrPause();
        }
      }
    }
    if (nextAction.equals(action)) {
      int pos = PlayerConfig.getInstance().getCurrentIndex();
      List<SongInfo> songInfoList = PlayerConfig.getInstance().getPlayList();
      // Next is skipped at the end of the list with no wrap-around: with 5 songs and pos 4, 4 < 4
      // fails; with pos 3, index 4 is checked.
      if (pos < songInfoList.size() - 1) {
        SongInfo info = songInfoList.get(pos + 1);
        // The URL check is on the song about to play, not the current one.
        if (TextUtils.isEmpty(info.getSongUrl())) {
          RecommendPlayer.INSTANCE.fetchRecommendVideoUrl(context, info, info1 -> nextWhenReady(info1));
        } else {
          playNext();
        }
      }
    }
    if (preAction.equals(action)) {
      int pos = PlayerConfig.getInstance().getCurrentIndex();
      List<SongInfo> songInfoList = PlayerConfig.getInstance().getPlayList();
      // At index 0 previous does nothing.
      if (pos > 0) {
        SongInfo info = songInfoList.get(pos - 1);
        if (TextUtils.isEmpty(info.getSongUrl())) {
          RecommendPlayer.INSTANCE.fetchRecommendVideoUrl(context, info, info1 -> previousWhenReady(info1));
        } else {
          playPrevious();
        }
      }
    }
    if (favoriteAction.equals(action)) {
      PlayerConfig.getInstance().setFavorite(true);
    }
    if (lyricsAction.equals(action)) {
      PlayerConfig.getInstance().setShowLyrics(true);
    }
  }

  /**
   * The fetched info is not used here; the player is simply told to play, as on the direct path.
   */
  public static void playOrPauseWhenReady(SongInfo info) {
    playOrPause();
  }

  public static void nextWhenReady(SongInfo info) {
    playNext();
  }

  public static void previousWhenReady(SongInfo info) {
    playPrevious();
  }

  /**
   * Only starts playback; pausing is decided in onReceive from state 3.
   */
  public static void playOrPause() {
    PlayerConfig.getInstance().play();
  }

  public static void playNext() {
    PlayerConfig.getInstance().skipToNext();
  }

  public static void playPrevious() {
    PlayerConfig.getInstance().skipToPrevious();
  }
}
