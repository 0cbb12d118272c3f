/*
 * Supplies the three layout managers that TripleLayoutManagerHolder builds in its constructor: the
 * first scrolls horizontally, and the second and third keep LinearLayoutManager's default vertical
 * orientation.
 */
package app.pelrovan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerFactory extends TripleLayoutManagerHolder {

    public LinearLayoutManagerFactory(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager createThirdManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.LayoutManager createSecondManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Runs from the superclass constructor, before this class's own constructor body finishes.
     */
    @Override
    public RecyclerView.LayoutManager createFirstManager(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        return manager;
    }
}
