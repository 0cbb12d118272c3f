// Stand-in for SVGAPlayer-Android (JitPack only, not served): utils.SVGARect, a rectangle in the
// animation's view box units.
package com.opensource.svgaplayer.utils;

public class SVGARect {

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
