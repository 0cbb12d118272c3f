/*
 * Formats numbers for display, mostly by scaling them into units of 万 (10^4), 亿 (10^8) and 万亿
 * (10^12) and adding the unit as a suffix. Most methods choose the unit by comparing the magnitude
 * against these thresholds and pass the scaled value to DecimalUtils.formatScale or
 * NumberFormatUtil.formatDecimal. String inputs have every minus sign removed, are parsed, and get
 * the sign added back in front. The DecimalFormat fields are shared static instances used by every
 * call.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import chart.util2.DecimalUtils;
import app.format.NumberFormatUtil;

public class NumberFormatUtils {

    /**
     * Patterns made of "#" drop trailing zeros, so format4 turns 1.5 into "1.5". Patterns made of
     * "0" keep them, so twoDecimalFormat turns 1.5 into "1.50".
     */
    public static DecimalFormat format4 = new DecimalFormat("#.####");
    public static DecimalFormat format2 = new DecimalFormat("#.##");
    private static DecimalFormat format1 = new DecimalFormat("#.#");
    public static DecimalFormat wholeFormat = new DecimalFormat("#");
    public static DecimalFormat percentFormat = new DecimalFormat("#.##");
    public static DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    /**
     * This pattern groups thousands with two fixed decimals: 1234567.891 becomes "1,234,567.89".
     */
    public static DecimalFormat groupedFormat = new DecimalFormat(",##0.00");
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    public static String formatWithWan(double number, int precision) {
        // The unit is chosen by absolute value, so negatives scale like positives: -25000 becomes
        // -2.5 before the 万 suffix is added.
        if (Math.abs(number) < 10000) {
            return DecimalUtils.formatScale(number, precision);
        } else if (Math.abs(number) < 100000000) {
            return DecimalUtils.formatScale((number / Double.valueOf(10000)), precision) + "万";
        } else {
            return DecimalUtils.formatScale((number / Double.valueOf(100000000)), precision) + "亿";
        }
    }

    public static String formatWithYi(double size, int precision) {
        // The value is always expressed in 亿 whatever its size, so 50000000 is formatted as 0.5亿.
        return DecimalUtils.formatScale( size / Double.valueOf(100000000), precision) + "亿";
    }

    public static String formatCount(double count) {
        if (Math.abs(count) < 10000) {
            return DecimalUtils. formatScale(count, 2);
        } else if (Math.abs(count) < 100000000) {
            String mc = DecimalUtils. formatScale((count / Double.valueOf(10000D)), 2);
            return mc + "万";
        } else {
            String yc = DecimalUtils. formatScale((count / Double.valueOf(100000000D)), 2);
            return yc + "亿";
        }
    }

    public static String formatWhole(float size) {
        return wholeFormat.format(size);
    }

    public static String formatWhole(double size) {
        return wholeFormat.format(size);
    }

    public static String formatPlayCount(long counts) {
        StringBuilder sb = new StringBuilder();
        if (counts < 10000) {
            sb.append(DecimalUtils.formatScale(counts, 0));
        } else if (counts < 100000000) {
            // Integer division splits off the whole 万 and the remainder: 123456 gives 12 + 3456 ×
            // 0.0001 = 12.3456, which is formatted to one decimal with 万. Negative counts never
            // reach this branch, because they are below 10000.
            sb.append(DecimalUtils.formatScale(((double) (counts / 10000) + (double) (counts % 10000) * 0.0001), 1)).append("万");
        } else {
            sb.append(DecimalUtils.formatScale(((double) (counts / 100000000) + (double) (counts % 100000000) * 0.00000001), 1)).append("亿");
        }
        return sb.toString();
    }

    public static String formatPlayTimes(long times) {
        StringBuilder playtimes = new StringBuilder();
        if (times < 10000) {
            // This applies the same split as formatPlayCount and adds the play-count suffix to
            // each unit.
            playtimes.append(DecimalUtils.formatScale(times, 0)).append("次播放");
        } else if (times < 100000000) {
            playtimes.append(DecimalUtils.formatScale(
                    ((double) (times / 10000) + (double) (times % 10000) * 0.0001), 1)).append("万次播放");
        } else {
            playtimes.append(DecimalUtils.formatScale((double) (times / 100000000) +
                    (double) (times % 100000000) * 0.00000001, 1)).append("亿次播放");
        }
        return playtimes.toString();
    }

    public static String format2Decimals(float value) {
        return twoDecimalFormat.format(value);
    }

    public static String format2DecimalsNoNegZero(float value) {
        String result = twoDecimalFormat.format(value);
        // Small negatives such as -0.001 format as "-0.00" and are shown as "0.00" instead.
        if ("-0.00".equals(result)) {
            return "0.00";
        }
        return result;
    }

    /**
     * The number, with its sign, goes in result[0] and the unit in result[1], so the two can be
     * styled apart: -123456789 gives "-1.23" and "亿". Null gives "- -" and an empty unit.
     */
    public static String[] splitUnitParts(Double valueVolume) {
        String unit = "";
        String[] result = new String[2];
        if (valueVolume == null) {
            result[0] = "- -";
            result[1] = unit;
            return result;
        }
        boolean isMInus = false;
        if (valueVolume < 0) {
            valueVolume = Math.abs(valueVolume);
            isMInus = true;
        }
        if (valueVolume < 10000) {
            result[0] = (isMInus ? "-" : unit) + DecimalUtils.formatScale(valueVolume, 2);
            result[1] = unit;
        } else if (valueVolume < 100000000) {
            result[0] = (isMInus ? "-" : unit) + DecimalUtils.formatScale(valueVolume / 10000D, 2);
            result[1] = "万";
        } else if (valueVolume < 1000000000000D) {
            result[0] = (isMInus ? "-" : unit) + DecimalUtils.formatScale(valueVolume / 100000000D, 2);
            result[1] = "亿";
        } else {
            result[0] = (isMInus ? "-" : unit) + DecimalUtils.formatScale(valueVolume / 1000000000000D, 2);
            result[1] = "万亿";
        }
        return result;
    }


    public static String formatPercentString(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return "";
        }
        // Any '-' anywhere marks the value as negative. The input is a fraction and is multiplied
        // by 100, so "0.1234" gives "12.34%" and "-0.05" gives "-5%". Text that does not parse
        // gives "".
        boolean isMinus = percent.contains("-");
        percent = percent.replace("-", "");
        Double valuePercent = null;
        try {
            valuePercent = Double.valueOf(percent);
        } catch (Exception e) {
            return "";
        }

        return (isMinus ? "-" : "") + percentFormat.format(valuePercent * 100) + "%";
    }



    /**
     * 亿、万 归一
     * 有正负号
     */
    public static String formatSignedCount(double count) {
        // A negative value recurses on its absolute value and gets a '-' in front, so the unit is
        // chosen by magnitude.
        if(count<0){
            return "-" + formatSignedCount(Math.abs(count));
        }else if (count < 10000) {
            return DecimalUtils.formatScale(count, 2);
        } else if (count < 100000000) {
            return DecimalUtils.formatScale((count / Double.valueOf(10000D)), 2) + "万";
        } else {
            return DecimalUtils. formatScale((count / Double.valueOf(100000000D)), 2) + "亿";
        }
    }



    public static String formatByType(String value, String type) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        boolean isMinus = value.contains("-");
        value = value.replace("-", "");
        Double valueDou = null;
        try {
            valueDou = Double.valueOf(value);
        } catch (Exception e) {
            return "";
        }
        String result = "";
        // "p2" treats the value as already a percentage, with no ×100. "ps4" keeps up to four
        // decimals. "f2" rounds to two decimals and then scales to 万 or 亿. Any other type leaves
        // the result "".
        switch (type) {
            case "p2":
                result = (isMinus ? "-" : "") + percentFormat.format(valueDou) + "%";
                break;
            case "ps4":
                result = (isMinus ? "-" : "") + format4.format(valueDou);
                break;
            case "f2":
                Double formatDou = Double.valueOf(format2.format(valueDou));
                // formatDou is never negative here, because the minus signs were stripped earlier,
                // so the sign comes only from isMinus.
                result = (isMinus ? "-" : "") + formatSignedCount(formatDou);
                break;
        }
        return result;
    }

    public static String formatCountInt(double count) {
        // Below 10000 no decimals are shown. Every negative value lands in this branch, so
        // negatives are never scaled.
        if (count < 10000) {
            return DecimalUtils.formatScale(count, 0);
        } else if (count < 100000000) {
            return DecimalUtils. formatScale((count / Double.valueOf(10000D)), 2) + "万";
        } else {
            return DecimalUtils.formatScale((count / Double.valueOf(100000000D)), 2) + "亿";
        }
    }

    /**
     * formatCountInt for a count the server sends as text. Text that is not a number is shown as
     * it is; null shows as "--".
     */
    public static String formatCountInt(String count) {
        if (count == null) {
            return "--";
        }
        try {
            // The text is trimmed and parsed: " 25000 " is formatted as 25000.0, giving a 万 amount
            // with two decimals.
            return formatCountInt(Double.parseDouble(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * Unlike formatCount there is no absolute value, so every negative number stays unscaled with
     * two decimals.
     */
    public static String formatCompact(double count) {
        if (count < 10000) {
            return DecimalUtils. formatScale(count, 2);
        } else if (count < 100000000) {
            return DecimalUtils.formatScale((count / Double.valueOf(10000D)), 2) + "万";
        } else {
            return DecimalUtils.formatScale((count / Double.valueOf(100000000D)), 2) + "亿";
        }
    }

    /**
     * 亿、万 归一
     * 两位小数
     * 有正负号
     */
    public static String formatSignedCompact(Double valueVolume) {
        // The same thresholds and signs as splitUnitParts, with the number and unit joined into
        // one string.
        if (valueVolume == null) {
            return "- -";
        }
        boolean isMInus = false;
        if (valueVolume < 0) {
            valueVolume = Math.abs(valueVolume);
            isMInus = true;
        }
        if (valueVolume < 10000) {
            return (isMInus ? "-" : "") + DecimalUtils.formatScale(valueVolume, 2);
        } else if (valueVolume < 100000000) {
            return (isMInus ? "-" : "") + DecimalUtils.formatScale(valueVolume / 10000D, 2) + "万";
        } else if (valueVolume < 1000000000000D) {
            return (isMInus ? "-" : "") + DecimalUtils.formatScale(valueVolume / 100000000D, 2) + "亿";
        } else {
            return (isMInus ? "-" : "") + DecimalUtils.formatScale(valueVolume / 1000000000000D, 2) + "万亿";
        }
    }

    public static String formatCountDefault(double count) {
        return formatCountUnit(count, 2);
    }

    public static String formatCountUnit(double count, int precision) {
        String result = "";
        // Zero returns a bare "0", with no decimals at the requested precision.
        if (count == 0) {
            return "0";
        } else if (count < 10000) {
            result = NumberFormatUtil.formatDecimal(count, false, precision);
        } else if (count < 100000000) {

            // Every sub-branch formats count / 10000 with 万, so any count from 10^4 up to 10^8
            // reads, for example, 1234567 as 123.4567 at the given precision.
            int c = (int) count;
            if ((c / 10000000) != 0) {
                result = NumberFormatUtil.formatDecimal((count / 10000D), false, precision) + "万";
            } else {
                if ((c / 1000000) != 0) {
                    result = NumberFormatUtil.formatDecimal((count / 10000D), false, precision) + "万";
                } else {
                    result = NumberFormatUtil.formatDecimal(count / 10000D, false, precision) + "万";
                }
            }
        } else {

            result = NumberFormatUtil.formatDecimal((count / 100000000), false, precision) + "亿";
        }
        return result;
    }

    public static Double roundHalfUp(double value, int scale) {
        // Building the BigDecimal from the string form rounds the printed decimal rather than the
        // binary double. 2.675 at scale 2 gives 2.68, whereas new BigDecimal(2.675) would hold
        // 2.67499… and give 2.67.
        BigDecimal decimal = new BigDecimal(String.valueOf(value));
        return decimal.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String formatFixed(double value, int digit) {
        return DecimalUtils.formatScale(value, digit);
    }

    public static String formatAdaptive(double value, int digit) {
        // Only values below 10000 use the requested digits. The 万, 亿 and 万亿 cases always show two
        // decimals.
        if (value < 10000) {
            return DecimalUtils.formatScale(value, digit);
        } else if (value < 100000000) {
            return DecimalUtils. formatScale(value / 10000D, 2) + "万";
        } else if (value < 1000000000000D) {
            return DecimalUtils.formatScale(value / 100000000D, 2) + "亿";
        } else {
            return DecimalUtils.formatScale(value / 1000000000000D, 2) + "万亿";
        }
    }


    public static String formatGrouped(double value) {
        return groupedFormat.format(value);
    }

    public static String formatThreeDecimals(double value) {
        return threeDecimalFormat.format(value);
    }

    public static String formatRoundedWithZeros(double value) {
        // NaN is shown as "0.00". Math.round rounds halves upward, so 2.5 gives "3.00" and -2.5
        // gives "-2.00".
        if(Double.isNaN(value)){
            value=0;
        }
        return Math.round(value) + ".00";
    }



    /** An amount in 万/亿 with two decimals (e.g. 1234567.0 gives "123.46万"); null gives "--". */
    public static String formatAmount(Double amount) {
        return hp.NumberFormatKtKt.formatAmount(amount, false, "--");
    }
}
