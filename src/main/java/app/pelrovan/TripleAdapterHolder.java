/*
 * Abstract holder that builds three RecyclerView adapters once, in its constructor, through create
 * methods that subclasses supply, then hands them out through getters.
 */
package app.pelrovan;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TripleAdapterHolder {

    public RecyclerView.Adapter firstAdapter;

    public RecyclerView.Adapter secondAdapter;

    public RecyclerView.Adapter thirdAdapter;

    /**
     * The create methods run from here in the order first, second, third, before a subclass's
     * field initializers and constructor body, so overrides must not depend on subclass state.
     */
    public TripleAdapterHolder() {
        initFirstAdapter();
        initSecondAdapter();
        initThirdAdapter();
    }

    public final void initThirdAdapter() {
        thirdAdapter = createThirdAdapter();
    }

    public final void initSecondAdapter() {
        secondAdapter = createSecondAdapter();
    }

    /**
     * Unlike the other two init methods this one is not final, so a subclass override is what the
     * constructor calls.
     */
    public void initFirstAdapter() {
        firstAdapter = createFirstAdapter();
    }

    public RecyclerView.Adapter getThirdAdapter() {
        return thirdAdapter;
    }

    public RecyclerView.Adapter getSecondAdapter() {
        return secondAdapter;
    }

    public RecyclerView.Adapter getFirstAdapter() {
        return firstAdapter;
    }

    public abstract RecyclerView.Adapter createThirdAdapter();

    public abstract RecyclerView.Adapter createSecondAdapter();

    public abstract RecyclerView.Adapter createFirstAdapter();
}
