package wg;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * One frame of a flying like bubble: which bitmap, where its top-left corner is, how large it is
 * drawn and how opaque (0-255).
 */
public class FlyItem {
    public Bitmap bitmap;
    public PointF position = new PointF();
    public float scale = 1f;
    public int alpha = 255;

    public FlyItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
