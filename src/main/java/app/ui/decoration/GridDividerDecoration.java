/*
 * Draws a divider drawable to the right of and below every visible child of a RecyclerView, and
 * reserves matching space in each item's offsets. Under a GridLayoutManager, space is left out for
 * items in the last column or last row, judged only from position, span count and item count.
 * Other layout managers get both offsets for every item. Drawing does not consult those checks, so
 * dividers are painted beside every child.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider ;

    public GridDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.divider);
    }

    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The cast assumes the children carry RecyclerView layout params. The margins extend
            // the divider past the child's own edges.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            // The horizontal divider starts just under the bottom margin and is as tall as the
            // drawable's minimum height.
            int bottom = top + divider.getMinimumHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getRight() + params.rightMargin;
            // The vertical divider sits right after the right margin and spans the child's full
            // height, including the top and bottom margins.
            int right = left + divider.getIntrinsicWidth();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public boolean isLastRow(int pos, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            // Counts the items after pos; fewer than a full span means pos is taken as the last
            // row. With 9 items and 3 spans, pos 6 leaves 2 and is last, while pos 5 leaves 3 and
            // is not. This needs an attached adapter.
            int leftItemCount = itemCount -pos -1;
            if(  leftItemCount < spanCount){
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isLastColumn(int pos, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // With 3 spans, positions 2, 5 and 8 end their rows. A span count of 1 makes every
            // item last.
            if( (pos +1)%spanCount ==0){
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);

        int dividerWidth = divider.getIntrinsicWidth();
        int dividerHeight = divider.getIntrinsicHeight();

        if (isLastColumn(itemPosition, parent)) {
            // item position is the last column - set offset to 0
            dividerWidth = 0;
        }
        if (isLastRow(itemPosition, parent)) {
            // item position is the last row - set offset to 0
            dividerHeight = 0;
        }
        // Offsets go only on the right and bottom, so the left and top of each item get no space.
        outRect.set(0, 0, dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }
}
