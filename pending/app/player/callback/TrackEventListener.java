/*
 * Callback type that receives a track event as a RefreshLayout value.
 */
package app.player.callback;

import playback.RefreshLayout;

public interface TrackEventListener {

    /**
     * track event
     */
    void onTrackEvent(RefreshLayout event);
}
