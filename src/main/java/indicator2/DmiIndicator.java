/*
 * Builds four DMI lines from highs, lows and closes: directional indicators from windowed sums of
 * directional movement and true range, ADX as the mean of their normalized spread, and ADXR as the
 * mean of two ADX values m points apart. computeDmi does the work on full-length arrays and trims
 * them at the end; compute reads the two windows from getPeriods and wraps the rows with style
 * names and colors.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DmiIndicator extends Indicator {

    public DmiIndicator() {
        super(IndicatorRegistry.getStyle("DMI"));
    }

    /**
     * Returns plus DI, minus DI, ADX and ADXR in that order, each end - start long; n is the DI
     * window and m the ADX window. The windows are counted from the start of the series, so a later
     * range gets the values a full pass gives. Null data returns an array holding a single null
     * row, not four.
     */
    public static float[][] computeDmi(List<DataPoint> data, int start, int end, int n, int m) {
        // Sized end, not end - start, because the windows need earlier indices; only the slice
        // [start, end) is returned.
        float[] _pdi = new float[end];
        float[] _mdi = new float[end];
        float[] _adx = new float[end];
        float[] _adxr = new float[end];

        if (data == null) {
            return new float[1][];
        }

        float[] hd = new float[end];
        float[] ld = new float[end];
        float[] tr = new float[end];

        float _m = m;

        // Every point from the series start is computed, as the windows of a later range reach back
        // before start; the first point has no previous point and stays NaN.
        for (int i = 0, j = 0; i < end; i++, j++) {
            if (j == 0) {
                hd[j] = Float.NaN;
                ld[j] = Float.NaN;
                tr[j] = Float.NaN;

                _pdi[j] = Float.NaN;
                _mdi[j] = Float.NaN;
                _adx[j] = Float.NaN;
                _adxr[j] = Float.NaN;
            } else {
                float hd2 = data.get(i).high - data.get(i - 1).high;
                float ld2 = data.get(i - 1).low - data.get(i).low;

                hd[j] = hd2;
                ld[j] = ld2;
                // Upward movement counts only when positive and larger than the downward movement,
                // and the reverse below; as negated comparisons, a NaN difference is zeroed too.
                // E.g. highs 10 to 12 and lows 9 to 8.5 give hd2 2, ld2 0.5, so hd 2 and ld 0.
                if (!(hd2 > 0) || !(hd2 > ld2)) {
                    hd[j] = 0;
                }
                if (!(ld2 > 0) || !(ld2 > hd2)) {
                    ld[j] = 0;
                }

                float h = Math.abs(data.get(i).high - data.get(i).low);
                float l = Math.abs(data.get(i).high - data.get(i - 1).close);
                float c = Math.abs(data.get(i).low - data.get(i - 1).close);
                // True range is the largest of today's high-low span and the gaps from yesterday's
                // close to today's high and low.
                tr[j] = Math.max(Math.max(h, l), c);

                if (j < n) {
                    _pdi[j] = Float.NaN;
                    _mdi[j] = Float.NaN;
                    _adx[j] = Float.NaN;
                    _adxr[j] = Float.NaN;
                } else {

                    float hds = 0, lds = 0, trs = 0;
                    // With j at least n the window starts at index 1 or later, so the NaN at index
                    // 0 is never summed.
                    for (int k = j - n + 1; k <= j; k++) {
                        hds += hd[k];
                        lds += ld[k];
                        trs += tr[k];
                    }

                    // When the true-range sum is 0 both indicators are left at 0, the value the
                    // new array holds.
                    if (!(trs == 0)) {
                        _pdi[j] = (hds * 100) / trs;
                        _mdi[j] = (lds * 100) / trs;
                    }

                    // With n 14 and m 6, DI starts at index 14, ADX at 19 (window 14..19 is the
                    // first with six DI values), and ADXR at 25, pairing ADX at 25 with ADX at 19.
                    if (j < n + m - 1) {
                        _adx[j] = Float.NaN;
                        _adxr[j] = Float.NaN;
                    } else {
                        float adx = 0;
                        for (int k = j - m + 1; k <= j; k++) {
                            // A point whose DI sum is 0 adds nothing but still counts in the
                            // divide by m.
                            if (!((_mdi[k] + _pdi[k]) == 0)) {
                                adx += ((Math.abs(_mdi[k] - _pdi[k])) / (_mdi[k] + _pdi[k])) * 100;
                            }
                        }
                        _adx[j] = adx / _m;
                    }

                    if (j < 2 * m - 1 + n) {
                        _adxr[j] = Float.NaN;
                    } else {
                        _adxr[j] = (_adx[j] + _adx[j - m]) / 2;
                    }
                }
            }
        }
        return new float[][]{Arrays.copyOfRange(_pdi, start, end), Arrays.copyOfRange(_mdi, start, end),
                Arrays.copyOfRange(_adx, start, end), Arrays.copyOfRange(_adxr, start, end)};
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        float[][] lines = computeDmi(data, start, end, getStyle().getPeriods()[0], getStyle().getPeriods()[1]);
        float[] pdi = lines[0];
        float[] mdi = lines[1];
        float[] _adx = lines[2];
        float[] _adxr = lines[3];
        List<IndexLineData2> lineData = new ArrayList<>();
        lineData.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], pdi, getStyle().getColors()[0]));
        lineData.add(new IndexLineData2(getLabel(), getStyle().getNames()[1], mdi, getStyle().getColors()[1]));
        lineData.add(new IndexLineData2(getLabel(), getStyle().getNames()[2], _adx, getStyle().getColors()[2]));
        lineData.add(new IndexLineData2(getLabel(), getStyle().getNames()[3], _adxr, getStyle().getColors()[3]));
        return lineData;
    }

    public String getLabel() {
        return "DMI";
    }

}
