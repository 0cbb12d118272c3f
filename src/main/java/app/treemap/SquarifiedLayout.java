package app.treemap;

/**
 * Squarified treemap layout.
 */
public class SquarifiedLayout extends TreemapLayout {

    @Override
    public void layout(TreemapItem[] items, Rect2 bounds) {
        // Sorts a copy, largest first. The bounds are still set on the caller's item objects,
        // since both arrays hold the same objects.
        TreemapItem[] sorted = sortBySize(items);
        int from = 0;
        int to = items.length - 1;

        squarify(sorted, from, to, bounds);
    }

    public void squarify(TreemapItem[] items, int from, int to, Rect2 rowBounds)
    {
        if (from > to) {
            return;
        }
        else if ((to - from) < 2) {
            LineLayout.layoutLine(items, from, to, rowBounds);
            return;
        }

        double x = rowBounds.x;
        double y = rowBounds.y;
        double w = rowBounds.width;
        double h = rowBounds.height;

        // figure out the separator in which to split the item list

        double total = totalSize(items, from, to);
        double rowFactor = items[from].getSize() / total;
        int end = from;

        // A bounds taller than wide gets a full-width strip along the top. Otherwise it gets a
        // full-height strip on the left.
        if (w < h)
        {
            // the next row will run from left to right

            double row = rowFactor;

            for (; end < to; end++)
            {
                double worstRatio1 = worstRatio(h, w, rowFactor, row);
                double row2 = row + items[end + 1].getSize() / total;
                double worstRatio2 = worstRatio(h, w, rowFactor, row2);
                // The strip stops growing at the first item that makes its worst aspect ratio
                // larger.
                if (worstRatio2 > worstRatio1) break;
                row = row2;
            }

            double rh = h * row; // new height
            LineLayout.layoutLine(items, from, end, new Rect2(x, y, w, rh));

            // Now, we recursively process all the remaining children,
            // filling the rest of this row.

            Rect2 newRect = new Rect2(x, y + rh, w, h * (1.0 - row));
            // The rest of the bounds, below the strip, is filled recursively with the remaining
            // items.
            squarify(items, end + 1, to, newRect);
        }
        else
        {
            // the next row will run from top to bottom

            double row = rowFactor;

            for (; end < to; end++)
            {
                double worstRatio1 = worstRatio(w, h, rowFactor, row);
                double row2 = row + items[end + 1].getSize() / total;
                double worstRatio2 = worstRatio(w, h, rowFactor, row2);
                if (worstRatio2 > worstRatio1) break;
                row = row2;
            }

            double rw = w * row; // new width
            LineLayout.layoutLine(items, from, end, new Rect2(x, y, rw, h));

            // Now, we recursively process remaining items,
            // filling the rest of this row.

            Rect2 newRect = new Rect2(x + rw, y, w * (1.0 - row), h);
            // The rest of the bounds, right of the strip, is filled recursively with the remaining
            // items.
            squarify(items, end + 1, to, newRect);
        }
    }

    /**
     * Folds the ratio so that it is always at least 1. Then 1 means square and larger means more
     * elongated.
     */
    public final double worstRatio (double w, double h, double rf, double row)
    {
        double ratio1 = aspectRatio(w, h, rf, row);
        if (ratio1 < 1) {
            return 1.0 / ratio1;
        }
        return ratio1;
    }

    /**
     * Equals w*row*row/(h*rf). For w=4, h=2, rf=0.5 and row=0.5, this is 2/2 = 1.
     */
    public final double aspectRatio (double w, double h, double rf, double row)
    {
        double dim1 = w * row;
        double dim2 = h * rf / row;
        return dim1 / dim2;
    }

    /**
     * No bounds check here: from and to must both be valid indices.
     */
    public final double totalSize(TreemapItem[] items, int from, int to) {
        double sum = 0;
        for (int i = from; i <= to; i++) {
            sum += items[i].getSize();
        }
        return sum;
    }
}
