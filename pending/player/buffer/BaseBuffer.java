/*
 * Abstract base for playback buffers; it adds nothing to the interface.
 */
package player.buffer;

public abstract class BaseBuffer implements PlaybackBuffer {
}
