/*
 * Manages USKLineData rows in ActiveAndroid per KLineInfo id and optional _fq_type: delete,
 * newest-row and by-date lookups, counting, and save. upsert reuses the by-date lookup through
 * updateExisting and inserts only on a miss, so at most one row per info, trade date and fqType is
 * written by this path.
 */
package stock.chart.dao;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.nortevio.stock.chart.db.model.KLineInfo;
import com.nortevio.stock.chart.db.model.USKLineData;
import com.nortevio.stock.chart.model.QuoteData;

public class UsKLineDataDao {

    public void deleteByInfo(long id, int fqType){
        filterByFqType(new Delete().from(USKLineData.class), fqType)
                .and("_info=?",id)
                .execute();
    }

    public USKLineData getLatest(long infoId, int fqType) {
        return  filterByFqType(new Select().from(USKLineData.class), fqType)
                .and("_info=?", infoId)
                .orderBy("_trade_date desc")
                .executeSingle();
    }

    public USKLineData getByTime(long infoId, long tradeDateMillis, int fqType) {
        return filterByFqType(new Select().from(USKLineData.class),fqType)
                .and("_info=?", infoId)
                .and("_trade_date=?", tradeDateMillis)
                .executeSingle();
    }

    /**
     * Counts rows for this info; a negative fqType counts across all types.
     */
    public int countByInfo(long infoId, int fqType) {
        return filterByFqType(new Select().from(USKLineData.class), fqType)
                .and("_info=?", infoId)
                .count();
    }

    /**
     * Returns null without saving for a null quote; otherwise the new row is tied to info and
     * saved.
     */
    public USKLineData insert(QuoteData quoteData, KLineInfo info) {
        if(quoteData != null){
            USKLineData usKLineData = USKLineData.fromQuote(quoteData);
            usKLineData.info = info;
            usKLineData.save();
            return usKLineData;
        } else {
            return null;
        }
    }

    public USKLineData upsert(QuoteData quoteData, KLineInfo info) {
        USKLineData usKLineData = updateExisting(quoteData, info);
        if(usKLineData == null){
            usKLineData = insert(quoteData, info);
        }
        return usKLineData;
    }

    /**
     * The lookup key comes from the quote itself (trade-date millis and fqType), so quoteData must
     * be non-null.
     */
    public USKLineData updateExisting(QuoteData quoteData, KLineInfo info) {
        USKLineData kLineData = getByTime(info.getId(), quoteData.tradeDate.getMillis(), quoteData.fqType);
        if(kLineData != null){
            kLineData.updateFromQuote(quoteData);
            kLineData.save();
        }
        return kLineData;
    }

    /**
     * Values 0 and above filter on _fq_type; negatives use 1=1 so that and(...) can still follow.
     */
    public final From filterByFqType(From from, int fqType) {
        if (fqType >= 0) {
            return from.where("_fq_type=?", fqType);
        } else {
            return from.where("1=1");
        }
    }

}
