/*
 * Stores and looks up HKKLineData rows per KLineInfo id with ActiveAndroid, optionally narrowed to
 * one _fq_type. Lookups, counts and deletes all start from filterByFqType and then add _info and,
 * where needed, _trade_date conditions. upsert updates the row found by trade date and the quote's
 * fqType, or inserts a new one.
 */
package stock.chart.dao;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.nortevio.stock.chart.db.model.HKKLineData;
import com.nortevio.stock.chart.db.model.KLineInfo;
import com.nortevio.stock.chart.model.QuoteData;

public class HongKongKLineDataDao {

    /**
     * With a negative fqType this removes the rows of this info for every type.
     */
    public void deleteByInfo(long id, int fqType){
        filterByFqType(new Delete().from(HKKLineData.class), fqType)
                .and("_info=?", id)
                .execute();
    }

    /**
     * Newest row first by _trade_date; executeSingle returns null on no match.
     */
    public HKKLineData getLatest(long infoId, int fqType) {
        return filterByFqType(new Select().from(HKKLineData.class), fqType)
                .and("_info=?", infoId)
                .orderBy("_trade_date desc")
                .executeSingle();
    }

    public HKKLineData getByTime(long infoId, long tradeDateMillis, int fqType) {
        return filterByFqType(new Select().from(HKKLineData.class), fqType)
                .and("_info=?", infoId)
                .and("_trade_date=?", tradeDateMillis)
                .executeSingle();
    }

    /**
     * 统计某个 KLineInfo 下指定复权类型的数据条数
     */
    public int countByInfo(long infoId, int fqType) {
        return filterByFqType(new Select().from(HKKLineData.class), fqType)
                .and("_info=?", infoId)
                .count();
    }

    public HKKLineData insert(QuoteData quoteData, KLineInfo info) {
        if(quoteData != null){
            HKKLineData hkkLineData = HKKLineData.fromQuote(quoteData);
            hkkLineData.info = info;
            hkkLineData.save();
            return hkkLineData;
        } else {
            return null;
        }
    }

    public HKKLineData upsert(QuoteData quoteData, KLineInfo info) {
        HKKLineData hkkLineData = updateExisting(quoteData, info);
        if(hkkLineData == null){
            hkkLineData = insert(quoteData, info);
        }
        return hkkLineData;
    }

    /**
     * quoteData must be non-null here; the returned null means no row had that info, trade date
     * and fqType.
     */
    public HKKLineData updateExisting(QuoteData quoteData, KLineInfo info) {
        HKKLineData hkkLineData = getByTime(info.getId(), quoteData.tradeDate.getMillis(), quoteData.fqType);
        if(hkkLineData != null){
            hkkLineData.updateFromQuote(quoteData);
            hkkLineData.save();
        }
        return hkkLineData;
    }

    /**
     * Negative fqType means no type filter: 1=1 keeps the WHERE clause valid for the chained
     * and(...) calls.
     */
    public final From filterByFqType(From from, int fqType) {
        if (fqType >= 0) {
            return from.where("_fq_type=?", fqType);
        } else {
            return from.where("1=1");
        }
    }
}
