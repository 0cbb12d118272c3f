/*
 * Stores US K-line rows (VAUSKLineData) with ActiveAndroid, each tied to a VAKLineInfo via _info
 * and tagged with an adjustment type in _fq_type. Every query is built on filterByFqType, and
 * writes go through upsert: update the row with the same info, trade date and fq type, otherwise
 * insert.
 */
package vachartdao;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.nortevio.stock.vachart.db.model.VAKLineInfo;
import com.nortevio.stock.vachart.db.model.VAUSKLineData;
import com.nortevio.stock.chart.model.QuoteData;

public class VaUsKLineDao {

    /**
     * Passing a negative fqType removes this info's rows of every adjustment type, because the
     * filter then matches all types.
     */
    public void deleteByInfo(long id, int fqType){
        filterByFqType(new Delete().from(VAUSKLineData.class), fqType)
                .and("_info=?",id)
                .execute();
    }

    /**
     * Newest bar first by _trade_date; only that first row is returned, or null when there are
     * none.
     */
    public VAUSKLineData getLatest(long infoId, int fqType) {
        return  filterByFqType(new Select().from(VAUSKLineData.class), fqType)
                .and("_info=?", infoId)
                .orderBy("_trade_date desc")
                .executeSingle();
    }

    public VAUSKLineData getByTime(long infoId, long tradeDateMillis, int fqType) {
        return filterByFqType(new Select().from(VAUSKLineData.class),fqType)
                .and("_info=?", infoId)
                .and("_trade_date=?", tradeDateMillis)
                .executeSingle();
    }

    public int countByInfo(long infoId, int fqType) {
        return filterByFqType(new Select().from(VAUSKLineData.class), fqType)
                .and("_info=?", infoId)
                .count();
    }

    public VAUSKLineData insert(QuoteData quoteData, VAKLineInfo info) {
        if(quoteData != null){
            VAUSKLineData usKLineData = VAUSKLineData.fromQuote(quoteData);
            usKLineData.info = info;
            usKLineData.save();
            return usKLineData;
        } else {
            return null;
        }
    }

    /**
     * insert runs only when updateExisting finds no row for the quote's info, trade date millis
     * and fq type.
     */
    public VAUSKLineData upsert(QuoteData quoteData, VAKLineInfo info) {
        VAUSKLineData usKLineData = updateExisting(quoteData, info);
        if(usKLineData == null){
            usKLineData = insert(quoteData, info);
        }
        return usKLineData;
    }

    public VAUSKLineData updateExisting(QuoteData quoteData, VAKLineInfo info) {
        VAUSKLineData kLineData = getByTime(info.getId(), quoteData.tradeDate.getMillis(), quoteData.fqType);
        if(kLineData != null){
            kLineData.updateFromQuote(quoteData);
            kLineData.save();
        }
        return kLineData;
    }

    /**
     * A negative fqType yields where 1=1 so the and() calls that follow still attach to a valid
     * clause; 0 or above filters on that exact type.
     */
    public final From filterByFqType(From from, int fqType) {
        if (fqType >= 0) {
            return from.where("_fq_type=?", fqType);
        } else {
            return from.where("1=1");
        }
    }

}
