package chart.util;

import java.text.DecimalFormat;

import chart.theme2.ChartTheme;

/**
 * 格式化工具
 */
public class ValueFormatter {
	
	/**
	 * 计算数值之差，如果参与计算的任何一个数值为0，则返回0
	 */
	public static float safeDiff(float lhs, float rhs) {
		// Zero is treated as a missing value, so any zero operand yields 0 rather than the real
		// difference.
		if (lhs == 0 || rhs == 0) {
			return 0;
		}
		return (float) DecimalMath.subtract2(lhs, rhs);
	}

	/**
	 * 计算两个数值相比，改变量的百分比
	 * @param change 改变量
	 * @param last 基础值
	 * @return 改变量的百分比
	 */
	public static String formatPercent(float change, float last) {
		if (change == 0 || last == 0) {
			return defaultPercent;
		}
		// Divides to 4 decimals, then scales by 100. Change 1 on last 3 gives 0.3333, then 33.33%.
		// DecimalFormat rounds half-even by default.
		double value = DecimalMath.multiply2(DecimalMath.divide2(change, last, percentVolume), 100);
		DecimalFormat df = new DecimalFormat("0.00");
		
		return df.format(value)+"%";
	}

	/**
	 * 格式化数值
	 * @param value 数值
	 * @param displayZero 是否显示0值，为false且value为0的时候，本函数返回"--"
	 * @param valueSize 显示小数点多少位
	 * @return 格式化后，需要显示的值
	 */
	public static String formatValue(float value, boolean displayZero, int valueSize) {
		if (!displayZero && value == 0) {
			return "--";
		}
		// The float is widened to double, so rounding works on its exact binary value.
		return DecimalMath.formatFixed(value, valueSize);
	}

	/**
	 * 返回改变量的值的显示颜色
	 * @param change 改变量
	 * @param last 基础值
	 * @return 红色或绿色
	 */
	public static int compareColor(float change, float last) {
		if (change < last) {
			return ChartTheme.light.base.fallColor;
		} else if (change > last) {
			return ChartTheme.light.base.riseColor;
		} else {
			return ChartTheme.light.base.neutralColor;
		}
	}

	private static final String defaultPercent = "0.00%";
	private static final int percentVolume = 4;

	/**
	 * Gives lhs's change relative to rhs, so 11 against 10 gives "10.00%".
	 */
	public static String formatChangeRate(float lhs, float rhs) {
		float change = safeDiff(lhs, rhs);
		return formatPercent(change, rhs);
	}
}
