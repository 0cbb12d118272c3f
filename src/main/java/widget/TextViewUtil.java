package widget;

import android.widget.TextView;

/**
 * TextView helpers.
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** The most lines the view shows (its maxLines; Integer.MAX_VALUE when unlimited). */
    public static int getLineLimit(TextView textView) {
        return textView.getMaxLines();
    }
}
