/*
 * Maps the sign of a figure to a quote colour resource, and formats a stock's price, change and
 * change rate as display text. The three formatters read the stock through QuoteUtils and return
 * NumberUtils.EMPTY while there is no last trade, so a stock without a quotation shows blanks.
 */
package com.lorneza;

import android.content.Context;

import com.lorneza.data.Stock;
import com.lorneza.trade.R;
import com.lorneza.trade.util.NumberUtils;

/**
 * Colours and texts of rising and falling figures: red up, green down, grey flat. The colours are
 * resource ids, for SkinManager.getColor.
 */
public class ColorUtils {

    public static int getColorByValue(Context context, float value) {
        // Zero and NaN fail both comparisons and get grey; for example, 0.5 gives red and -0.5
        // gives green.
        if (value > 0) {
            return R.color.common_quote_red;
        } else if (value < 0) {
            return R.color.common_quote_green;
        }
        return R.color.common_quote_gray;
    }

    /**
     * Gives the same id as getColorByValue; getWindColor below does the same.
     */
    public static int getColorRes(Context context, float value) {
        return getColorByValue(context, value);
    }

    public static int getWindColor(Context context, float value) {
        return getColorByValue(context, value);
    }

    public static String formatPrice(Stock stock) {
        // A null stock also gives a last price of 0, so returning here keeps
        // stock.getDecimalBitNum from being called on null.
        if (QuoteUtils.getLastPrice(stock) == 0) {
            return NumberUtils.EMPTY;
        }
        return NumberUtils.format(QuoteUtils.getPrice(stock), stock.getDecimalBitNum());
    }

    public static String formatChange(Stock stock) {
        if (QuoteUtils.getLastPrice(stock) == 0) {
            return NumberUtils.EMPTY;
        }
        double change = QuoteUtils.getChange(stock);
        // Only positive changes get "+"; for example, a last price of 10.5 on a previous close of
        // 10 gives 0.5, shown as "+" and the number at the stock's decimals.
        return (change > 0 ? "+" : "") + NumberUtils.format(change, stock.getDecimalBitNum());
    }

    public static String formatRate(Stock stock) {
        // A previous close of 0 would make the division infinite, so a blank is returned instead.
        if (QuoteUtils.getLastPrice(stock) == 0 || stock.statistics == null || stock.statistics.preClosePrice == 0) {
            return NumberUtils.EMPTY;
        }
        // For example, a change of 0.5 on a previous close of 10 gives 5, shown as "+", the number
        // at two decimals, then "%".
        double rate = QuoteUtils.getChange(stock) / stock.statistics.preClosePrice * 100;
        return (rate > 0 ? "+" : "") + NumberUtils.format(rate, 2) + "%";
    }
}
