// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): maps values to
// pixels through a value matrix, the view port's touch matrix and an offset matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;


public class Transformer {
    protected Matrix mMatrixValueToPx = new Matrix();
    protected Matrix mMatrixOffset = new Matrix();
    protected ViewPortHandler mViewPortHandler;
    private final Matrix mPixelToValueMatrixBuffer = new Matrix();
    private final float[] ptsBuffer = new float[2];

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        if (mPerScreenNumber > 1) deltaX = mPerScreenNumber - 1;
        float scaleX = mViewPortHandler.contentWidth() / deltaX;
        float scaleY = mViewPortHandler.contentHeight() / deltaY;
        if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) scaleX = 0;
        if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) scaleY = 0;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        if (!inverted) {
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        } else {
            mMatrixOffset.setTranslate(mViewPortHandler.offsetLeft(), -mViewPortHandler.offsetTop());
            mMatrixOffset.postScale(1.0f, -1.0f);
        }
    }

    /** x/y pairs of values in, x/y pairs of pixels out (in place). */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
        path.transform(mViewPortHandler.getMatrixTouch());
        path.transform(mMatrixOffset);
    }

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }

    /** x/y pairs of pixels in, x/y pairs of values out (in place). */
    public void pixelsToValue(float[] pixels) {
        Matrix tmp = mPixelToValueMatrixBuffer;
        tmp.reset();
        mMatrixOffset.invert(tmp);
        tmp.mapPoints(pixels);
        mViewPortHandler.getMatrixTouch().invert(tmp);
        tmp.mapPoints(pixels);
        mMatrixValueToPx.invert(tmp);
        tmp.mapPoints(pixels);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        MPPointD result = MPPointD.getInstance(0, 0);
        getValuesByTouchPoint(x, y, result);
        return result;
    }

    public void getValuesByTouchPoint(float x, float y, MPPointD outputPoint) {
        ptsBuffer[0] = x;
        ptsBuffer[1] = y;
        pixelsToValue(ptsBuffer);
        outputPoint.x = ptsBuffer[0];
        outputPoint.y = ptsBuffer[1];
    }

    public MPPointD getPixelForValues(float x, float y) {
        ptsBuffer[0] = x;
        ptsBuffer[1] = y;
        pointValuesToPixel(ptsBuffer);
        return MPPointD.getInstance(ptsBuffer[0], ptsBuffer[1]);
    }

    public Matrix getValueMatrix() { return mMatrixValueToPx; }

    /** Fixed number of x slots per screen (the app's fork of MPAndroidChart); 0 scales x to the data range. */
    protected int mPerScreenNumber = 0;

    public void setPerScreenNumber(int number) {
        mPerScreenNumber = number;
    }

    public int getPerScreenNumber() {
        return mPerScreenNumber;
    }

    /** Formats an x entry as a label (the fork's time label of a highlighted entry). */
    public interface EntryFormatter {
        String format(com.github.mikephil.charting.data.Entry entry);
    }

    private com.github.mikephil.charting.formatter.IValueFormatter mValueFormatter =
            new com.github.mikephil.charting.formatter.DefaultValueFormatter(2);
    private EntryFormatter mEntryFormatter;

    public void setValueFormatter(com.github.mikephil.charting.formatter.IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setEntryFormatter(EntryFormatter formatter) {
        mEntryFormatter = formatter;
    }

    /** The label of a value of this transformer's axis (two decimals unless a formatter is set). */
    public String getFormattedValue(float value) {
        return mValueFormatter == null ? String.valueOf(value) : mValueFormatter.getFormattedValue(value, null, 0, mViewPortHandler);
    }

    /** The label of an entry's x position; empty without an entry formatter. */
    public String getFormattedEntry(com.github.mikephil.charting.data.Entry entry) {
        return mEntryFormatter == null || entry == null ? "" : mEntryFormatter.format(entry);
    }

    /** Pixel points (x, y * phaseY) of the bubble entries from..to. */
    public float[] generateTransformedValuesBubble(com.github.mikephil.charting.data.BubbleDataSet data,
                                                   float phaseY, int from, int to) {
        int count = Math.max(0, (to - from + 1) * 2);
        float[] pts = new float[count];
        for (int j = 0; j < count; j += 2) {
            com.github.mikephil.charting.data.BubbleEntry e = data.getEntryForIndex(j / 2 + from);
            if (e != null) {
                pts[j] = e.getX();
                pts[j + 1] = e.getY() * phaseY;
            }
        }
        pointValuesToPixel(pts);
        return pts;
    }

    /** Pixel points (x, high * phaseY) of the candle entries from..to (to scaled by phaseX). */
    public float[] generateTransformedValuesCandle(com.github.mikephil.charting.data.CandleDataSet data,
                                                   float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX + 1) * 2);
        float[] pts = new float[count];
        for (int j = 0; j < count; j += 2) {
            com.github.mikephil.charting.data.CandleEntry e = data.getEntryForIndex(j / 2 + from);
            if (e != null) {
                pts[j] = e.getX();
                pts[j + 1] = e.getHigh() * phaseY;
            }
        }
        pointValuesToPixel(pts);
        return pts;
    }

    /** The chart's x axis, whose entry value callback labels vacharting entries (set by the chart). */
    private com.github.mikephil.charting.components.XAxis mXAxis;

    public void setXAxis(com.github.mikephil.charting.components.XAxis xAxis) {
        mXAxis = xAxis;
    }

    /** The label of a vacharting entry's x position, from the x axis' value callback; empty without one. */
    public String getFormattedEntry(com.github.mikephil.vacharting.data.Entry entry) {
        if (entry == null || mXAxis == null || mXAxis.getValueCallback() == null) return "";
        String label = mXAxis.getValueCallback().getFormattedValue(entry, mXAxis);
        return label == null ? "" : label;
    }

    /** Pixel points (x, high * phaseY) of the vacharting candle entries from..to (to scaled by phaseX). */
    public float[] generateTransformedValuesCandle(com.github.mikephil.vacharting.data.CandleDataSet data,
                                                   float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX + 1) * 2);
        float[] pts = new float[count];
        for (int j = 0; j < count; j += 2) {
            com.github.mikephil.vacharting.data.CandleEntry e = data.getEntryForIndex(j / 2 + from);
            if (e != null) {
                pts[j] = e.getX();
                pts[j + 1] = e.getHigh() * phaseY;
            }
        }
        pointValuesToPixel(pts);
        return pts;
    }
}
