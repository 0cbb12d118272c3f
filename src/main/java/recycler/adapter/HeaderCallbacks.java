/*
 * Callbacks that build and bind the view holder for HeaderAdapter's extra item.
 */
package recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface HeaderCallbacks<VH extends RecyclerView.ViewHolder> {

    @NonNull
    VH createHeader(@NonNull ViewGroup parent, int viewType);

    void bindHeader(@NonNull VH holder, int position);
}
