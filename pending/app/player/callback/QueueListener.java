package app.player.callback;

import playback.RefreshLayout;

import queue.SongQueue;

/**
 * 播放队列改变
 */
public interface QueueListener {
    /**
     * 播放队列改变
     */
    void onQueueChanged(RefreshLayout playerItem, SongQueue oldSongQueue, SongQueue newSongQueue);
}
