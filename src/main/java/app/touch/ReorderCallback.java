/*
 * ItemTouchHelper callback for drag-only reordering. Long-press dragging and swiping are off, so
 * drags begin only where the caller starts them on the helper. Items below minPosition cannot be
 * dragged, and nothing can be dropped among them. Each move step goes to a ReorderAdapter, the end
 * of a drag reports the drop position, and a ReorderViewHolder is told when its drag starts and
 * ends.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ReorderCallback extends ItemTouchHelper.Callback {

    public int minPosition = 0;

    public ReorderCallback(int minPosition) {
        this.minPosition = minPosition;
    }

    public void setMinPosition(int minPosition) {
        this.minPosition = minPosition;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With minPosition 2, items 0 and 1 get no movement flags and stay fixed.
        if (viewHolder.getAdapterPosition() >= minPosition) {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Refusing targets below minPosition keeps dragged items from passing the fixed ones.
        if (target.getAdapterPosition() < minPosition) {
            return false;
        }

        if (recyclerView.getAdapter() instanceof ReorderAdapter) {
            ((ReorderAdapter) recyclerView.getAdapter()).
                    onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (recyclerView.getAdapter() instanceof ReorderAdapter) {
            // This runs after the drag ends, so position is where the item was dropped.
            int position = viewHolder.getAdapterPosition();
            ((ReorderAdapter) recyclerView.getAdapter()).onItemDropped(position);
        }

        if (viewHolder instanceof ReorderViewHolder) {
            ((ReorderViewHolder) viewHolder).onItemCleared();
        }

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, marks the holder selected; the end is reported
        // through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ReorderViewHolder) {
                ((ReorderViewHolder) viewHolder).onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }
}
