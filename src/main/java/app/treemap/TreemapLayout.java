package app.treemap;

/**
 * The strategy interface for laying out treemap items.
 * @see SquarifiedLayout
 */
public abstract class TreemapLayout {

    public abstract void layout(TreemapItem[] items, Rect2 bounds);

    /**
     * Helper method for sorting treemap items by their sizes.
     * Returns a copy of the given array, sorted in descending order.
     */
    public TreemapItem[] sortBySize(TreemapItem[] items) {
        // Works on a copy, so the caller's array order is never changed. Empty and one-element
        // arrays come back as copies.
        int n = items.length;
        TreemapItem[] sorted = new TreemapItem[n];
        System.arraycopy(items, 0, sorted, 0, items.length);

        boolean unsorted = true;
        // Bubble sort, descending. It swaps only on a strict less-than, so items of equal size
        // keep their relative order.
        while (unsorted) {
            unsorted = false;
            for (int i = 0; i < n - 1; i++) {
                if (sorted[i].getSize() < sorted[i + 1].getSize()) {
                    TreemapItem temp = sorted[i];
                    sorted[i] = sorted[i + 1];
                    sorted[i + 1] = temp;
                    unsorted = true;
                }
            }
        }

        return sorted;
    }

    /**
     * Helper method for laying out treemap items in a linear fashion
     * (from left to right or top to bottom).
     * This method modifies the bounds of the given items.
     *
     * <p>Note: the orientation parameter controls the layout of the <i>children</i>,
     * not the way in which the row will get filled.
     *
     * @param items the items to lay out.
     * @param rowStart the first item to layout.
     * @param rowEnd the last item to layout.
     * @param rowBounds the row's bounds.
     * @param orientation 0 to layout the children top to bottom, otherwise left to right.
     * @param rev nonzero if the children should be laid out in reverse order (right to left or bottom to top).
     */
    public static void layoutRow(TreemapItem[] items, int rowStart, int rowEnd, Rect2 rowBounds, int orientation, int rev) {
        // Divides the row along one axis in proportion to size. If the sizes sum to zero, each
        // share is 0/0 and the bounds become NaN.
        double rowSize = sumSizes(items, rowStart, rowEnd);
        boolean vert = orientation == 0;
        // Running fraction of the row already used, from 0 up to 1.
        double orthoValue = 0;
        for (int i = rowStart; i <= rowEnd; i++) {
            Rect2 bounds = new Rect2();
            // Indices past the end of the array are skipped, so rowEnd may exceed items.length -
            // 1.
            if (i < items.length) {
                double wh = items[i].getSize() / rowSize;
                if (vert) {
                    bounds.x = rowBounds.x;
                    bounds.width = rowBounds.width;
                    if (rev == 0) {
                        bounds.y = rowBounds.y + rowBounds.height * orthoValue;
                    } else {
                        // Reverse order places each item from the far edge. For height 100 and
                        // sizes 3 and 1, the first item spans y 25 to 100 and the second y 0 to
                        // 25, instead of 0 to 75 and 75 to 100.
                        bounds.y = rowBounds.y + rowBounds.height * (1.0 - orthoValue - wh);
                    }
                    bounds.height = rowBounds.height * wh;
                } else {
                    if (rev == 0) {
                        bounds.x = rowBounds.x + rowBounds.width * orthoValue;
                    } else {
                        bounds.x = rowBounds.x + rowBounds.width * (1.0 - orthoValue - wh);
                    }
                    bounds.width = rowBounds.width * wh;
                    bounds.y = rowBounds.y;
                    bounds.height = rowBounds.height;
                }
                // A new Rect2 is made for each item, so items never share a bounds object.
                items[i].setBounds(bounds);
                orthoValue += wh;
            }
        }
    }

    /** Returns the sum of the sizes of the given items (from start to end). */
    public static double sumSizes(TreemapItem[] items, int start, int end) {
       double sum = 0;
       for (int i = start; i <= end; i++) {
          // Same bounds check as layoutRow, so both methods accept the same out-of-range end
          // index.
          if (i <= (items.length - 1)) {
             sum += items[i].getSize();
          }
       }
       return sum;
    }
}
