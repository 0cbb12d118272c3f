/*
 * Callback for a view whose selected index string changes; it gets the previous and current
 * values. DEFAULT only logs both values at debug level.
 */
package chart.gesture;

import android.util.Log;
import android.view.View;

public interface OnIndexChangedListener {

    void onIndexChanged(View view, String previousIndex, String currentIndex);

    public static final OnIndexChangedListener DEFAULT = new OnIndexChangedListener() {
        @Override
        public void onIndexChanged(View view, String previousIndex, String currentIndex) {
            Log.d("OnIndexChangedListener", "===previousIndex: " + previousIndex + ", currentIndex: " + currentIndex);
        }
    };

}
