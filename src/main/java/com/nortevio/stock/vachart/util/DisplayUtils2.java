/*
 * Converts density-independent pixels to pixels and reads the default display's width in pixels.
 */
package com.nortevio.stock.vachart.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils2 {

  /**
   * The added 0.5 makes a later int cast round rather than truncate: 3dp at density 1.5 gives 4.5
   * + 0.5 = 5.0.
   */
  static public float dpToPx(Resources resources, float dp) {
    final float scale = resources.getDisplayMetrics().density;
    return (dp * scale + 0.5f);
  }

  public static int getScreenWidth(Context context) {
    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }
}
