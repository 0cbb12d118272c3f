/*
 * Callback type that receives a song event as a RefreshLayout value.
 */
package app.player.callback;

import playback.RefreshLayout;

public interface SongEventListener {
    void onSongEvent(RefreshLayout event);


}
