/*
 * Groups a list of data points with the meta info that describes them.
 */
package chart.model;

import java.util.ArrayList;
import java.util.List;

public class DataBundle {
    public List<DataPoint> points;
    public MetaInfo meta;

    public DataBundle() {
        this.points = new ArrayList<>();
    }

    /**
     * The copy gets a new list, but its points and its meta are the same objects, so changing a
     * point shows in both bundles.
     */
    public DataBundle copy() {
        DataBundle copyInstance = new DataBundle();
        copyInstance.points = new ArrayList<>(points);
        copyInstance.meta = this.meta;
        return copyInstance;
    }
}
