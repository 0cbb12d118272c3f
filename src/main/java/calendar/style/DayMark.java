/*
 * Describes the mark shown for a calendar day: labels, a tag, an RGB triple, text, a hint and a
 * count, each held in a public field with a plain getter and setter.
 */
package calendar.style;

public class DayMark {
    public String[] labels; //样式标签
    public String tag;
    public int[] rgb;
    public String text; //文字
    public String hint; //提示
    public int count;

    public String[] getLabels() {
        return labels;
    }

    public String getTag() {
        return tag;
    }

    public int[] getRgb() {
        return rgb;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getCount() {
        return count;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a fresh three-element array in r, g, b order. Values are not clamped to 0–255, and
     * getRgb returns null until this is called.
     */
    public void setRgb(int r,int g, int b) {
        this.rgb = new int[]{r,g,b};
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
