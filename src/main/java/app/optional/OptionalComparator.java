/*
 * Compares two optional-list entries by one quote column, chosen by orderFiled. The order is
 * ascending when order is "l2h" and descending for any other value. compare first fills in missing
 * quotation and statistics objects, then dispatches on the field name to one compareX helper. Each
 * helper pulls a number from the Stock and hands it to compareDoubles or compareLongs. Derived
 * columns such as percent change, amplitude and optional income are computed on the fly, and a
 * zero divisor scores that stock 0. With order "default" or an empty field every pair ties, so a
 * stable sort leaves the list as it is.
 */
package app.optional;

import android.text.TextUtils;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel;

import java.util.Comparator;

public class OptionalComparator implements Comparator<OptionalListModel> {
    /**
     * Sort direction: "l2h" sorts ascending, "default" turns sorting off, and any other value
     * sorts descending.
     */
    public String order = "default";
    /**
     * Column key matched against the literals in compare; a key that matches none of them makes
     * every pair compare equal.
     */
    public String orderFiled = "";

    public OptionalComparator(String orderFiled, String order) {
        this.orderFiled = orderFiled;
        this.order = order;
    }


    @Override
    public int compare(OptionalListModel o1, OptionalListModel o2) {

        Stock stock1 = o1.getStock();
        Stock stock2 = o2.getStock();

        // This check runs before the null fills below, so a disabled sort leaves the stocks
        // untouched. Returning 0 for every pair then lets a stable sort keep the incoming order.
        if ("default".equals(order) || TextUtils.isEmpty(orderFiled)) {
            return 0;
        }
        // Missing objects are replaced in place on the shared Stock, so the new DynaQuotation and
        // Statistics stay on it after sorting. The helpers below can then dereference both without
        // a NullPointerException.
        if (stock1.dynaQuotation == null) {
            stock1.dynaQuotation = new DynaQuotation();
        }
        if (stock1.statistics == null) {
            stock1.statistics = new Stock.Statistics();
        }
        if (stock2.dynaQuotation == null) {
            stock2.dynaQuotation = new DynaQuotation();
        }
        if (stock2.statistics == null) {
            stock2.statistics = new Stock.Statistics();
        }
        // Each key selects one helper, and both percent keys share compareUpDownPercent.
        if ("least_price".equals(orderFiled)) {

            return compareLastPrice(stock1, stock2, order);
        } else if ("up_down_percent".equals(orderFiled)) {
            return compareUpDownPercent(stock1, stock2, order);

        } else if ("up_down_percent_two_screen".equals(orderFiled)) {
            return compareUpDownPercent(stock1, stock2, order);
        } else if ("up_down_price".equals(orderFiled)) {
            return compareUpDownPrice(stock1, stock2, order);
        } else if ("increase_rate".equals(orderFiled)) {
            return compareIncreaseRate(stock1, stock2, order);
        } else if ("volume".equals(orderFiled)) {
            return compareVolume(stock1, stock2, order);
        } else if ("on_hand".equals(orderFiled)) {
            return compareOnHand(stock1, stock2, order);
        } else if ("highest".equals(orderFiled)) {
            return compareHighest(stock1, stock2, order);
        } else if ("lowest".equals(orderFiled)) {
            return compareLowest(stock1, stock2, order);
        } else if ("wei_bi".equals(orderFiled)) {
            return compareWeiBi(stock1, stock2, order);
        } else if ("quantity".equals(orderFiled)) {
            return compareQuantity(stock1, stock2, order);
        } else if ("amplitude".equals(orderFiled)) {
            return compareAmplitude(stock1, stock2, order);
        } else if ("ttm".equals(orderFiled)) {
            return compareTtm(stock1, stock2, order);
        } else if ("market_earning".equals(orderFiled)) {
            return compareMarketEarning(stock1, stock2, order);
        } else if ("total_market_value".equals(orderFiled)) {
            return compareTotalMarketValue(stock1, stock2, order);
        } else if ("liquid_market_value".equals(orderFiled)) {
            return compareCirValue(stock1, stock2, order);
        } else if ("today_open".equals(orderFiled)) {
            return compareTodayOpen(stock1, stock2, order);
        } else if ("\u81ea\u9009\u4ef7".equals(orderFiled)) {
            return compareOptionalPrice(stock1, stock2, order);
        } else if ("optional_income".equals(orderFiled)) {
            return compareOptionalIncome(stock1, stock2, order);
        } else if ("optional_day".equals(orderFiled)) {
            return compareOptionalDay(stock1, stock2, order);
        } else {
            return 0;
        }

    }

