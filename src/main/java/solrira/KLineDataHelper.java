/*
 * Persists K-line rows in a local ActiveAndroid database and reads them back. Every operation
 * first asks infoDao for the info record of a category and line type, then routes by its
 * marketType: 0 uses hsDao, 1 hkDao and 2 usDao, while other values touch no rows. Stored rows
 * carry an fqType value, which resolveFqType defaults to QFQ on writes and which reads, counts and
 * deletes use as a filter. Writes and reads log their row count and elapsed time, and callers
 * share one instance from getInstance.
 */
package solrira;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;

import stock.chart.dao.HangSengKLineDataDao;
import stock.chart.dao.HongKongKLineDataDao;
import stock.chart.dao.KLineInfoDao;
import stock.chart.dao.UsKLineDataDao;

import java.util.List;

public class KLineDataHelper {
  /**
   * Set by the first getInstance call that finds it null, and returned by every later call.
   */
  public static volatile KLineDataHelper instance;
  public HangSengKLineDataDao hsDao = new HangSengKLineDataDao();
  public HongKongKLineDataDao hkDao = new HongKongKLineDataDao();
  public UsKLineDataDao usDao = new UsKLineDataDao();
  public KLineInfoDao infoDao = new KLineInfoDao();

  public static KLineDataHelper getInstance() {
    if (instance == null) {
      instance = new KLineDataHelper();
    }
    return instance;
  }

  /**
   * Upserts a batch into the category's existing info record inside one transaction. A missing
   * record or any DAO failure is caught, so endTransaction runs without the success mark and none
   * of the batch is committed.
   */
  public void addKLineData(List<QuoteData> data, String category, LineType lineType, FQType fqType, QueryType queryType) {
    long startTime = System.currentTimeMillis();
    try {
      ActiveAndroid.beginTransaction();
      com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.getByCategory(category, lineType);
      switch (info.marketType) {
        case 0:
          // Only for market 0: a FUTURE query on k1M or k1w lines first hands the whole incoming
          // batch to hsDao.deleteStale, before any upsert.
          if (queryType == QueryType.FUTURE && (lineType == LineType.k1M || lineType == LineType.k1w)) {
            hsDao.deleteStale(info, fqType, data);
          }
          for (QuoteData quoteData : data) {
            // Rows flagged quotePrice are never written; each other row is stamped with the
            // resolved fqType value before its upsert.
            if (!quoteData.quotePrice) {
              quoteData.fqType = resolveFqType(fqType);
              hsDao.upsert(quoteData, info);
            }
          }
          break;
        case 1:
          for (QuoteData quoteData : data) {
            if (!quoteData.quotePrice) {
              quoteData.fqType = resolveFqType(fqType);
              hkDao.upsert(quoteData, info);
            }
          }
          break;
        case 2:
          for (QuoteData quoteData : data) {
            if (!quoteData.quotePrice) {
              quoteData.fqType = resolveFqType(fqType);
              usDao.upsert(quoteData, info);
            }
          }
          break;
      }
      // Reached only if every write succeeded, so the endTransaction in finally commits.
      ActiveAndroid.setTransactionSuccessful();
    } catch (Exception e) {
      // The failure is only logged, together with the fqType, and nothing is rethrown.
      Log.d("ABC", "e:" + e.getMessage() + "  ====fq_type:" + fqType);
    } finally {
      ActiveAndroid.endTransaction();
    }

    // Timing spans the whole attempt, so this log also appears when the batch was rolled back.
    long endTime = System.currentTimeMillis();
    Log.d(
        "DBKLineDataHelper",
        "=====add, size: " + data.size() +
            ", lineType; " + lineType +
            ", usetime:" + (endTime - startTime) +
            ", fqType:" + fqType
    );
  }

