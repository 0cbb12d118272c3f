// Stand-in for HorizontalRefreshLayout (xiao.free; not served by any registry): the view shown at an
// edge while the content is pulled sideways.
package xiao.free.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    /** A drag starts at dragPosition (HorizontalRefreshLayout.START or END). */
    void onStart(int dragPosition, View refreshHead);

    void onDragging(float distance, float percent, View refreshHead);

    void onReadyToRelease(View refreshHead);

    View getView(ViewGroup container);

    void onRefreshing(View refreshHead);
}
