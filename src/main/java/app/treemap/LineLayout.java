package app.treemap;

/**
 * This class provides the line-based layout method used by other layouts.
 */
public abstract class LineLayout extends TreemapLayout {

	/** Layout the items in a row. */
	public static void layoutLine(TreemapItem[] items, int from, int to, Rect2 bounds)
	{
		// We layout the children of this node on a line, each of
		// which will have a length scaled by its size value,
		// but whose width is identical to that of this node.

		boolean horizontal = bounds.width > bounds.height;
		// A bounds that is wider than tall lays items left to right. A square or taller bounds
		// lays them top to bottom. The order is never reversed.
		TreemapLayout.layoutRow(items, from, to, bounds,
				horizontal ? 1 : 0, 0);
	}
}