  /**
   * Returns 0 when no info record exists or its marketType is not 0, 1 or 2. fqType is not
   * defaulted here, so it must be non-null once a record is found.
   */
  public int getDataCount(String category, LineType lineType, FQType fqType) {
    com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      switch (info.marketType) {
        case 0:
          return hsDao.countByInfo(info.getId(), fqType.getValue());
        case 1:
          return hkDao.countByInfo(info.getId(), fqType.getValue());
        case 2:
          return usDao.countByInfo(info.getId(), fqType.getValue());
        default:
          return 0;
      }
    } else {
      return 0;
    }
  }

  /**
   * Deletes all rows of the info record that carry this fqType, without its own transaction; it
   * does nothing when no record exists.
   */
  public final void deleteKLineData(String category, LineType lineType, FQType fqType) {
    com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      switch (info.marketType) {
        case 0:
          hsDao.deleteByInfo(info.getId(), fqType.getValue());
          break;
        case 1:
          hkDao.deleteByInfo(info.getId(), fqType.getValue());
          break;
        case 2:
          usDao.deleteByInfo(info.getId(), fqType.getValue());
          break;
      }
    }
  }

  /**
   * Maps null to QFQ's value and any other type to its own value. For example, resolveFqType(null)
   * returns FQType.QFQ.getValue().
   */
  public final int resolveFqType(FQType fqType) {
    if (fqType == null) {
      fqType = FQType.QFQ;
    }
    return fqType.getValue();
  }

  /**
   * Returns null when no info record exists. Otherwise it returns a list holding the converted
   * info and the stored rows for fqType. For an unknown marketType, data is not assigned here.
   */
  public QuoteDataList getKLineData(String category, LineType lineType, FQType fqType) {
    long startTime = System.currentTimeMillis();
    QuoteDataList quoteDataList = null;
    com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      quoteDataList = new QuoteDataList();
      quoteDataList.info = info.toInfo();
      switch (info.marketType) {
        case 0:
          quoteDataList.data = com.nortevio.stock.chart.db.model.HSKLineData.toQuoteList(
              info.getHSKLineData(fqType.getValue())
          );
          break;
        case 1:
          quoteDataList.data = com.nortevio.stock.chart.db.model.HKKLineData.toQuoteList(
              info.getHKKLineData(fqType.getValue())
          );
          break;
        case 2:
          quoteDataList.data = com.nortevio.stock.chart.db.model.USKLineData.toQuoteList(
              info.getUSKLineData(fqType.getValue())
          );
          break;
      }
    }

    // Logs only when an info record was found.
    long endTime = System.currentTimeMillis();
    if(quoteDataList != null){
      Log.d(
          "DBKLineDataHelper",
          "=====getKlineData, size: " + quoteDataList.data.size() +
              ", usetime:" + (endTime - startTime) +
              ", thread: " + Thread.currentThread() +
              ", fqType:" + fqType
      );
    }
    return quoteDataList;
  }

  /**
   * Converts the row that the market's getLatest returns for the record and fqType. It returns
   * null when there is no record, no row, or an unknown marketType.
   */
  public QuoteData getQuoteData(String category, LineType lineType, FQType fqType) {
    com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      switch (info.marketType) {
        case 0:
          com.nortevio.stock.chart.db.model.HSKLineData hs = hsDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (hs != null)
            return hs.toQuote();
          break;
        case 1:
          com.nortevio.stock.chart.db.model.HKKLineData hk = hkDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (hk != null)
            return hk.toQuote();
          break;
        case 2:
          com.nortevio.stock.chart.db.model.USKLineData uk = usDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (uk != null)
            return uk.toQuote();
          break;
      }
    }
    return null;
  }

  /**
   * Replaces the stored rows for this fqType with the list's rows. A null list does nothing, and
   * exceptions propagate after endTransaction.
   */
  public void saveOrUpdateKLineData(QuoteDataList quoteDataList, String category, LineType lineType, FQType fqType) {
    if (quoteDataList != null) {
      long startTime = System.currentTimeMillis();
      try {
        // Runs before beginTransaction, so its delete is not undone if the inserts below fail.
        // Once a record exists it dereferences fqType, so fqType must be non-null then.
        deleteKLineData(category, lineType, fqType);
        ActiveAndroid.beginTransaction();
        // Upserting here means the first save for a category creates the info record, and its
        // marketType chooses the DAO.
        com.nortevio.stock.chart.db.model.KLineInfo info = infoDao.upsert(quoteDataList.info, category, lineType);
        switch (info.marketType) {
          case 0:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = resolveFqType(fqType);
                // A plain insert suffices because the delete above already removed this record's
                // rows for the same fqType.
                hsDao.insert(quoteData, info);
              }
            }
            break;
          case 1:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = resolveFqType(fqType);
                hkDao.insert(quoteData, info);
              }
            }
            break;
          case 2:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = resolveFqType(fqType);
                usDao.insert(quoteData, info);
              }
            }
            break;
        }
        ActiveAndroid.setTransactionSuccessful();
      } finally {
        ActiveAndroid.endTransaction();
      }

      // Logged only when the transaction ended normally, since an exception above skips this step.
      long endTime = System.currentTimeMillis();
      Log.d(
          "DBKLineDataHelper",
          "=====saveOrUpdate, size: " + quoteDataList.data.size() +
              ", usetime:" + (endTime - startTime) +
              ", fqType:" + fqType
      );
    }
  }
}
