package app.treemap;

/**
 * A basic implementation of the TreemapItem interface.
 */
public class Leaf implements TreemapItem {

    public double size;
    public Rect2 bounds;

    /**
     * The default leaf has size 1.
     */
    public Leaf() {
        this(1, 0);
    }

    /**
     * The dummy argument is never read.
     */
    public Leaf(double size, int dummy) {
        this.size = size;
        bounds = new Rect2();
    }

    /** Sets this item's area on the treemap. */
    @Override
    public void setBounds(Rect2 bounds) {
        // The given rectangle is stored by reference, not copied.
        this.bounds = bounds;
    }

    /** Returns this item's area on the treemap. */
    public Rect2 getBounds() {
        return bounds;
    }

    /** Sets this item's size. */
    public void setSize(double size) {
        this.size = size;
    }

    /** Returns this item's size. */
    @Override
    public double getSize() {
        return size;
    }
}
