/*
 * Maps the sign of a price change to a quote color: positive to the red resource, negative to
 * green and zero to a neutral color. The color comes either straight from resources or through a
 * fragment's getThemeColor, so skinned colors apply.
 */
package app.util2;

import android.content.Context;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;

public class ColorUtils {

    // 根据涨跌获取价格颜色
    public static int getPriceColor(Context context, Double price) {
        // price is a boxed Double, so a null argument throws NullPointerException when it is
        // unboxed here.
        if (price > 0) {
            return context.getResources().getColor(R.color.common_quote_red);
        } else if (price < 0) {
            return context.getResources().getColor(R.color.common_quote_green);
        } else {
            return context.getResources().getColor(com.nortevio.silver.R.color.fd_module_price_black);
        }
    }

    /**
     * NBBaseFragment 里面都有最新的皮肤相关颜色的 getThemeColor 方法
     */
    public static int getFragmentPriceColor(NBBaseFragment fragment, Double price) {
        if (price > 0) {
            return fragment.getThemeColor(R.color.common_quote_red);
        } else if (price < 0) {
            return fragment.getThemeColor(R.color.common_quote_green);
        } else {
            return fragment.getThemeColor(R.color.common_quote_gray);
        }
    }

    /**
     * NBLazyFragment 里面都有最新的皮肤相关颜色的 getThemeColor 方法
     */
    public static int getLazyFragmentPriceColor(NBLazyFragment fragment, float price) {
        if (price > 0) {
            return fragment.getThemeColor(R.color.common_quote_red);
        } else if (price < 0) {
            return fragment.getThemeColor(R.color.common_quote_green);
        } else {
            // Zero falls back to the price-black resource, not the gray one getFragmentPriceColor
            // uses. NaN also lands here, since both comparisons are false.
            return fragment.getThemeColor(com.nortevio.silver.R.color.fd_module_price_black);
        }
    }
}
