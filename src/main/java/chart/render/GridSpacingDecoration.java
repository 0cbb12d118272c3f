/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager, which the code
 * casts to without checking. Each item's column and row come from the span size lookup, and the
 * horizontal gap is split across columns so that adjacent columns together always leave the same
 * gap. The vertical flag chooses between two offset layouts: one that also insets the outer edges,
 * and one that leaves them flush.
 */
package chart.render;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  /**
   * Order is left, top, right, bottom; only the averages of left with right and of top with bottom
   * are used.
   */
  public int[] spacing = new int[4];
  public boolean includeEdge = false;
  public boolean vertical;

  public GridSpacingDecoration(int space) {
    this(space, false);
  }

  public GridSpacingDecoration(int space, boolean vertical) {
    this(space, space, space, space, vertical);
  }

  public GridSpacingDecoration(int left, int top, int right, int bottom,boolean vertical) {
    spacing[0] = left;
    spacing[1] = top;
    spacing[2] = right;
    spacing[3] = bottom;
    this.vertical = vertical;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int column;
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
    int spanCount = layoutManager.getSpanCount();
    int count = parent.getAdapter().getItemCount();
    // The span group of the last item is the last row, used to decide whether this item sits in
    // it.
    int totalRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(count - 1, spanCount);
    boolean lastRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount)
            == totalRow;
    int size = lookup.getSpanSize(position);
    column = lookup.getSpanIndex(position, spanCount);

    // Items spanning every column get no offsets unless includeEdge, which defaults to false.
    if (size == spanCount && !includeEdge) {
      outRect.set(0, 0, 0, 0);
    } else {
      // Integer division: left 10 and right 20 give hspace 15.
      int hspace = (spacing[0] + spacing[2]) / 2;
      int vspace = (spacing[1] + spacing[3]) / 2;
      if (vertical) {
        outRect.top = vspace;
        if (lastRow) {
          outRect.bottom = vspace;
        }
        // Example hspace 12, spanCount 3: columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12, so
        // each inner gap is 12 and both outer edges get 12.
        outRect.left = hspace - column * hspace / spanCount;
        outRect.right = (column + 1) * hspace / spanCount;
      } else {
        // Example hspace 12, spanCount 3: left 0, 4, 8 and right 8, 4, 0, so inner gaps are 12 and
        // the outer edges are flush.
        outRect.left = column * hspace / spanCount;
        outRect.right = hspace - (column + 1) * hspace / spanCount;
        // Rows are separated by a bottom inset on all rows but the last; this branch sets no top
        // inset.
        if (!lastRow) {
          outRect.bottom = vspace;
        }
      }
    }
  }
}
