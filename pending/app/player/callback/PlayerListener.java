/*
 * Merges TrackEventListener and SongEventListener into one type with no methods of its own.
 */
package app.player.callback;

public interface PlayerListener extends TrackEventListener, SongEventListener {
}
