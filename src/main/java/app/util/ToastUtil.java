/*
 * Shows short, centred messages in a custom white-text TextView built on the application context.
 * getToast creates one static Toast lazily, and showToast and its Context overloads reuse it,
 * ignoring the context argument. showNewToast cancels that shared instance and stores a fresh one,
 * which later showToast calls then reuse.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.compat.ToastCompat;
import app.util.DensityUtils;
import app.router.AppHelper;

import com.soltetec.newstar.base.R;

public class ToastUtil {

    /**
     * Written by both getToast and showNewToast; volatile makes a replacement stored by one thread
     * visible to others.
     */
    public static volatile Toast toast;

    public static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(AppHelper.getApplication(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }

    public static void showToast(String content) {
        try {
            showCustomToast(getToast(), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shared toast as showToast(String); the context is not kept, the toast is built on the
     * application context, so a finishing activity can pass itself.
     */
    public static void show(Context context, String content) {
        showToast(content);
    }

    public static void showToast(Context context, String content) {
        showToast(content);
    }

    public static void showCustomToast(Toast toast, String content) {
        // A new TextView is built for each message and set as the toast's view, replacing the
        // previous one on a reused toast; padding is 14dp horizontally and 5dp vertically.
        TextView textView = new TextView(AppHelper.getApplication());
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        int hPadding = DensityUtils.dp2px(14);
        int vPadding = DensityUtils.dp2px(5);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_toast_bg_round);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        ToastCompat.show(toast);
    }

    public static void showNewToast(String content) {
        // Cancelling hides any message still showing before the field is pointed at the new toast.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        try {
            toast = Toast.makeText(AppHelper.getApplication(), "", Toast.LENGTH_SHORT);
            showCustomToast(toast, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
