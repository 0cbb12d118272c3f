/*
 * EventBus message carrying the newly chosen text size seek bar position.
 */
package app.textsize;

public class TextSizeChangedEvent {
	public int progress;

	public TextSizeChangedEvent(int progress) {
		this.progress = progress;
	}
}
