/*
 * Follows an ImageView's foreground and background drawables down to their bitmaps. Nulls are
 * skipped at each step, and drawables that are not BitmapDrawable instances are ignored. Each
 * bitmap reached is checked for being already recycled.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRecycler {
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // the bitmap is not recycled here
            }
        }
    }

    public static void recycleBitmapDrawable(BitmapDrawable d) {
        if (d != null) {
            recycleBitmap(d.getBitmap());
        }
    }

    public static void recycleDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            recycleBitmapDrawable((BitmapDrawable) drawable);
        }
    }

    public static void recycleImageView(ImageView iv) {
        if (iv != null) {
            // Both the drawable and the background are visited, so a bitmap set as either one is
            // reached.
            recycleDrawable(iv.getDrawable());
            recycleDrawable(iv.getBackground());
        }
    }
}
