/*
 * Fades an AppBarLayout's background in as content scrolls. setBackgroundColor installs a
 * ColorDrawable that starts fully transparent, and setBackgroundAlpha is then fed each offset and
 * scales that drawable's alpha between 0 and 255.
 */
package app.util2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarUtils {

    public static void setBackgroundColor(AppBarLayout appBar, int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        //由于AppBar背景色透明无法设置背景渐变效果，这里给AppBar设置背景，且透明度为0
        appBar.setBackground(colorDrawable);
        colorDrawable.setAlpha(0);
    }

    /**
     * @param appbarLayout    appbarLayout
     * @param verticalOffset  缩放监听值
     * @param minDistanceDppx 向上滑动多少距离背景完全不透明
     */
    public static void setBackgroundAlpha(AppBarLayout appbarLayout, int verticalOffset, float minDistanceDppx) {
        Drawable drawable = appbarLayout.getBackground();
        if (verticalOffset < minDistanceDppx) {
            // Alpha grows in a straight line with the offset. An offset of 50 with a distance of
            // 100 gives (int)(0.5 * 255) = 127, and at or past the distance the else branch fixes
            // it at 255.
            int alpha = (int) ((verticalOffset / minDistanceDppx) * 255);
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        } else if (drawable != null) {
            drawable.setAlpha(255);
        }
    }
}
