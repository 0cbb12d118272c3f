/*
 * Sets per-item offsets for a grid RecyclerView so that neighbouring columns and rows are
 * separated by spacing pixels. The outer left and right edges and the top of the first row get no
 * offset. Each item's column is derived from position % spanCount.
 */
package chart3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;


    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * Carries state from one call to the next; the middle-item branch taken depends only on the
     * item's position.
     */
    public boolean pendingLeft = false;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Worked example: width 1000, spacing 10 and spanCount 3 give spacingMax 20, totalSpacing
        // 980 and rightOrLeft 333 - 326 = 7. Column 0 gets right 7, column 1 gets left 3 and right
        // 3, and column 2 gets left 7, so every gap is 10.
        float spacingMax = spacing * (spanCount - 1);
        float totalSpacing = parent.getWidth() - spacingMax;
        //剩下的间距
        int rightOrLeft = (parent.getWidth() / spanCount) - (int) (totalSpacing / spanCount);
        // The column comes from the layout position, so the offsets line up only when every item
        // takes exactly one span and rows fill in order.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Only rows after the first get a top offset, which makes each vertical gap equal to
        // spacing.
        if (position < spanCount) {  //first row
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = rightOrLeft;
            pendingLeft = true;
        } else if ((position + 1) % spanCount == 0) {
            pendingLeft = false;
            outRect.right = 0;
            outRect.left = rightOrLeft;
        } else if (position % spanCount == 1) {
            pendingLeft = false;
            outRect.left = spacing - rightOrLeft;
            if ((position + 2) % spanCount == 0) {// if the next one is the last one in the row
                outRect.right = spacing - rightOrLeft;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((position + 2) % spanCount == 0) {
            pendingLeft = false;
            outRect.left = spacing / 2;
            outRect.right = spacing - rightOrLeft;
        } else {
            pendingLeft = false;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

        outRect.bottom = 0;

    }

}
