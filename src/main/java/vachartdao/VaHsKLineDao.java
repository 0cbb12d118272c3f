/*
 * Stores mainland K-line rows (VAHSKLineData) through ActiveAndroid, keyed by their VAKLineInfo
 * (_info), adjustment type (_fq_type) and trade date. Reads, counts and deletes all begin with
 * filterByFqType and add conditions with and(). Saving a quote goes through upsert, which updates
 * the row with the same info, date and fq type or else inserts a new one.
 */
package vachartdao;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.nortevio.stock.vachart.db.model.VAHSKLineData;
import com.nortevio.stock.vachart.db.model.VAKLineInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.List;

public class VaHsKLineDao {

    public void deleteByInfo(long id, int fqType){
        filterByFqType(new Delete().from(VAHSKLineData.class), fqType)
                .and("_info=?", id)
                .execute();
    }

    public VAHSKLineData getLatest(long infoId, int fqType) {
        return  filterByFqType(new Select().from(VAHSKLineData.class), fqType)
                .and("_info=?", infoId)
                .orderBy("_trade_date desc")
                .executeSingle();
    }

    /**
     * With a non-empty list, removes the newest stored bar of this info and type, found by
     * getLatest and deleted by its _trade_date; with a null or empty list, or no stored bars,
     * nothing is deleted. The list's contents are not read.
     */
    public void deleteStale(VAKLineInfo lineInfo, FQType fqType, List<QuoteData> quoteDatas) {
        if(quoteDatas != null && !quoteDatas.isEmpty()){
            VAHSKLineData latest = getLatest(lineInfo.getId(), fqType.getValue());
            if(latest != null){
                filterByFqType(new Delete().from(VAHSKLineData.class), fqType.getValue())
                        .and("_info=?", lineInfo.getId())
                        .and("_trade_date=?", latest.tradeDateMillis).execute();
            }

        }
    }

    public VAHSKLineData getByTime(long infoId, long tradeDateMillis, int fqType) {
        // Logs only the fq type, not the info id or date.
        Log.d("VaHsKLineDao", "getByFkAndTime,fqType:" + fqType);
        return filterByFqType(new Select().from(VAHSKLineData.class), fqType)
                .and("_info=?", infoId)
                .and("_trade_date=?", tradeDateMillis)
                .executeSingle();
    }

    /**
     * 统计某个 VAKLineInfo 下指定复权类型的数据条数
     */
    public int countByInfo(long infoId, int fqType) {
        return filterByFqType(new Select().from(VAHSKLineData.class), fqType)
                .and("_info=?", infoId)
                .count();
    }

    public VAHSKLineData insert(QuoteData quoteData, VAKLineInfo info) {
        if(quoteData != null){
            VAHSKLineData hskLineData = VAHSKLineData.fromQuote(quoteData);
            hskLineData.info = info;
            hskLineData.save();
            return hskLineData;
        } else {
            return null;
        }
    }

    /**
     * The lookup uses the quote's own fqType, so the same trade date can hold one row per
     * adjustment type; insert runs only when that lookup returns null.
     */
    public VAHSKLineData upsert(QuoteData quoteData, VAKLineInfo info) {
        VAHSKLineData hskLineData = updateExisting(quoteData, info);
        if(hskLineData == null){
            hskLineData = insert(quoteData, info);
        }
        return hskLineData;
    }

    public VAHSKLineData updateExisting(QuoteData quoteData, VAKLineInfo info) {
        VAHSKLineData hkkLineData = getByTime(info.getId(), quoteData.tradeDate.getMillis(), quoteData.fqType);
        if(hkkLineData != null){
            hkkLineData.updateFromQuote(quoteData);
            hkkLineData.save();
        }
        return hkkLineData;
    }

    /**
     * For ints, fqType > -1 is the same test as fqType >= 0. A negative value keeps the where
     * clause open with 1=1, so the following and() calls still form valid SQL and every fq type
     * matches.
     */
    public final From filterByFqType(From from, int fqType) {
        if (fqType > -1) {
            return from.where("_fq_type=?", fqType);
        } else {
            return from.where("1=1");
        }
    }
}
