/*
 * Supplies a view count and builds the view at each index given a parent.
 */
package app.pool;

import android.view.View;

public interface ViewFactory<T> {
    int getCount();
    View getView(int index, View parent);
}
