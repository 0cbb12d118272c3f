package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.nortevio.silver.R;

/**
 * Puts a text on the clipboard and tells the user it was copied.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    /** Nothing happens for a null context; a null text copies an empty string. */
    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText("label", text == null ? "" : text));
        Toast.makeText(context, R.string.viewpoint_copy_success, Toast.LENGTH_SHORT).show();
    }
}
