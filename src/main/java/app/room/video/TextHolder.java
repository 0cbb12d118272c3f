/*
 * Mutable holder for a single string, set at construction and publicly writable.
 */
package app.room.video;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
