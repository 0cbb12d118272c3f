package recycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderBinder {

    /**
     * Binds holder to the data at position.
     */
    void bindViewHolder(RecyclerView.p_2 holder, int position);

}