    /**
     * 振幅排序
     */
    public final int compareAmplitude(Stock stock1, Stock stock2, String order) {
        // Amplitude is (highest - lowest) / preClosePrice * 100, so a high of 11, a low of 9 and a
        // previous close of 10 give 20.0. A zero previous close would divide by zero, so that
        // stock is scored 0 instead.
        double o1 = 0.0, o2 = 0.0;
        if (stock1.statistics.preClosePrice == 0.0 && stock2.statistics.preClosePrice == 0.0) {
            o1 = 0.0;
            o2 = 0.0;
        } else if (stock1.statistics.preClosePrice == 0.0) {

            o1 = 0.0;
            o2 = (stock2.dynaQuotation.highestPrice - stock2.dynaQuotation.lowestPrice) / stock2.statistics.preClosePrice * 100;
        } else if (stock2.statistics.preClosePrice == 0.0) {
            o1 = (stock1.dynaQuotation.highestPrice - stock1.dynaQuotation.lowestPrice) / stock1.statistics.preClosePrice * 100;
            o2 = 0.0;
        } else {
            o1 = (stock1.dynaQuotation.highestPrice - stock1.dynaQuotation.lowestPrice) / stock1.statistics.preClosePrice * 100;
            o2 = (stock2.dynaQuotation.highestPrice - stock2.dynaQuotation.lowestPrice) / stock2.statistics.preClosePrice * 100;
        }


        return compareDoubles(o1, o2, order);
    }

    /**
     * 委比排序
     */
    public final int compareWeiBi(Stock stock1, Stock stock2, String order) {
        // The committee value is compared as stored, with no scaling.
        double o1 = stock1.dynaQuotation.committee;
        double o2 = stock2.dynaQuotation.committee;

        return compareDoubles(o1, o2, order);
    }

    public final int compareDoubles(double o1, double o2, String order) {
        // Any order other than "l2h" swaps the arguments, which gives descending order.
        // Double.compare ranks NaN above every number and -0.0 below 0.0, so the ordering stays
        // consistent even on odd values.
        if ("l2h".equals(order)) {
            return Double.compare(o1, o2);
        } else {
            return Double.compare(o2, o1);
        }
    }

    public final int compareLongs(long o1, long o2, String order) {
        // Long counterpart of compareDoubles, with the same direction rule.
        if ("l2h".equals(order)) {
            return Long.compare(o1, o2);
        } else {
            return Long.compare(o2, o1);
        }
    }

    /**
     * 涨速排序
     */
    public final int compareIncreaseRate(Stock stock1, Stock stock2, String order) {
        double o1 = 0.0, o2 = 0.0;
        // Uses the five-minute change from kindsUpdown. A stock without that object is scored 0,
        // so it sorts among flat stocks instead of failing.
        if (stock1.dynaQuotation.kindsUpdown == null && stock2.dynaQuotation.kindsUpdown == null) {
            o1 = 0.0;
            o2 = 0.0;

        } else if (stock1.dynaQuotation.kindsUpdown == null) {
            o1 = 0.0;
            o2 = stock2.dynaQuotation.kindsUpdown.getFiveMinsUpdown();
        } else if (stock2.dynaQuotation.kindsUpdown == null) {
            o1 = stock1.dynaQuotation.kindsUpdown.getFiveMinsUpdown();
            o2 = 0.0;
        } else {
            o1 = stock1.dynaQuotation.kindsUpdown.getFiveMinsUpdown();
            o2 = stock2.dynaQuotation.kindsUpdown.getFiveMinsUpdown();
        }

        return compareDoubles(o1, o2, order);
    }

