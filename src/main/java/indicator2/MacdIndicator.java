/*
 * Computes MACD from closes: fast and slow exponential averages give DIF, an exponential average
 * of DIF gives DEA, and the third line is 2 * (DIF - DEA). fastPrev, slowPrev and signalPrev hold
 * each average's value at the last non-limitHit point, and computeEma uses them as the prior for
 * the first point of a range starting above 0. They start as NaN, so such a range yields NaN until
 * a call covering index 0 has stored them.
 */
package indicator2;

import com.google.common.base.Function;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class MacdIndicator extends Indicator {

    public float signalPrev = Float.NaN;
    public float slowPrev = Float.NaN;
    public float fastPrev = Float.NaN;

    public interface Combiner<F1, F2, T> {
        T apply(F1 input1, F2 input2);
    }

    public MacdIndicator() {
        super(IndicatorRegistry.getStyle("MACD"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        if (start == end) {
            return null;
        }
        int[] pars = getStyle().getCustomPeriods();

        // 1. 根据closePrice计算 DIF, DEA, MACD
        float[] prices = extractPrices(data, start, end, new Function<DataPoint, Float>() {
            @Override
            public Float apply(DataPoint input) {
                // A null point reads as price 0.
                if (input == null) {
                    return 0f;
                }
                return input.close;
            }
        });
        int badDataCount = 0;
        // The custom periods are read as fast, signal, slow: pars[2] is the slow period and
        // pars[1] the signal period.
        int fastPeriod = pars[0];
        int slowPeriod = pars[2];
        int signalPeriod = pars[1];
        float[] fastEMA = computeEma(prices, fastPeriod, start, end, fastPrev);
        float[] slowEMA = computeEma(prices, slowPeriod, start, end, slowPrev);
        float[] DIF = combine(fastEMA, slowEMA, new Combiner<Float, Float, Float>() {
            public Float apply(Float input1, Float input2) {
                return input1 - input2;
            }
        });
        // DEA runs over the DIF array with the same range, so at index 0 it equals DIF and the
        // MACD value there is 0.
        float[] DEA = computeEma(DIF, signalPeriod, start, end,signalPrev);
        float[] MACD = combine(DIF, DEA, new Combiner<Float, Float, Float>() {
            public Float apply(Float input1, Float input2) {
                return 2 * (input1 - input2);
            }
        });
        List<IndexLineData2> values = new ArrayList<>(3);
        values.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], DEA, getStyle().getColors()[0]));
        values.add(new IndexLineData2(getLabel(), getStyle().getNames()[1], DIF, getStyle().getColors()[1]));
        // The MACD line is the only one built with the extra true argument.
        values.add(new IndexLineData2(getLabel(), getStyle().getNames()[2], MACD, getStyle().getColors()[2], true));

        //计算需要更新的数据时，只有limitHit=false的时候才需要更新计算值。
        for (int m = end - 1; m >= start; m--) {
            if (data.get(m).limitHit) {
                badDataCount++;
            } else {
                break;
            }
        }

        // Stepping back by the number of trailing limitHit points in the range keeps flagged points
        // out of the saved seeds: 10 values whose last 2 are flagged take the seeds from index 7.
        int prevIndex = fastEMA.length-1 - badDataCount;
        // If every point in the range is limitHit, prevIndex is negative and the seeds from the
        // earlier call are kept.
        if(prevIndex>=0){
            fastPrev = fastEMA[prevIndex];
            slowPrev = slowEMA[prevIndex];
            signalPrev = DEA[prevIndex];
        }
        return values;
    }

    public final float[] computeEma(float[] prices, int period, int start, int end,float f) {
        float[] emas = new float[end - start];
        float sf = smoothingFactor(period);
        for (int i = start, j = 0; i < end; i++, j++) {
            // Index 0 seeds the average with its own price; only a range's first point above 0
            // uses f.
            if (i == 0) {
                emas[j] = prices[j];
            } else {
                float prev;
                if (i == start) {
                    prev = f;
                } else {
                    prev = emas[j - 1];
                }
                // E.g. period 12 gives factor 2 / 13 ≈ 0.154; prior 10 and price 11.3 give 10 +
                // 0.154 * 1.3 ≈ 10.2.
                emas[j] = prev + sf * (prices[j] - prev);
            }
        }
        return emas;
    }

    public final float[] extractPrices(List<DataPoint> data, int start, int end, Function<DataPoint, Float> func) {
        float[] prices = new float[end - start];// 需要[start,end)的数据
        for (int i = start, j = 0; i < end; i++, j++) {
            DataPoint dp = data.get(i);
            prices[j] = func.apply(dp);
        }
        return prices;
    }

    public final float smoothingFactor(int period) {
        return (float) 2.0 / (period + 1);
    }

    public final float[] combine(float[] victim1, float[] victim2, Combiner<Float, Float, Float> c) {
        // Output length follows victim1, so victim2 must be at least as long.
        float[] result = new float[victim1.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = c.apply(victim1[i], victim2[i]);
        }
        return result;
    }

    public String getLabel() {
        return "MACD";
    }

}
