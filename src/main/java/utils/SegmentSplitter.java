package utils;

/**
 * Splits a line segment {x1, y1, x2, y2} where it crosses a horizontal level y = threshold.
 */
public final class SegmentSplitter {

    private SegmentSplitter() {
    }

    /** The two pieces of a split segment, each as {x1, y1, x2, y2}. */
    public static final class SplitResult {
        public final float[] first;
        public final float[] second;

        public SplitResult(float[] first, float[] second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * The piece from the start to the crossing and the piece from the crossing to the end. A flat
     * segment (y1 == y2) is cut at its middle.
     */
    public static SplitResult split(float[] pts, float threshold) {
        float x1 = pts[0], y1 = pts[1], x2 = pts[2], y2 = pts[3];
        float x;
        float y;
        if (y1 == y2) {
            x = (x1 + x2) / 2f;
            y = y1;
        } else {
            float t = (threshold - y1) / (y2 - y1);
            t = Math.max(0f, Math.min(1f, t));
            x = x1 + (x2 - x1) * t;
            y = y1 + (y2 - y1) * t;
        }
        return new SplitResult(new float[]{x1, y1, x, y}, new float[]{x, y, x2, y2});
    }
}
