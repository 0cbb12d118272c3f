package grayscale;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Shows a view (a window's decor view for a whole screen) in grey, for days of mourning.
 */
public final class GrayscaleHelper {

    private GrayscaleHelper() {
    }

    /** Draws the view without colour when grayscale is true, else in its own colours. */
    public static void apply(View view, boolean grayscale) {
        if (view == null) {
            return;
        }
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else if (view.getLayerType() == View.LAYER_TYPE_HARDWARE) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
