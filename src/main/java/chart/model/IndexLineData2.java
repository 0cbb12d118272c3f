/*
 * One indicator line: a float array of values with an offset, a title, a code and a visibility
 * flag. Values can be appended, set one at a time, or merged from a batch that starts at a given
 * index, and the array grows when a batch runs past its end.
 */
package chart.model;

import com.nortevio.logutil.Logger;

public class IndexLineData2 {

    public float[] values;

    public int offset;

    public String code;

    public String title;

    public boolean visible;

    public IndexLineData2() {
    }

    public IndexLineData2(String title, String code, float[] values, int offset) {
        this(title, code, values, offset, false);
    }

    public IndexLineData2(String title, String code, float[] values, int offset, boolean visible) {
        this.code = code;
        this.values = values;
        this.offset = offset;
        this.visible = visible;
        this.title = title;
    }

    /**
     * Builds a new array instead of growing in place; null or empty input leaves values unchanged.
     * Example: [1, 2] plus [3] gives [1, 2, 3].
     */
    public void appendValues(float[] newValues) {
        if (newValues == null || newValues.length == 0) return;
        float[] result = new float[values.length + newValues.length];
        System.arraycopy(values, 0, result, 0, values.length);
        System.arraycopy(newValues, 0, result, values.length, newValues.length);
        values = result;
    }

    /**
     * An index past the end is ignored; a negative index still throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setValueAt(int index, float value) {
        if (index > values.length - 1) {
            return;
        }
        values[index] = value;
    }

    public void updateOrAddData(float[] learnData, int from) {
        int originLen = values.length;
        int learnLen = learnData.length;

        // The batch fits entirely: overwrite in place. Example: length 5, from 2 and a batch of 3
        // write indices 2 to 4.
        if ((from + learnLen) <= originLen) {
            int end = from + learnLen;
            for (int i = from; i < end; i++) {
                setValueAt(i, learnData[i - from]);
            }
        } else if (originLen > from) {
            float[] result = new float[from + learnLen];
            System.arraycopy(values, 0, result, 0, values.length);
            System.arraycopy(learnData, 0, result, from, learnData.length);
            this.values = result;
        } else if (originLen == from) {
            appendValues(learnData);
        } else {
            Logger.debugWithTag("IndexLineData", "-----updateOrAddData no update : originLen < from");
        }
    }
}
