/*
 * Plays one list of songs through a single MediaPlayer and reports every change to the registered
 * listeners. The control calls (playMusic, play, playById, pause, resume, stop, skip) mostly
 * resolve a list index and go through playAt, which frees the old player, prepares a new one
 * asynchronously and sets the state to buffering. The prepared, completion and error callbacks
 * then move the state on. setState and the notify helpers call each listener under every alias
 * name for the event. A song whose url is still empty fails with an error; the caller sets its url
 * with updateSongUrl and then plays it again by id.
 */
package player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzx.starrysky.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's audio player (radio, publisher audio, view-point audio): one play list, one current
 * song played with {@link MediaPlayer}, and the listeners that screens register. States follow
 * the media-session numbers the screens compare with: 0 none, 1 stopped, 2 paused, 3 playing,
 * 6 buffering, 7 error. A song's id is its news id.
 */
public class PlayerConfig {

    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;

    /**
     * The same object that getInstance returns.
     */
    public static final PlayerConfig instance = new PlayerConfig();

    /**
     * indexOf returns the first match, so if setPlayList is given duplicate ids the earlier entry
     * is the one that is found.
     */
    private final List<SongInfo> playList = new ArrayList<>();
    /**
     * Copy-on-write lets a listener remove itself inside a callback loop without a
     * ConcurrentModificationException.
     */
    private final List<MusicPlayListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so that setState can move itself onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null while no song is loaded; the player callbacks compare against it to ignore events from
     * a player that has already been replaced.
     */
    private MediaPlayer mediaPlayer;
    private int currentIndex = -1;
    private int state = STATE_NONE;
    private boolean favorite;
    private boolean showLyrics;
    private boolean playLocked;
    private boolean floatWindowDisabled;
    /**
     * A pause asked for while buffering; the prepared callback applies it instead of starting
     * playback.
     */
    private boolean pauseRequested;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return instance;
    }

    /** Nothing to prepare ahead: the media player is made when a song first plays. */
    public void init() {
    }

    /** Stops playback, frees the media player and empties the play list. */
    public void release() {
        // Stopping before the list is cleared lets the stop notification still carry the current
        // song.
        stop();
        playList.clear();
        currentIndex = -1;
    }

    // ---- listeners ----

    public void addListener(MusicPlayListener listener) {
        // Duplicates are ignored, so registering through two alias methods does not double the
        // callbacks.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MusicPlayListener listener) {
        listeners.remove(listener);
    }

    public void register(MusicPlayListener listener) {
        addListener(listener);
    }

    public void unregister(MusicPlayListener listener) {
        removeListener(listener);
    }

    public void addPlayerListener(MusicPlayListener listener) {
        addListener(listener);
    }

    public void removePlayerListener(MusicPlayListener listener) {
        removeListener(listener);
    }

    public void addPlayerEventListener(MusicPlayListener listener) {
        addListener(listener);
    }

    public void removePlayerEventListener(MusicPlayListener listener) {
        removeListener(listener);
    }

    // ---- play list ----

    public List<SongInfo> getPlayList() {
        // Returns a copy of the list, so changing it does not change the play order; the SongInfo
        // objects themselves are shared.
        return new ArrayList<>(playList);
    }

    /** Replaces the play list; the current song keeps playing if it is in the new list. */
    public void setPlayList(List<SongInfo> songs) {
        // Read before clearing, since afterwards the id would be "". Example: current song "A" at
        // index 2 and a new list [A, B] give index 0; without A the index becomes -1, but playback
        // is not stopped.
        String currentId = getCurrentSongId();
        playList.clear();
        if (songs != null) {
            playList.addAll(songs);
        }
        currentIndex = indexOf(currentId);
        notifyModeChanged();
    }

    public void updatePlayList(List<SongInfo> songs) {
        setPlayList(songs);
    }

    /** Appends the songs that are not yet in the list. */
    public void addPlayList(List<SongInfo> songs) {
        if (songs == null) {
            return;
        }
        for (SongInfo song : songs) {
            // Matched by song id; a song with an empty id never matches, so it is always appended.
            if (song != null && indexOf(song.getSongId()) < 0) {
                playList.add(song);
            }
        }
        notifyModeChanged();
    }

    public void clearPlayList() {
        stop();
        playList.clear();
        currentIndex = -1;
        notifyModeChanged();
    }

    public boolean isInPlayList(SongInfo info) {
        return info != null && indexOf(info.getSongId()) >= 0;
    }

    /** Sets the url of a listed song (urls are fetched after the list is set). */
    public void updateSongUrl(String songId, String songUrl) {
        // An unknown id is ignored, and playback does not start here; a play-by-id call must
        // follow.
        int index = indexOf(songId);
        if (index >= 0) {
            playList.get(index).setSongUrl(songUrl);
        }
    }

    // ---- current song ----

    public int getCurrentIndex() {
        return currentIndex;
    }

    public SongInfo getCurrentSongInfo() {
        if (currentIndex >= 0 && currentIndex < playList.size()) {
            return playList.get(currentIndex);
        }
        return null;
    }

    public SongInfo getPlayingSong() {
        return getCurrentSongInfo();
    }

    public SongInfo getNowPlayingSongInfo() {
        return getCurrentSongInfo();
    }

    public String getCurrentSongId() {
        SongInfo info = getCurrentSongInfo();
        // Returns "" rather than null; isCurrentSong rejects empty ids, so "" never matches a
        // song.
        return info == null ? "" : info.getSongId();
    }

    public String currentSongId() {
        return getCurrentSongId();
    }

    public String playingSongId() {
        return getCurrentSongId();
    }

    public String getNowPlayingSongId() {
        return getCurrentSongId();
    }

    public String getCurrentNewsId() {
        return getCurrentSongId();
    }

    public boolean isCurrentSong(String songId) {
        return !TextUtils.isEmpty(songId) && songId.equals(getCurrentSongId());
    }

    public boolean isCurrentNews(String newsId) {
        return isCurrentSong(newsId);
    }

    // ---- state ----

    public int getState() {
        return state;
    }

    public int getPlayState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPlaying(String songId) {
        return isPlaying() && isCurrentSong(songId);
    }

    public boolean isSongPlaying(String songId) {
        return isPlaying(songId);
    }

    public boolean isPlayingNews(String newsId) {
        return isPlaying(newsId);
    }

    public boolean isPaused(String songId) {
        return state == STATE_PAUSED && isCurrentSong(songId);
    }

    public boolean isLoading(String songId) {
        return state == STATE_BUFFERING && isCurrentSong(songId);
    }

    /** Duration of the current song in ms, or 0 while none is prepared. */
    public long getDuration() {
        // Read only once the player is prepared; a negative duration is clamped to 0.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return Math.max(0, mediaPlayer.getDuration());
        }
        return 0L;
    }

    /** Position in the current song in ms. */
    public long getPlayingPosition() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return Math.max(0, mediaPlayer.getCurrentPosition());
        }
        return 0L;
    }

    public boolean isPlayLocked() {
        return playLocked;
    }

    public void setPlayLocked(boolean playLocked) {
        this.playLocked = playLocked;
    }

    public boolean isFloatWindowDisabled() {
        return floatWindowDisabled;
    }

    public void setFloatWindowDisabled(boolean disabled) {
        this.floatWindowDisabled = disabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        // Favourite and lyrics changes reuse onPlayModeChanged as the signal to refresh.
        this.favorite = favorite;
        notifyModeChanged();
    }

    public boolean isShowLyrics() {
        return showLyrics;
    }

    public void setShowLyrics(boolean showLyrics) {
        this.showLyrics = showLyrics;
        notifyModeChanged();
    }

    // ---- control ----

    /** Replaces the list with the songs and plays the one at index. */
    public void playMusic(List<SongInfo> songs, int index) {
        // If the current song keeps its index in the new list, playAt sends no song-changed event
        // but still restarts the song from the beginning.
        setPlayList(songs);
        playAt(index);
    }

    /** Plays the current song: resumes it when paused, else starts it (or the first one). */
    public void playMusic() {
        play();
    }

    public void play() {
        // Buffering also goes to resume, where it only cancels a pending pause. Stopped, none and
        // error fall through to playAt, while a playing song is left as it is.
        if (state == STATE_PAUSED || state == STATE_BUFFERING) {
            resume();
        } else if (state != STATE_PLAYING && state != STATE_BUFFERING) {
            // A current index of -1 starts at 0; on an empty list playAt returns without doing
            // anything.
            playAt(currentIndex < 0 ? 0 : currentIndex);
        }
    }

    /** Replaces the list with the songs and plays the first. */
    public void playSongs(List<SongInfo> songs) {
        playMusic(songs, 0);
    }

    public void play(String songId) {
        playById(songId);
    }

    /** Plays the listed song with the id; a paused current song resumes. */
    public void playById(String songId) {
        int index = indexOf(songId);
        if (index < 0) {
            return;
        }
        // On the current song, paused or buffering resumes and playing does nothing. A different
        // song, or the current one after a stop or an error (for example after its url arrived),
        // is started by playAt.
        if (index == currentIndex && (state == STATE_PAUSED || state == STATE_BUFFERING)) {
            resume();
        } else if (index != currentIndex || (state != STATE_PLAYING && state != STATE_BUFFERING)) {
            playAt(index);
        }
    }

    public void playSongById(String songId) {
        playById(songId);
    }

    public void playMusicById(String songId) {
        playById(songId);
    }

    /** The song's url is ready: it becomes the current one and plays. */
    public void markPlaying(String songId) {
        playById(songId);
    }

    public void updateCurrentSong(String songId) {
        playById(songId);
    }

    public void pause() {
        // A MediaPlayer cannot pause before it is prepared, so a pause during buffering is only
        // recorded; pausing in any other state does nothing.
        if (mediaPlayer != null && state == STATE_BUFFERING) {
            pauseRequested = true;
        } else if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void pauseMusic() {
        pause();
    }

    public void resume() {
        // Clearing the flag first means a pause and then a resume during buffering end with the
        // song playing.
        pauseRequested = false;
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void stop() {
        releasePlayer();
        // Only an active state moves to stopped, so a second stop, or a stop with nothing loaded,
        // notifies no one.
        if (state != STATE_NONE && state != STATE_STOPPED) {
            setState(STATE_STOPPED);
        }
    }

    public void stopMusic() {
        stop();
    }

    /** Seeks the current song to ms. */
    public void seekTo(int ms) {
        // Seeks made while buffering are dropped.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            mediaPlayer.seekTo(ms);
        }
    }

    public void skipToNext() {
        // The list does not wrap at its end; with an index of -1 this starts the first song.
        if (currentIndex + 1 < playList.size()) {
            playAt(currentIndex + 1);
        }
    }

    public void skipToPrevious() {
        if (currentIndex > 0) {
            playAt(currentIndex - 1);
        }
    }

    // ---- internals ----

    private int indexOf(String songId) {
        if (TextUtils.isEmpty(songId)) {
            return -1;
        }
        for (int i = 0; i < playList.size(); i++) {
            if (songId.equals(playList.get(i).getSongId())) {
                return i;
            }
        }
        return -1;
    }

    private void playAt(int index) {
        // An out-of-range index leaves the current player and state untouched.
        if (index < 0 || index >= playList.size()) {
            return;
        }
        // Freeing the old player first keeps only one MediaPlayer alive, and its late callbacks
        // fail the identity checks below.
        releasePlayer();
        // Worked out before currentIndex is overwritten.
        boolean changed = index != currentIndex;
        currentIndex = index;
        final SongInfo song = playList.get(index);
        if (changed) {
            notifySongChanged(song);
        }
        if (TextUtils.isEmpty(song.getSongUrl())) {
            // The url is fetched separately; the song plays once markPlaying/playById is called again.
            fail(song, -1, "no song url");
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            // A bad url or data source throws here and ends in the error state without any
            // buffering.
            player.setDataSource(song.getSongUrl());
        } catch (Exception e) {
            releasePlayer();
            fail(song, -1, e.getMessage());
            return;
        }
        // Drops a prepared event from a player that a newer playAt has already replaced.
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            for (MusicPlayListener l : listeners) {
                l.onSongPrepared(song);
                l.onSongReady(song);
                l.onPlayerPrepared();
            }
            // Applies a pause that was asked for during buffering: the song stays prepared but
            // does not start.
            if (pauseRequested) {
                pauseRequested = false;
                setState(STATE_PAUSED);
                return;
            }
            mp.start();
            setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            // The player is kept but the state is stopped, so getDuration returns 0; the next song
            // does not start on its own.
            setState(STATE_STOPPED);
            for (MusicPlayListener l : listeners) {
                l.onPlayComplete();
                l.onPlayCompletion(song);
                l.onPlayCompleted(song);
                l.onCompleted();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                releasePlayer();
                fail(song, what, "media error " + what + "/" + extra);
            }
            return true;
        });
        // Clears a pause left over from the previous song before this one buffers.
        pauseRequested = false;
        setState(STATE_BUFFERING);
        player.prepareAsync();
    }

    private void releasePlayer() {
        // The field is cleared first, so callbacks raised while stopping see the player as stale.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }

    private void fail(SongInfo song, int code, String msg) {
        // Listeners get the error state and then onSongLoadFailed and onError.
        setState(STATE_ERROR);
        for (MusicPlayListener l : listeners) {
            l.onSongLoadFailed(song);
            l.onError(code, msg);
        }
    }

    private void setState(int newState) {
        // Off the main thread the change is posted to it, so getState still returns the old value
        // until the posted call runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> setState(newState));
            return;
        }
        // Every state, including error, also raises onSongStateChanged and onLiveStatusNotify when
        // a current song exists.
        state = newState;
        SongInfo song = getCurrentSongInfo();
        for (MusicPlayListener l : listeners) {
            switch (newState) {
                case STATE_PLAYING:
                    l.onPlayStart();
                    l.onPlayerStart();
                    // With no current song, start is reported through onPlayerStartWithoutSong in
                    // place of the song variants.
                    if (song != null) {
                        l.onPlayerStart(song);
                        l.onSongPlay(song);
                    } else {
                        l.onPlayerStartWithoutSong();
                    }
                    l.onMusicStarted();
                    break;
                case STATE_PAUSED:
                    l.onPlayPause();
                    l.onPlayerPause();
                    l.onPlayPaused();
                    l.onMusicPaused();
                    break;
                case STATE_STOPPED:
                    l.onPlayStop();
                    l.onPlayerStop();
                    l.onPlayStopped();
                    l.onMusicStopped();
                    break;
                case STATE_BUFFERING:
                    l.onBuffering();
                    break;
                default:
                    break;
            }
            if (song != null) {
                l.onSongStateChanged(song);
                l.onLiveStatusNotify(song);
            }
        }
    }

    private void notifySongChanged(SongInfo song) {
        // Fired only from playAt, and only when the index actually changes.
        for (MusicPlayListener l : listeners) {
            l.onSongChanged();
            l.onSongChanged(song);
            l.onMusicSwitch(song);
            l.onMusicSwitched(song);
        }
    }

    private void notifyModeChanged() {
        // Also used for favourite and lyrics changes, not only for list changes.
        for (MusicPlayListener l : listeners) {
            l.onPlayModeChanged();
        }
    }
}
