/*
 * Row holder for the wheel adapter. setItemHeight forces full width and a fixed height, creating
 * layout params when the view has none, and returns the holder for chaining.
 */
package widget.wheel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class WheelViewHolder extends RecyclerView.ViewHolder {

    public WheelViewHolder(View itemView) {
        super(itemView);
    }

    public final WheelViewHolder setItemHeight(int height) {
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.getLayoutParams().height = height;
        }
        return this;
    }
}
