/*
 * Maps indicator type codes to new IndicatorSeries instances and keeps them in one static cache
 * keyed by group and type. getOrCreate builds the key with buildKey, returns the cached series on
 * a hit, and otherwise creates one with createIndicator and stores it. removeIndicator drops an
 * entry under the same key. The cache is a public static field, so every caller in the process
 * shares the same entries.
 */
package app.indicator.core;

import chart.util2.FifoCache;
import indicator.AmbitionIndicator;
import indicator.AverageIndicator;
import indicator.BiasIndicator;
import indicator.BollIndicator;
import indicator.CciIndicator;
import indicator.DmiIndicator;
import indicator.KdjIndicator;
import indicator.KpIndicator;
import indicator.MacdIndexLine;
import indicator.MaIndexLine;
import indicator.ObvIndexLine;
import indicator.RadarIndexLine;
import indicator.RsiIndexLine;
import indicator.TjqIndexLine;
import indicator.TjxIndexLine;
import indicator.VolumeIndexLine;
import indicator.WilliamsRIndicator;

public class IndicatorFactory {
    /**
     * Shared by all callers and constructed with 20 as its argument.
     */
    public static FifoCache<String, IndicatorSeries> cache = new FifoCache<String, IndicatorSeries>(20);

    /**
     * Returns a fresh instance on each call, or null for an unrecognised code; a null type throws
     * NullPointerException from the string switch.
     */
    public static IndicatorSeries createIndicator(String type) {
        switch (type) {
            case "AVG":
                return new AverageIndicator();
            case "MA":
            // DK falls through to MA, so both codes yield a MaIndexLine.
            case "DK":
                return new MaIndexLine();
            case "MACD":
                return new MacdIndexLine();
            case "KDJ":
                return new KdjIndicator();
            case "BOLL":
                return new BollIndicator();
            case "RSI":
                return new RsiIndexLine();
            case "DMI":
                return new DmiIndicator();
            case "CCI":
                return new CciIndicator();
            case "WR":
                return new WilliamsRIndicator();
            case "BIAS":
                return new BiasIndicator();
            case "VOLUME":
                return new VolumeIndexLine();
            case "RADAR":
                return new RadarIndexLine();
            case "AMBITION":
                return new AmbitionIndicator();
            case "OBV":
                return new ObvIndexLine();
            case "TJQ":
                return new TjqIndexLine();
            case "TJX":
                return new TjxIndexLine();
            case "KP":
                return new KpIndicator();
            default:
                return null;
        }
    }

    public static IndicatorSeries getOrCreate(String group, String type) {
        String key = buildKey(group, type);
        IndicatorSeries v = cache.get(key);
        // On a miss, an unknown type still stores null under the key, because the result of
        // createIndicator is put without a check.
        if (v == null) {
            v = createIndicator(type);
            cache.put(key, v);
        }
        return cache.get(key);
    }

    /**
     * For example, group "main" and type "MACD" give "main_MACD"; DK and MA therefore get separate
     * cache entries even though they build the same class.
     */
    public static String buildKey(String group, String type) {
        return group + "_" + type;
    }

    public static void removeIndicator(String group, String type) {
        String key = buildKey(group, type);
        IndicatorSeries indicator = cache.get(key);
        if (indicator != null) {
            cache.remove(key);
        }
    }
}
