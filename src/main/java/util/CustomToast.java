/*
 * Builds a centred, long-showing toast whose view is a padded white 14sp TextView, with the given
 * background when there is one; the constructor prepares it and show() displays it.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A centred toast with its own background (e.g. R.drawable.custom_toast_bg) and white text. */
public class CustomToast {

    private final Toast toast;

    public CustomToast(Context context, String message, Drawable background) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        // 12dp in pixels for this display, e.g. 36 at density 3, applied on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        // A null background leaves the TextView's default.
        if (background != null) {
            text.setBackground(background);
        }
        toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        toast.show();
    }
}
