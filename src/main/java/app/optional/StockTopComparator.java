/*
 * Applies the same top-first ordering directly to Stock objects: isTop stocks sort ahead, and ties
 * return 0.
 */
package app.optional;

import com.lorneza.data.Stock;

import java.util.Comparator;

public class StockTopComparator implements Comparator<Stock>{

    @Override
    public int compare(Stock o1, Stock o2) {
        if (o1.isTop && !o2.isTop) {
            return -1;
        } else if (!o1.isTop && o2.isTop) {
            return 1;
        }
        return 0;
    }
}
