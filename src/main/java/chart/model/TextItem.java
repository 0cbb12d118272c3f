/*
 * A labelled text entry with a time, key, note and selection flag; its getters turn a null or
 * empty label or text into "" and a length of 0.
 */
package chart.model;

import android.text.TextUtils;

import org.joda.time.DateTime;

public class TextItem {
    public String label;
    public String text;
    public DateTime time;
    public String key;
    public String note;
    public boolean selected = false;

    public String getLabel() {
        return TextUtils.isEmpty(label) ? "" : label;
    }

    public String getText() {
        return TextUtils.isEmpty(text) ? "" : text;
    }
    public int getTextLength() {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }
}
