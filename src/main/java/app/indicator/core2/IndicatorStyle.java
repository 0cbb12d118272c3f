/*
 * Contract for a style: colors, default and custom periods, and names, with setters that replace
 * the custom periods and colors.
 */
package app.indicator.core2;

/**
 * 新指标配置接口
 */
public interface IndicatorStyle {

    // 指标颜色
    int[] getColors();

    // 指标周期
    int[] getPeriods();

    // 自定义周期
    int[] getCustomPeriods();

    void setCustomPeriods(int[] periods);

    void setColors(int[] colors);

    // 指标名称
    String[] getNames();
}
