/*
 * Static helpers that turn Hong Kong and US index quotes into change colors and format money
 * amounts as short strings. Each color method subtracts the previous close from either the current
 * price or the opening price. It passes the difference, as a float, to
 * NumberFormatUtils.getChangeColor along with the application instance.
 */
package app.quote;

import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.ngt.quotation.data.USIndex;
import com.soltetec.newstar.module.NBApplication;

import format.NumberFormatUtils;

public class IndexUtils {

    public static int getHkChangeColor(HKIndex hkIndex) {
        // A price of zero or below counts as no quote and yields the color for a zero change. A
        // null index throws here, unlike the open variants, which check for null.
        if (hkIndex.price > 0) {
            float value = (float) (hkIndex.price - hkIndex.preClose);
            return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), value);
        }
        return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), 0f);
    }

    public static int getHkOpenChangeColor(HKIndex hkIndex) {
        if (hkIndex != null) {
            float value = (float) (hkIndex.open - hkIndex.preClose);
            return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), value);
        }

        return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), 0f);
    }

    public static int getUsChangeColor(USIndex usIndex) {
        if (usIndex.price > 0) {
            float value = (float) (usIndex.price - usIndex.preClose);
            return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), value);
        }
        return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), 0f);
    }

    public static int getUsOpenChangeColor(USIndex usIndex) {
        if (usIndex != null) {
            float value = (float) (usIndex.open - usIndex.preClose);
            return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), value);
        }

        return NumberFormatUtils.getChangeColor(NBApplication.getInstance(), 0f);
    }

    public static String formatAmount(Double amount) {
        String amountStr;
        // A null amount throws NullPointerException on unboxing. Below 10,000, decimals shrink as
        // the amount grows: 50 gets 2, 350 gets 1 and 2500 gets 0.
        if (amount.doubleValue() <= 0) {
            amountStr = "--";
        } else if (amount.doubleValue() < 10000) {
            if ((int) (amount.doubleValue() / 1000) != 0) {
                amountStr = NumberFormatUtils.formatNumber(amount, true, 0);
            } else if ((int) (amount / 100.0d) != 0) {
                amountStr = NumberFormatUtils.formatNumber(amount, true, 1);
            } else {
                amountStr = NumberFormatUtils.formatNumber(amount, true, 2);
            }
        } else if (amount < 100000000) {
            // Here the amount is divided by 10,000 and suffixed with 万. For example, 12,345,678
            // becomes 1234.5678 with 0 decimals, while 5,000,000 and 250,000 keep 2.
            if ((int) (amount / 10000000.0d) != 0) {
                amountStr = NumberFormatUtils.formatNumber(amount / 10000, true, 0) + "万";
            } else if ((int) (amount / 1000000.0d) != 0) {
                amountStr = NumberFormatUtils.formatNumber(amount / 10000, true, 2) + "万";
            } else {
                amountStr = NumberFormatUtils.formatNumber(amount / 10000, true, 2) + "万";
            }
        } else {
            // From 100,000,000 up, the amount is shown in units of 亿 with 2 decimals; for example,
            // 300,000,000 is passed on as 3.
            amountStr = NumberFormatUtils.formatNumber(amount / 100000000.0d, true, 2) + "亿";
        }
        return amountStr;
    }

}
