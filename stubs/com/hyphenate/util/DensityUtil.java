// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// dp to px conversion.
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
