/*
 * Mutable rectangle given by its x, y position and its width and height as doubles; the
 * no-argument form is the unit square at the origin, and toString prints all four values.
 */
package app.treemap;

/**
 * A rectangle with double-precision position and size.
 */
public class Rect2 {

    public double x;
    public double y;
    public double width;
    public double height;

    public Rect2() {
        this(0, 0, 1, 1);
    }

    public Rect2(double x, double y, double w, double h) {
        set(x, y, w, h);
    }

    public void set(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    @Override
    public String toString() {
        return "Rect: x=" + x + ", y=" + y + ", w=" + width + ", h=" + height;
    }
}
