/*
 * Orders list models so that those whose stock has isTop set come before the rest. Pairs with
 * equal flags return 0, which leaves their relative order to a stable sort.
 */
package app.optional;

import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel;

import java.util.Comparator;

/**
 * 置顶的数据排序
 */
public class OptionalTopComparator implements Comparator<OptionalListModel> {
    @Override
    public int compare(OptionalListModel o1, OptionalListModel o2) {
        Stock stock1 = o1.getStock();
        Stock stock2 = o2.getStock();

        if (stock1.isTop && !stock2.isTop) {
            return -1;
        } else if (!stock1.isTop && stock2.isTop) {
            return 1;
        }
        return 0;
    }
}
