/*
 * Holds one indicator series as a float array with its name, color and drawing flags, and updates
 * it as new points arrive. copy and copyAndAdd return new instances. updateData writes into the
 * current array, while addLatest and the growing branches of updateOrAddData replace data with a
 * longer array. Builder assembles an instance field by field.
 */
package com.nortevio.stock.chart.model;

import android.util.Log;

import java.util.Arrays;

import chart.util2.FloatArrays;

public class IndexLineData {
    private static final String TAG = "IndexLineData";
    public String name;
    public float[] data;
    public int color;
    public boolean barLine;
    public boolean drawDash = false;
    /** The indicator this line belongs to (e.g. "VOLUME", "MACD"); the bar builders draw by it. */
    public String indexType;
    /** A bar line drawn downwards from its base. */
    public boolean reverseDrawing;
    /** Each bar of this line has its own width (BarEntry.getBarItemWidth). */
    public boolean isSetItemBarWidth;

    public IndexLineData() {
    }

    public IndexLineData(String name, float[] data, int color) {
        this.name = name;
        this.data = data;
        this.color = color;
    }

    public IndexLineData(String name, float[] data, int color, boolean barLine) {
        this.name = name;
        this.data = data;
        this.color = color;
        this.barLine = barLine;
    }

    public IndexLineData(String name, float[] data, int color, boolean barLine, String indexType) {
        this(name, data, color, barLine);
        this.indexType = indexType;
    }

    public IndexLineData(String name, float[] data, int color, String indexType, boolean barLine) {
        this(name, data, color, barLine, indexType);
    }

    public IndexLineData(boolean drawDash, String name, float[] data, int color) {
        this.name = name;
        this.data = data;
        this.color = color;
        this.drawDash = drawDash;
    }

    /**
     * Copies data into a new array; drawDash and isSetItemBarWidth are not carried over and stay
     * false. data must be non-null.
     */
    public IndexLineData copy() {
        IndexLineData lineData = new IndexLineData();
        lineData.name = this.name;
        lineData.color = this.color;
        lineData.barLine = this.barLine;
        lineData.indexType = this.indexType;
        lineData.reverseDrawing = this.reverseDrawing;
        lineData.data = Arrays.copyOf(this.data, this.data.length);
        return lineData;
    }

    /**
     * Takes the same fields as copy, with data produced by FloatArrays.appendFloat from the
     * current data and lastValue.
     */
    public IndexLineData copyAndAdd(float lastValue) {
        IndexLineData lineData = new IndexLineData();
        lineData.name = this.name;
        lineData.color = this.color;
        lineData.barLine = this.barLine;
        lineData.indexType = this.indexType;
        lineData.reverseDrawing = this.reverseDrawing;
        lineData.data = FloatArrays.appendFloat(this.data, lastValue);
        return lineData;
    }

    /**
     * Null or empty input does nothing. Otherwise data becomes a new array of both lengths with
     * the old values first; data itself must be non-null.
     */
    public void addLatest(float[] newData) {
        if (newData == null || newData.length == 0) return;

        float[] newArr = new float[this.data.length + newData.length];
        System.arraycopy(this.data, 0, newArr, 0, this.data.length);
        System.arraycopy(newData, 0, newArr, this.data.length, newData.length);
        this.data = newArr;
    }

    public void setBarLine(boolean barLine) {
        this.barLine = barLine;
    }

    /**
     * Indices past the end are logged and skipped; a negative index still throws.
     */
    public void updateData(int position, float value) {
        if (position > this.data.length - 1) {
            Log.d(TAG, "-----updateData: position > this.data.length - 1");
            return;
        }
        this.data[position] = value;
    }

    /**
     * 原始数据list + 起点from + 更新数据
     * 执行方法根据 原始数据长度和 from + 更新数据长度来具体决定是更新还是新增
     * @param newData
     */
    public void updateOrAddData(float[] newData, int from) {
        // With 5 existing points, from 2 and 3 new values updates indices 2 to 4. From 3 and 4 new
        // values builds a 7-long array, overwrites indices 3 and 4 and appends indices 5 and 6.
        // From 5 appends, and from 6 logs and changes nothing.
        int len = this.data.length;
        int insertLen = newData.length + from;
        if (insertLen <= len) {// 更新数据
            for (int i = from; i < insertLen; i++) {
                updateData(i, newData[i - from]);
            }
        } else if (len > from) {//部分更新数据,部分新增
            // The size from + newData.length is larger than len in this branch, so the whole old
            // array fits before newData overwrites from index from.
            float[] newArr = new float[from + newData.length];
            //复制原始数据
            System.arraycopy(this.data, 0, newArr, 0, this.data.length);
            //复制新的数据
            System.arraycopy(newData, 0, newArr, from, newData.length);
            this.data = newArr;
        } else if (len == from) {//直接追加到末尾
            addLatest(newData);
        } else {
            Log.d(TAG, "-----updateOrAddData no update : originLen < from");
        }
    }

    /**
     * Each setter returns the builder. build hands out the single instance the builder holds, so
     * setters called after build change that same object, and a second build returns it again.
     */
    public static class Builder {
        private final IndexLineData line = new IndexLineData();

        public Builder setName(String name) {
            line.name = name;
            return this;
        }

        public Builder setColor(int color) {
            line.color = color;
            return this;
        }

        public Builder setData(float[] data) {
            line.data = data;
            return this;
        }

        public Builder setBarLine(boolean barLine) {
            line.barLine = barLine;
            return this;
        }

        public Builder setReverseDrawing(boolean reverseDrawing) {
            line.reverseDrawing = reverseDrawing;
            return this;
        }

        public Builder setIndexType(String indexType) {
            line.indexType = indexType;
            return this;
        }

        public IndexLineData build() {
            return line;
        }
    }
}
