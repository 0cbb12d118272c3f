package util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;

/** Price adjustment (复权) rules of the chart page. */
public final class FqHelper {

    private FqHelper() {
    }

    /** Adjustment applies to K-lines of individual stocks only (not indexes or plates). */
    public static boolean supportsFq(LineType lineType, CategoryInfo categoryInfo) {
        return lineType != null && categoryInfo != null
                && LineType.isKlineType(lineType) && categoryInfo.isIndividual();
    }

    /** The label of the adjustment button; "" (button hidden) for no adjustment. */
    public static String getFqLabel(Context context, FQType fqType) {
        return FqLabels.getFqTitle(fqType);
    }

    /** Dims (alpha < 1) or restores the activity's window behind a popup. */
    public static void setActivityAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }
}
