/*
 * Does double arithmetic through BigDecimal built from String.valueOf, so each operand is taken at
 * its shortest decimal form rather than its exact binary value; sum(0.1, 0.2) thus gives 0.3. NaN
 * or infinite inputs make the BigDecimal constructor throw NumberFormatException.
 */
package chart.util;

import java.math.BigDecimal;

/**
 * 浮点型运算处理封装
 * 解决四则运算中的float,double可能的丢失精度问题
 */
public class DecimalMath {

	/**
	 * 如果除不尽，则四舍五入至指定精度
	 * 
	 * @return 两个数相除的结果
	 */
	public static double divide2(double dividend, double divisor, int scale) {
		BigDecimal imenator = new BigDecimal(String.valueOf(dividend));
		BigDecimal denominator = new BigDecimal(String.valueOf(divisor));
		// Rounds half up at scale decimal places, and a zero divisor throws ArithmeticException;
		// divide2(1, 3, 4) gives 0.3333.
		return imenator.divide(denominator, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 保留指定小数位数
	 *
	 * @param v     需要四舍五入的数字
	 * @param scale 小数点后保留几位
	 * @return 四舍五入后的结果
	 */
	public static double round(double v, int scale) {
		BigDecimal b = new BigDecimal(String.valueOf(v));
		// Because the value is read from its string form, round(2.345, 2) gives 2.35.
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 多个数相加
	 *
	 * @param v 需要相加的数
	 * @return 相加的结果
	 */
	public static double sum(double... v) {
		if (v == null || v.length == 0) {
			return 0;
		}
		BigDecimal bigDecimal = new BigDecimal(0);
		for (double aV : v) {
			bigDecimal = bigDecimal.add(new BigDecimal(String.valueOf(aV)));

		}

		return bigDecimal.doubleValue();
	}

	/**
	 * 两个数相减
	 *
	 * @param sminuend 被减数
	 * @param minus    减数
	 * @return 两个数相减的结果
	 */
	public static double subtract2(double sminuend, double minus) {
		BigDecimal bd1 = new BigDecimal(String.valueOf(sminuend));
		BigDecimal bd2 = new BigDecimal(String.valueOf(minus));
		return bd1.subtract(bd2).doubleValue();
	}

	public static double multiply2(double sminuend, double minus) {
		BigDecimal bd1 = new BigDecimal(String.valueOf(sminuend));
		BigDecimal bd2 = new BigDecimal(String.valueOf(minus));
		return bd1.multiply(bd2).doubleValue();
	}

	public static String formatFixed(double value, int precision) {
		// Keeps trailing zeros: formatFixed(1.5, 2) returns "1.50".
		return new BigDecimal(String.valueOf(value)).setScale(precision, BigDecimal.ROUND_HALF_UP).toString();
	}

}
