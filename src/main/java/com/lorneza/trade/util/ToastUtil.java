package com.lorneza.trade.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts of the trade pages: plain ones, ones on a given background and ones with an icon
 * above the text. Nothing is shown for a null context or an empty message.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * The message in white on the given background drawable; centred on the screen when center
     * is true, else at the toast's usual place.
     */
    public static void show(Context context, int backgroundRes, String message, boolean center) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        TextView textView = createTextView(context, message);
        textView.setBackgroundResource(backgroundRes);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /** The message under the given icon, on a dark translucent box in the middle of the screen. */
    public static void showIconToast(Context context, int iconRes, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        TextView textView = createTextView(context, message);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        textView.setCompoundDrawablePadding(dp(context, 8));
        textView.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showSuccess(Context context, String message) {
        showCentered(context, message);
    }

    public static void showSuccessToast(Context context, String message) {
        showCentered(context, message);
    }

    public static void showFailure(Context context, String message) {
        showCentered(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        showCentered(context, message);
    }

    private static void showCentered(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        TextView textView = createTextView(context, message);
        textView.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static TextView createTextView(Context context, String message) {
        TextView textView = new TextView(context.getApplicationContext());
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int h = dp(context, 16);
        int v = dp(context, 10);
        textView.setPadding(h, v, h, v);
        return textView;
    }

    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
