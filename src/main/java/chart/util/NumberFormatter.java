/*
 * Formats numbers for display, returning "--" for NaN or infinite values. formatVolume parses any
 * object through parseNumber, then scales by powers of ten thousand with the matching unit suffix.
 */
package chart.util;

/**
 * 数字格式化
 */
public class NumberFormatter {

	/**
	 * double 格式化，保留两位小数
	 * @param v 内容
	 */
	public static String formatDouble(double v) {
		if (isInvalid(v)) {
			return "--";
		}
		String format = "%." + 2 + "f";
		// String.format uses the default locale, so the decimal separator follows the device.
		return String.format(format, v);
	}

	/**
	 * 总手数完全格式化
	 */
	public static String formatVolume(Object data) {
		double decimal = parseNumber(data);

		if (isInvalid(decimal)) {
			return "--";
		}

		if (decimal > 999_999_999_999d) {
			return formatDouble(decimal / 1_000_000_000_000d) + "万亿";
		}

		if (decimal > 99_999_999) {
			return formatDouble(decimal / 100_000_000) + "亿";
		}

		// Example: 123456 gives 123456 / 10000 = 12.3456, shown as "12.35万"; values of 9999 or
		// less, and all negatives, fall through to a truncating int cast.
		if (decimal > 9_999) {
			return formatDouble(decimal / 10_000) + "万";
		}

		return String.valueOf((int) decimal);
	}


	// region Helpers
	public static double parseNumber(Object data) {
		String stringValue = toStringSafe(data);

		double number = Double.NaN;

		// null and empty input count as 0, while unparsable text stays NaN and shows as "--".
		if (isEmpty(stringValue)) number = 0;
		else {
			try {
				number = Double.parseDouble(stringValue);
			} catch (Exception ignored) {
				// ignore exception
			}
		}
		return number;
	}

	public static String toStringSafe(Object o) {
		if (o == null) {
			return "";
		}
		return String.valueOf(o);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0 || "".equals(s);
	}

	public static boolean isInvalid(double number) {
		return Double.isNaN(number) || Double.isInfinite(number);
	}

	// endregion
}
