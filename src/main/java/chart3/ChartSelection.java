/*
 * Holds one shared, mutable selected index in a lazily created singleton. release drops the
 * instance, so the next getInstance call builds a fresh one whose index is 0.
 */
package chart3;

public class ChartSelection {

    public static ChartSelection instance;
    public int index = 0;

    public static ChartSelection getInstance() {
        if (instance == null) {
            synchronized (ChartSelection.class) {
                if (instance == null) {
                    instance = new ChartSelection();
                }
            }
        }
        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void release() {
        instance = null;
    }
}
