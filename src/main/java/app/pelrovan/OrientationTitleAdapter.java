/*
 * Shows one static title row in a RecyclerView: it always reports a single item, inflates the
 * title layout and binds nothing, so the row shows only what the layout itself defines.
 */
package app.pelrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;

public class OrientationTitleAdapter extends RecyclerView.Adapter<OrientationTitleAdapter.TitleViewHolder> {


    @Override
    public OrientationTitleAdapter.TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView itself.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orientations_content_top_title, parent,false));
    }


    @Override
    public void onBindViewHolder(OrientationTitleAdapter.TitleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
