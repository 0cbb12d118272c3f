/*
 * Paint subclass that can set a Porter-Duff transfer mode when constructed, ignores text locale
 * changes, and clamps any alpha to 0–255 before applying it.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.core.math.MathUtils;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are intentionally ignored
    @Override
    public void setTextLocales(android.os.LocaleList locales) {
    }

    @Override
    public void setAlpha(int a) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // Put the clamped alpha into the top byte of the current color
            int color = getColor();
            a = MathUtils.clamp(a, 0, 255);
            // Example: a=300 clamps to 255, so color 0x80112233 becomes 0xFF112233; a negative a
            // clamps to 0 and clears the top byte.
            color = (a << 24) | (color & 0x00FFFFFF);
            setColor(color);
        } else {
            // On R and later the platform setter receives the value already clamped.
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }
}
