package com.soltetec.newstar.base.support.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the children of a DynamicLinearLayout: one view per item, built by getView.
 */
public abstract class DynamicAdapter<T> {

    private final List<T> items;

    public DynamicAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(ViewGroup parent, int position, T item);
}
