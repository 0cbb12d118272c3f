/*
 * Wraps one int index that is set at construction and never changes.
 */
package chart.touch;

public class IndexHolder {
    public final int index;

    public int getIndex() {
        return this.index;
    }

    public IndexHolder(int index) {
        this.index = index;
    }
}
