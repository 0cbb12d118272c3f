package util;

import android.graphics.Typeface;
import android.widget.TextView;

/** Active (selected, bold) or inactive state of a tab-like text button. */
public final class TextStateHelper {

    private TextStateHelper() {
    }

    public static void setState(TextView view, boolean active) {
        if (view == null) return;
        view.setSelected(active);
        view.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
