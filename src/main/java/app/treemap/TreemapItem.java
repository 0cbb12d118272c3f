package app.treemap;

/**
 * This interface represents a single item in a treemap.
 */
public interface TreemapItem {

    /** Sets the bounds of the rendering area of this item. */
    public void setBounds(Rect2 b);

    /** Returns the size of this item. */
    public double getSize();
}
