/*
 * Receives each step of a drag and the final drop position.
 */
package app.touch;

public interface ReorderAdapter {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemDropped(int toPosition);
}
