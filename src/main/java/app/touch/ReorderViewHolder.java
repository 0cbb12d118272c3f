/*
 * Lets a view holder react when its drag starts and ends.
 */
package app.touch;

public interface ReorderViewHolder {
    void onItemSelected();
    void onItemCleared();
}
