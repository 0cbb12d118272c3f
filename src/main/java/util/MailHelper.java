package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Copies a mail address the web page hands over to the clipboard and tells the user.
 */
public class MailHelper {

    private MailHelper() {
    }

    /**
     * Nothing is copied for a null context or an empty address.
     */
    public static void copy(Context context, String mail) {
        if (context == null || TextUtils.isEmpty(mail)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText("mail", mail));
        Toast.makeText(context, "邮箱地址复制成功", Toast.LENGTH_SHORT).show();
    }
}
