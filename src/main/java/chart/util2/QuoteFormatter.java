/*
 * Turns quote numbers into display strings and colors. Volumes are scaled to 万 or 亿 with an
 * optional unit; changes, percentages and amplitude are signed and formatted; rise, fall and flat
 * colors come from ChartTheme.current. Numbers are rendered by DecimalUtils.formatScale, and a
 * zero divisor or price gives "--" or "0.00%". Small helpers classify codes as index or individual
 * and detect the bj and AHZSECTOR markets.
 */
package chart.util2;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.data.Stock;

import theme.ChartTheme;

/**
 * 格式化工具类
 */
public class QuoteFormatter {

        /**
         * 成交量格式化
         * @param volume 成交量
         * @param digit 保留的小数位数
         * @param unit 单位
         * @return 格式化结果
         */
        public static String formatVolume(double volume, int digit, String unit) {
            // Zero, negative and NaN volumes all show as "0" plus the unit.
            if (volume <= 0 || Double.isNaN(volume)) {
                return "0" + unit;
            }
            if ("手".equals(unit)) {
                volume /= 100;
            }
            StringBuffer buffer;
            String str;
            // Below 10000 the volume shows without decimals. Below 100000000 it is divided by
            // 10000 and suffixed 万; above that it is divided by 100000000 and suffixed 亿. With
            // unit "", 123456 becomes 12.3456 at digit places plus 万. With unit 手 it is first
            // divided to 1234.56 and shows with no decimals.
            if (volume < 10000) {
                str = DecimalUtils.formatScale(volume, 0);
                buffer = new StringBuffer(str);
            } else if (volume < 100000000) {
                str = DecimalUtils.formatScale(volume / 10000, digit);
                buffer = new StringBuffer(str);
                buffer.append("万");
            } else {
                str = DecimalUtils.formatScale(volume / 100000000, digit);
                buffer = new StringBuffer(str);
                buffer.append("亿");
            }
            return buffer.append(unit).toString();
        }

    public static String formatVolumeHand(double volume, int digit, boolean showUnit) {
        String unit = "";
        if (showUnit) {
            unit = "手";
        }
        return formatVolume(volume, digit, unit);
    }

    public static String formatChange(double change, boolean showZero, int digit) {
        // With showZero false, an exact 0 becomes "--". Positives get an explicit "+", and
        // negatives keep the minus from formatScale.
        if (!showZero && change == 0) {
            return "--";
        }
        if (change > 0) {
            return "+" + DecimalUtils.formatScale(change, digit);
        } else {
            return DecimalUtils.formatScale(change, digit);
        }
    }

    public static String formatAmplitudeDefault(QuoteData quoteData, float prevClose) {
        return formatAmplitude(quoteData, prevClose, 2);
    }

    public static String formatAmplitude(QuoteData quoteData, float prevClose, int digit) {
        if (prevClose == 0) {
            return "--";
        }
        // Range as a percent of prevClose: high 11, low 10 and prevClose 10 give 10 before
        // formatting.
        float amp = (quoteData.high - quoteData.low) / prevClose * 100;
        StringBuffer buffer = new StringBuffer(DecimalUtils.formatScale(amp, digit));
        return buffer.append("%").toString();
    }

    public static QuotationType quotationTypeOf(String subCode) {
        // The code is lowercased so the prefixes match in any case; a null subCode throws.
        String code = subCode.toLowerCase();
        if (/**A股**/code.startsWith("sh000") ||
                code.startsWith("sz399") ||
                /**港股大盘**/code.startsWith("hkindex") ||
                /**港股恒生系列**/code.startsWith("hkidx") ||
                /**美股**/code.startsWith("nasidx") ||
                /**AH指数**/code.startsWith("ahzsector")) {
            return QuotationType.INDEX;
        }
        return QuotationType.INDIVIDUAL;
    }

    /**
     * 两个报价比较涨跌状态
     *
     * @param price     价格
     * @param prevClose 前收盘
     * @return 涨跌对应的颜色
     */
    public static int compareChangeState(float price, float prevClose) {
        return trendColor(price - prevClose);
    }

    public static String formatPercent(double molecular, double denominator) {
        if (denominator == 0) return "--";
        double ret = molecular * 100 / denominator;
        return DecimalUtils.formatScale(ret, 2) + "%";
    }

    public static float changeRate(float price, float prevClose) {
        // Both prices must be nonzero; otherwise 0 is returned without calling DecimalUtils.
        if (price != 0 && prevClose != 0) {
            return (float) DecimalUtils.subtractExact(price, prevClose);
        }
        return 0;
    }

    public static String formatChangePercentDefault(float price, float prevClose) {
        return formatChangePercent(price, prevClose, 2);
    }

    public static String formatChangePercent(float price, float prevClose, int digit) {
        // Only a strictly higher price gets "+". Price 10.5 over prevClose 10 gives 5, formatted
        // with a leading plus. A zero price or prevClose yields the literal "0.00%" whatever digit
        // is.
        if (price != 0 && prevClose != 0) {
            if (price > prevClose) {
                return "+" + DecimalUtils.formatScale((price - prevClose) / prevClose * 100, digit) + "%";
            }
            return DecimalUtils.formatScale((price - prevClose) / prevClose * 100, digit) + "%";
        }
        return "0.00%";
    }


    public static String formatCloseChange(QuoteData quoteData, float prevClose, int digit) {
        return formatChangePercent(quoteData.close, prevClose, digit);
    }

    public static String formatChangePercentNoSign(float price, float prevClose, int digit) {
        if (price != 0 && prevClose != 0) {
            if (price > prevClose) {
                return DecimalUtils.formatScale((price - prevClose) / prevClose * 100, digit) + "%";
            }
            return DecimalUtils.formatScale((price - prevClose) / prevClose * 100, digit) + "%";
        }
        return "0.00%";
    }

    public static int trendColor(float change) {
        // ChartTheme.current is read on every call, so a theme switch shows in the next lookup.
        if (change < 0) {
            return ChartTheme.current.common.fallColor;
        } else if (change > 0) {
            return ChartTheme.current.common.riseColor;
        }
        return ChartTheme.current.common.equalColor;
    }

    public static boolean isBjMarket(Stock stock) {
        return stock != null && "bj".equalsIgnoreCase(stock.market);
    }


    public static boolean isAhZsectorCategory(CategoryInfo baseInfo) {
        return baseInfo != null && "AHZSECTOR".equalsIgnoreCase(baseInfo.getMarket());
    }

}
