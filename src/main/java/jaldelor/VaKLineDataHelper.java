/*
 * Stores and reads K-line rows in a local ActiveAndroid database. Each call routes by the
 * marketType of the info record that infoDao finds for a category and line type: 0 goes to hsDao,
 * 1 to hkDao and 2 to usDao, and any other value reads or writes no rows. Each stored row is
 * stamped with an fqType value, and that value also filters counts, reads and deletes. Callers
 * share one instance obtained from getInstance.
 */
package jaldelor;

import com.activeandroid.ActiveAndroid;
import com.nortevio.stock.vachart.db.model.VAHKKLineData;
import com.nortevio.stock.vachart.db.model.VAHSKLineData;
import com.nortevio.stock.vachart.db.model.VAKLineInfo;
import com.nortevio.stock.vachart.db.model.VAUSKLineData;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;

import vachartdao.VaHkKLineDao;
import vachartdao.VaHsKLineDao;
import vachartdao.VaKLineInfoDao;
import vachartdao.VaUsKLineDao;

import java.util.List;

public class VaKLineDataHelper {
  /**
   * Set by the first getInstance call that finds it null, and returned by every later call.
   */
  public static volatile VaKLineDataHelper instance;
  public VaHsKLineDao hsDao = new VaHsKLineDao();
  public VaHkKLineDao hkDao = new VaHkKLineDao();
  public VaUsKLineDao usDao = new VaUsKLineDao();
  public VaKLineInfoDao infoDao = new VaKLineInfoDao();

  public static VaKLineDataHelper getInstance() {
    if (instance == null) {
      instance = new VaKLineDataHelper();
    }
    return instance;
  }

  /**
   * Upserts a batch of rows for the category's existing info record inside one transaction. Any
   * exception, including one raised when no info record exists, is caught and nothing is rethrown.
   * In that case endTransaction runs without the success mark, so none of the batch is committed.
   */
  public void addKLineData(List<QuoteData> data, String category, LineType lineType, FQType fqType, QueryType queryType) {
    long startTime = System.currentTimeMillis();
    try {
      ActiveAndroid.beginTransaction();
      VAKLineInfo info = infoDao.getByCategory(category, lineType);
      switch (info.marketType) {
        case 0:
          // For market 0 only, a FUTURE query on k1M or k1w lines first passes the whole incoming
          // batch to hsDao.deleteStale, before the upserts below.
          if (queryType == QueryType.FUTURE && (lineType == LineType.k1M || lineType == LineType.k1w)) {
            hsDao.deleteStale(info, fqType, data);
          }
          for (QuoteData quoteData : data) {
            // Rows flagged quotePrice are skipped. Every other row is stamped with the caller's
            // fqType value, or QFQ's value when fqType is null, before it is written.
            if (!quoteData.quotePrice) {
              quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
              hsDao.upsert(quoteData, info);
            }
          }
          break;
        case 1:
          for (QuoteData quoteData : data) {
            if (!quoteData.quotePrice) {
              quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
              hkDao.upsert(quoteData, info);
            }
          }
          break;
        case 2:
          for (QuoteData quoteData : data) {
            if (!quoteData.quotePrice) {
              quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
              usDao.upsert(quoteData, info);
            }
          }
          break;
      }
      // Reached only when the switch finishes without throwing, so the endTransaction in finally
      // commits.
      ActiveAndroid.setTransactionSuccessful();
    } catch (Exception e) {
    } finally {
      ActiveAndroid.endTransaction();
    }

    long endTime = System.currentTimeMillis();
  }

  /**
   * Returns 0 when no info record exists or its marketType is not 0, 1 or 2. Unlike the write
   * methods, this one does not default fqType, so fqType must be non-null once a record is found.
   */
  public int getDataCount(String category, LineType lineType, FQType fqType) {
    VAKLineInfo info = infoDao.getByCategory(category, lineType);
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
   * Deletes every stored row for the info record and fqType, without opening a transaction of its
   * own. It does nothing when no info record exists.
   */
  public final void deleteKLineData(String category, LineType lineType, FQType fqType) {
    VAKLineInfo info = infoDao.getByCategory(category, lineType);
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
   * Returns null when no info record exists. Otherwise it returns a list whose info is converted
   * from the record and whose data holds the stored rows for fqType. For a marketType outside 0 to
   * 2, data is not assigned here.
   */
  public QuoteDataList getKLineData(String category, LineType lineType, FQType fqType) {
    QuoteDataList quoteDataList = null;
    VAKLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      quoteDataList = new QuoteDataList();
      quoteDataList.info = info.toInfo();
      switch (info.marketType) {
        case 0:
          quoteDataList.data = VAHSKLineData.toQuoteDataList(
              info.getHSKLineData(fqType.getValue())
          );
          break;
        case 1:
          quoteDataList.data = VAHKKLineData.toQuoteDataList(
              info.getHKKLineData(fqType.getValue())
          );
          break;
        case 2:
          quoteDataList.data = VAUSKLineData.toQuoteDataList(
              info.getUSKLineData(fqType.getValue())
          );
          break;
      }
    }

    return quoteDataList;
  }

  /**
   * Converts the row that the market's getLatest finds for the record and fqType. It returns null
   * when there is no record, no such row, or an unknown marketType.
   */
  public QuoteData getQuoteData(String category, LineType lineType, FQType fqType) {
    VAKLineInfo info = infoDao.getByCategory(category, lineType);
    if (info != null) {
      switch (info.marketType) {
        case 0:
          VAHSKLineData hs = hsDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (hs != null)
            return hs.toQuoteData();
          break;
        case 1:
          VAHKKLineData hk = hkDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (hk != null)
            return hk.toQuoteData();
          break;
        case 2:
          VAUSKLineData uk = usDao.getLatest(
              info.getId(),
              fqType.getValue()
          );
          if (uk != null)
            return uk.toQuoteData();
          break;
      }
    }
    return null;
  }

  /**
   * Replaces the stored rows for this fqType with the given list. A null list does nothing.
   * Exceptions are not caught and propagate after endTransaction has run.
   */
  public void saveOrUpdateKLineData(QuoteDataList quoteDataList, String category, LineType lineType, FQType fqType) {
    if (quoteDataList != null) {
      try {
        // The delete runs before beginTransaction, so it stands on its own and is not undone if
        // the inserts below fail. Because it dereferences fqType once a record exists, fqType must
        // be non-null in that case.
        deleteKLineData(category, lineType, fqType);
        ActiveAndroid.beginTransaction();
        // Uses upsert rather than a lookup, so the first save for a category creates the info
        // record whose marketType picks the DAO.
        VAKLineInfo info = infoDao.upsert(quoteDataList.info, category, lineType);
        switch (info.marketType) {
          case 0:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
                // A plain insert is enough because the delete above already cleared this record's
                // rows for the same fqType.
                hsDao.insert(quoteData, info);
              }
            }
            break;
          case 1:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
                hkDao.insert(quoteData, info);
              }
            }
            break;
          case 2:
            for (QuoteData quoteData : quoteDataList.data) {
              if (!quoteData.quotePrice) {
                quoteData.fqType = fqType == null ? FQType.QFQ.getValue() : fqType.getValue();
                usDao.insert(quoteData, info);
              }
            }
            break;
        }
        ActiveAndroid.setTransactionSuccessful();
      } finally {
        ActiveAndroid.endTransaction();
      }
    }

  }
}
