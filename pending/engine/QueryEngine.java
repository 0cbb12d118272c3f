/*
 * Declares what an engine does for one category id and K-line period: count rows, query a single
 * DataPoint, read a whole DataBundle, and write a bundle under a given CompareMode.
 */
package engine;

import chart.model.CompareMode;
import chart.model.DataBundle;
import chart.model.DataPoint;
import chart.model.KLinePeriod;

public interface QueryEngine {

    int count(String categoryId, KLinePeriod kLinePeriod);

    DataPoint query(String categoryId,KLinePeriod kLinePeriod);

    DataBundle fetchTable(String categoryId, KLinePeriod kLinePeriod);

    void write(DataBundle dataBundle, String categoryId, KLinePeriod kLinePeriod, CompareMode categoryMode);
}
