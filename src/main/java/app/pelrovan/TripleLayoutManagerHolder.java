/*
 * Abstract holder that builds three RecyclerView layout managers from one Context while it is
 * constructed and hands them out through getters; subclasses choose each manager's type and
 * settings.
 */
package app.pelrovan;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TripleLayoutManagerHolder {

    public RecyclerView.LayoutManager firstManager;

    public RecyclerView.LayoutManager secondManager;

    public RecyclerView.LayoutManager thirdManager;

    /**
     * The same Context goes to each create method in the order first, second, third; because this
     * runs in the superclass constructor, overrides cannot use fields that the subclass sets.
     */
    public TripleLayoutManagerHolder(Context context) {
        initFirstManager(context);
        initSecondManager(context);
        initThirdManager(context);
    }

    public final void initThirdManager(Context context) {
        thirdManager = createThirdManager(context);
    }

    public final void initSecondManager(Context context) {
        secondManager = createSecondManager(context);
    }

    /**
     * Not final, unlike the other two init methods, so a subclass may override it and the
     * constructor will call that override.
     */
    public void initFirstManager(Context context) {
        firstManager = createFirstManager(context);
    }

    public RecyclerView.LayoutManager getThirdManager() {
        return thirdManager;
    }

    public RecyclerView.LayoutManager getSecondManager() {
        return secondManager;
    }

    public RecyclerView.LayoutManager getFirstManager() {
        return firstManager;
    }

    public abstract RecyclerView.LayoutManager createThirdManager(Context context);

    public abstract RecyclerView.LayoutManager createSecondManager(Context context);

    public abstract RecyclerView.LayoutManager createFirstManager(Context context);
}
