/*
 * Computes K, D and J lines from RSV, each close placed within the high-low span of the last m
 * points; RSV is smoothed into K, K into D, and J = 3K - 2D. lastK and lastD carry the values at
 * the last non-limitHit point across calls, so a range starting above 0 continues from them.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class KdjIndicator extends Indicator {

    public float lastK = Float.NaN;
    public float lastD = Float.NaN;

    public KdjIndicator() {
        super(IndicatorRegistry.getStyle("KDJ"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        int[] pars = getStyle().getCustomPeriods();

        // m is the RSV window, n the K smoothing length and k the D smoothing length.
        int m = pars[0];
        int n = pars[1];
        int k = pars[2];

        float[] rsv = new float[end - start];
        float[] kv = new float[end - start];
        float[] dv = new float[end - start];
        float[] jv = new float[end - start];
        int lastIndex = -1;

        for (int i = start, j = 0; i < end; i++, j++) {
            // The first two points start at 50; at index 1 RSV and K are then computed from a
            // prior K of 50 while D and J stay 50, and D and J only move from index 2.
            if (i < 2) {
                // 初始化k,d,j为50
                rsv[j] = 50;
                kv[j] = 50;
                dv[j] = 50;
                jv[j] = 50;
            }
            // 计算rsv
            if (i >= 1) {
                rsv[j] = computeRsv(data, i, m);
            }

            float pk;
            float pd;
            // The first point of a later range has no predecessor in these arrays, so it takes the
            // seeds saved by the previous call.
            if (i == start && i >= 1) {
                pk = lastK;
                pd = lastD;
            } else if (i != 0) {
                pk = kv[j - 1];
                pd = dv[j - 1];
            } else {
                pk = 50;
                pd = 50;
            }

            // 计算kv dv
            if (i == 1) { // 前一天的k d赋值为50
                kv[j] = smooth(rsv[j], 50, n);
            } else if (i > 1) {
                kv[j] = smooth(rsv[j], pk, n);
            }

            if (i == 2) {
                dv[j] = smooth(kv[j], 50, k);
            } else if (i > 2) {
                dv[j] = smooth(kv[j], pd, k);
            }

            if (i >= 2) {
                jv[j] = 3 * kv[j] - 2 * dv[j];
            }

            if (!data.get(i).limitHit) {
                lastIndex = j;
            }
        }

        List<IndexLineData2> lines = new ArrayList<>(pars.length);
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], kv, getStyle().getColors()[0]));
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[1], dv, getStyle().getColors()[1]));
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[2], jv, getStyle().getColors()[2]));

        if (lastIndex >= 0) {
            lastK = kv[lastIndex];
            lastD = dv[lastIndex];
        }

        return lines;
    }

    public final float computeRsv(List<DataPoint> data, int index, int n) {
        if (index <= n - 1) {
            return 50;
        }

        float max = data.get(index).high;
        float min = data.get(index).low;

        // Visits index - n + 1 to index - 1, which with the start values covers n points. E.g. max
        // high 12, min low 8 and close 11 give (11 - 8) / 4 * 100 = 75.
        for (int i = index - n; ++i < index; ) {
            max = Math.max(data.get(i).high, max);
            min = Math.min(data.get(i).low, min);
        }

        // A flat window has no span to divide by and returns the midpoint 50.
        if (max == min) {
            return 50;
        }

        return ((data.get(index).close - min) / (max - min)) * 100;
    }

    public final float smooth(float data, float p, float n) {
        // Weights the new value 1 and the prior n - 1; with n 3, RSV 80 and prior 50 this gives
        // (80 + 100) / 3 = 60.
        return (data + p * (n - 1)) / n;
    }

    public String getLabel() {
        return "KDJ";
    }
}
