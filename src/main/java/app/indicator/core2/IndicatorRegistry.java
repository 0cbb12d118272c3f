/*
 * Looks up indicators by name: configs maps eleven names to shared style instances, and
 * createCalculator builds a fresh calculator for twelve names. getOrCreateCalculator keeps
 * calculators in an LRU cache of 15, keyed by contract code and indicator name, so each contract
 * and indicator pair reuses one calculator until it is evicted. FAKE_AVG has a calculator but no
 * style entry, so isSupported rejects it. The DMI style comes from AdxIndicator, while its
 * calculator is DmiIndicator.
 */
package app.indicator.core2;

import com.google.common.collect.ImmutableMap;

import app.indicator.AvgIndicator;
import app.indicator.BiasIndicator;
import app.indicator.BollIndicator;
import app.indicator.CciIndicator;
import app.indicator.AdxIndicator;
import app.indicator.KdjIndicator;
import app.indicator.MacdIndicator;
import app.indicator.MaIndicator;
import app.indicator.RsiIndicator;
import app.indicator.VolumeIndicator;
import app.indicator.WrIndicator;
import indicator2.DmiIndicator;
import indicator2.SecondAvgIndicator;
import indicator2.WilliamsRIndicator;

import chart.util.LruCache2;

public class IndicatorRegistry {

    // 指标计算器缓存，最多保存15个
    public static LruCache2<String, IndicatorCalculator> calculatorCache = new LruCache2<>(15);

    // 各个指标配置
    public static ImmutableMap<String, IndicatorStyle> configs =
            new ImmutableMap.Builder<String, IndicatorStyle>()
                    .put("MA", MaIndicator.getInstance())
                    .put("BOLL", BollIndicator.getInstance())
                    .put("MACD", MacdIndicator.getInstance())
                    .put("KDJ", KdjIndicator.getInstance())
                    .put("RSI", RsiIndicator.getInstance())
                    .put("BIAS", BiasIndicator.getInstance())
                    .put("CCI", CciIndicator.getInstance())
                    .put("WR", WrIndicator.getInstance())
                    .put("DMI", AdxIndicator.getInstance())
                    .put("VOLUME", VolumeIndicator.getInstance())
                    .put("AVG", AvgIndicator.getInstance())
                    .build();


    /**
     * 根据指标名称，构造对应指标计算器
     */
    public static IndicatorCalculator createCalculator(String indicatorName) {
        // Switching on a null name throws NullPointerException.
        switch (indicatorName) {

            case "MA":
                return new indicator2.MaIndicator();
            case "KDJ":
                return new indicator2.KdjIndicator();
            case "CCI":
                return new indicator2.CciIndicator();
            case "BIAS":
                return new indicator2.BiasIndicator();
            case "AVG":
                return new indicator2.AvgIndicator();
            case "WR":
                return new WilliamsRIndicator();
            case "MACD":
                return new indicator2.MacdIndicator();
            case "RSI":
                return new indicator2.RsiIndicator();
            case "FAKE_AVG":
                return new SecondAvgIndicator();
            case "BOLL":
                return new indicator2.BollIndicator();
            case "DMI":
                return new DmiIndicator();
            case "VOLUME":
                return new indicator2.VolumeIndicator();

        }
        // Any other name, including lowercase variants, yields null.
        return null;
    }

    /**
     * 获取指标样式配置
     */
    public static IndicatorStyle getStyle(String indicatorName) {
        return configs.get(indicatorName);
    }

    /**
     * 获取指标计算器
     * 如果不存在，则创建后返回
     */
    public static IndicatorCalculator getOrCreateCalculator(String contractCode, String indicatorName) {
        String key = buildCacheKey(contractCode, indicatorName);
        IndicatorCalculator calculator = calculatorCache.get(key);
        // On a miss, a new calculator is built and cached; an unknown name passes null to put.
        if (null == calculator) {
            calculator = createCalculator(indicatorName);
            calculatorCache.put(key, calculator);
        }
        // Reads the calculator back from the cache rather than returning the local variable.
        return calculatorCache.get(key);
    }

    // 指标计算器缓存key
    public static String buildCacheKey(String contractCode, String indicatorName) {
        // Contract code "ABC" and indicator "MA" give the key "ABC_MA".
        return contractCode + "_" + indicatorName;
    }

    /**
     * 是否在支持的指标配置列表中
     */
    public static boolean isSupported(String indicatorName) {
        // Only configs keys count, so names known only to createCalculator return false.
        return configs.containsKey(indicatorName);
    }
}