    /**
     * 最高价排序
     */
    public final int compareHighest(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.highestPrice;
        double o2 = stock2.dynaQuotation.highestPrice;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 现价排序
     */
    public final int compareLastPrice(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.lastPrice;
        double o2 = stock2.dynaQuotation.lastPrice;
        return compareDoubles(o1, o2, order);
    }

    /**
     * 流通值排序
     */
    public final int compareCirValue(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.cirValue;
        double o2 = stock2.dynaQuotation.cirValue;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 最低价排序
     */
    public final int compareLowest(Stock stock1, Stock stock2, String order) {

        double o1 = stock1.dynaQuotation.lowestPrice;
        double o2 = stock2.dynaQuotation.lowestPrice;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 动态市盈率排序
     */
    public final int compareTtm(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.nav;
        double o2 = stock2.dynaQuotation.nav;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 现手排序
     */
    public final int compareOnHand(Stock stock1, Stock stock2, String order) {
        // Integer division by 100 happens before comparing: volumes 150 and 199 both become 1 and
        // tie, while 99 becomes 0.
        long o1 = stock1.dynaQuotation.lastTradeVol / 100;
        long o2 = stock2.dynaQuotation.lastTradeVol / 100;

        return compareLongs(o1, o2, order);
    }

    /**
     * 自选日排序
     */
    public final int compareOptionalDay(Stock stock1, Stock stock2, String order) {
        // createTime is compared as a raw long, so "l2h" puts the smallest value first.
        long o1 = stock1.createTime;
        long o2 = stock2.createTime;
        return compareLongs(o1, o2, order);
    }

    /**
     * 自选盈亏排序
     */
    public final int compareOptionalIncome(Stock stock1, Stock stock2, String order) {
        double o1 = 0.0, o2 = 0.0;
        // Income is the fractional gain (lastPrice - optionalPrice) / optionalPrice, not a
        // percent: a last price of 12 against an optional price of 10 gives 0.2. A stock with an
        // optionalPrice of 0 is scored 0 to avoid dividing by zero.
        if (stock1.optionalPrice == 0.0 && stock2.optionalPrice == 0.0) {
            o1 = 0.0;
            o2 = 0.0;
        } else if (stock1.optionalPrice == 0.0) {
            o1 = 0.0;
            o2 = (stock2.dynaQuotation.lastPrice - stock2.optionalPrice) / stock2.optionalPrice;
        } else if (stock2.optionalPrice == 0.0) {
            o1 = (stock1.dynaQuotation.lastPrice - stock1.optionalPrice) / stock1.optionalPrice;
            o2 = 0.0;
        } else {
            o1 = (stock1.dynaQuotation.lastPrice - stock1.optionalPrice) / stock1.optionalPrice;
            o2 = (stock2.dynaQuotation.lastPrice - stock2.optionalPrice) / stock2.optionalPrice;
        }


        return compareDoubles(o1, o2, order);
    }

    /**
     * 自选价排序
     */
    public final int compareOptionalPrice(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.optionalPrice;
        double o2 = stock2.optionalPrice;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 量比排序
     */
    public final int compareQuantity(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.ratio;
        double o2 = stock2.dynaQuotation.ratio;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 市盈率排序
     */
    public final int compareMarketEarning(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.peRatio;
        double o2 = stock2.dynaQuotation.peRatio;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 今开排序
     */
    public final int compareTodayOpen(Stock stock1, Stock stock2, String order) {
        // The open price comes from statistics rather than dynaQuotation, so it depends on the
        // statistics fill in compare.
        double o1 = stock1.statistics.openPrice;
        double o2 = stock2.statistics.openPrice;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 总市值排序
     */
    public final int compareTotalMarketValue(Stock stock1, Stock stock2, String order) {
        double o1 = stock1.dynaQuotation.totValue;
        double o2 = stock2.dynaQuotation.totValue;

        return compareDoubles(o1, o2, order);
    }

    /**
     * 涨跌幅排序
     */
    public final int compareUpDownPercent(Stock stock1, Stock stock2, String order) {
        double o1 = 0.0, o2 = 0.0;
        // Percent change is (lastPrice - preClosePrice) / preClosePrice * 100, so a last price of
        // 10.5 over a close of 10 gives 5.0. A zero close scores the stock 0, ranking it with
        // unchanged stocks.
        if (stock1.statistics.preClosePrice == 0.0 && stock2.statistics.preClosePrice == 0.0) {
            o1 = 0.0;
            o2 = 0.0;
        } else if (stock1.statistics.preClosePrice == 0.0) {
            o1 = 0;
            o2 = (stock2.dynaQuotation.lastPrice - stock2.statistics.preClosePrice) / stock2.statistics.preClosePrice * 100;
        } else if (stock2.statistics.preClosePrice == 0.0) {

            o1 = (stock1.dynaQuotation.lastPrice - stock1.statistics.preClosePrice) / stock1.statistics.preClosePrice * 100;
            o2 = 0.0;
        } else {
            o1 = (stock1.dynaQuotation.lastPrice - stock1.statistics.preClosePrice) / stock1.statistics.preClosePrice * 100;
            o2 = (stock2.dynaQuotation.lastPrice - stock2.statistics.preClosePrice) / stock2.statistics.preClosePrice * 100;
        }


        return compareDoubles(o1, o2, order);
    }

    /**
     * 涨跌额排序
     */
    public final int compareUpDownPrice(Stock stock1, Stock stock2, String order) {
        DynaQuotation o1 = stock1.dynaQuotation;
        DynaQuotation o2 = stock2.dynaQuotation;

        // The absolute change only subtracts, so a zero previous close is compared as it is rather
        // than replaced.
        return compareDoubles(o1.lastPrice - (stock1.statistics.preClosePrice), (o2.lastPrice - (stock2.statistics.preClosePrice)), order);
    }

    /**
     * 成交量排序
     */
    public final int compareVolume(Stock stock1, Stock stock2, String order) {
        // Volume is compared unscaled as a long, unlike the divided value in compareOnHand.
        long o1 = stock1.dynaQuotation.volume;
        long o2 = stock2.dynaQuotation.volume;

        return compareLongs(o1, o2, order);
    }
}
