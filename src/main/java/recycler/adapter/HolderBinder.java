/*
 * Binds data for a list position into an existing view holder.
 */
package recycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderBinder {

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

}
