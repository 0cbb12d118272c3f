package player;

import com.lzx.starrysky.model.SongInfo;

/**
 * Listener of the audio player {@link PlayerConfig}. Screens of several versions listen with
 * differently named callbacks; the player calls every name for each event, and a listener
 * overrides the ones it needs.
 */
public interface MusicPlayListener {

    /** The song's source is prepared and about to play. */
    default void onSongPrepared(SongInfo songInfo) {
    }

    default void onSongReady(SongInfo songInfo) {
    }

    default void onPlayerPrepared() {
    }

    /** Playback started or resumed. */
    default void onPlayStart() {
    }

    default void onPlayerStart() {
    }

    default void onPlayerStart(SongInfo songInfo) {
    }

    default void onPlayerStartWithoutSong() {
    }

    default void onMusicStarted() {
    }

    default void onSongPlay(SongInfo songInfo) {
    }

    /** Playback paused. */
    default void onPlayPause() {
    }

    default void onPlayerPause() {
    }

    default void onPlayPaused() {
    }

    default void onMusicPaused() {
    }

    /** Playback stopped. */
    default void onPlayStop() {
    }

    default void onPlayerStop() {
    }

    default void onPlayStopped() {
    }

    default void onMusicStopped() {
    }

    /** A song played to its end. */
    default void onPlayComplete() {
    }

    default void onPlayCompletion(SongInfo songInfo) {
    }

    default void onPlayCompleted(SongInfo songInfo) {
    }

    default void onCompleted() {
    }

    /** The current song changed. */
    default void onSongChanged() {
    }

    default void onSongChanged(SongInfo songInfo) {
    }

    default void onMusicSwitch(SongInfo songInfo) {
    }

    default void onMusicSwitched(SongInfo songInfo) {
    }

    /** The player state changed (any of the events above). */
    default void onSongStateChanged(SongInfo songInfo) {
    }

    default void onLiveStatusNotify(SongInfo songInfo) {
    }

    /** The song's source is loading. */
    default void onBuffering() {
    }

    /** The song could not be loaded or played. */
    default void onSongLoadFailed(SongInfo songInfo) {
    }

    default void onError(int errorCode, String errorMsg) {
    }

    /** The play list or its order changed. */
    default void onPlayModeChanged() {
    }
}
