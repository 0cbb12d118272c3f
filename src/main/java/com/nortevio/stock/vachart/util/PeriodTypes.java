/*
 * Converts between the quote service's PeriodType, the chart LineType, period names and numeric
 * period ids, and classifies categories and line types; each mapping covers only the eight k-line
 * periods from one minute to one month.
 */
package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuotationType;
import com.lorneza.app.stock.protobuf.quote.Service;

public class PeriodTypes {

  /**
   * Other PeriodType values return null, and a null argument throws NullPointerException at the
   * switch.
   */
  public static LineType toLineType(Service.PeriodType periodType) {
    switch (periodType) {
      case Day: {
        return LineType.k1d;
      }
      case Week: {
        return LineType.k1w;
      }
      case Month: {
        return LineType.k1M;
      }
      case Min1: {
        return LineType.k1m;
      }
      case Min5: {
        return LineType.k5m;
      }
      case Min15: {
        return LineType.k15m;
      }
      case Min30: {
        return LineType.k30m;
      }
      case Min60: {
        return LineType.k60m;
      }
    }

    return null;
  }

  /**
   * Names equal the PeriodType constant names, so for the eight periods this inverts toLineType by
   * name; other line types, such as avg, give null.
   */
  public static String toPeriodName(LineType lineType) {
    String result = null;
    switch (lineType) {
      case k1m: {
        result = "Min1";
        break;
      }
      case k5m: {
        result = "Min5";
        break;
      }
      case k15m: {
        result = "Min15";
        break;
      }
      case k30m: {
        result = "Min30";
        break;
      }
      case k60m: {
        result = "Min60";
        break;
      }
      case k1d: {
        result = "Day";
        break;
      }
      case k1w: {
        result = "Week";
        break;
      }
      case k1M: {
        result = "Month";
        break;
      }

    }
    return result;
  }

  /**
   * Ids are not contiguous (1, 3 to 6 for the minute periods, 10 to 12 for day, week and month);
   * unmapped line types give 0.
   */
  public static int toPeriodId(LineType lineType) {
    int periodId = 0;
    switch (lineType) {
      case k1m: {
        periodId = 1;
        break;
      }
      case k5m: {
        periodId = 3;
        break;
      }
      case k15m: {
        periodId = 4;
        break;
      }
      case k30m: {
        periodId = 5;
        break;
      }
      case k60m: {
        periodId = 6;
        break;
      }
      case k1d: {
        periodId = 10;
        break;
      }
      case k1w: {
        periodId = 11;
        break;
      }
      case k1M: {
        periodId = 12;
        break;
      }
    }
    return periodId;
  }

  /**
   * 是否为指数或板块
   */
  public static boolean isIndexOrPlate(CategoryInfo categoryInfo) {
    // Short-circuits, so id is lower-cased and looked up only when type is neither 1 nor 2 and
    // isPlate is false; a null id throws only in that case.
    return categoryInfo.type == 1 ||
        categoryInfo.type == 2 ||
        categoryInfo.isPlate ||
        CategoryHelper.getQuotationType(categoryInfo.id.toLowerCase()) == QuotationType.INDEX;
  }

  /**
   * Covers the same five line types as QuoteDataUtils.isMinuteLine, but a null argument throws
   * here where that method returns false.
   */
  public static boolean isMinuteLevel(LineType lineType) {
    switch (lineType) {
      case k1m:
      case k5m:
      case k15m:
      case k30m:
      case k60m:
        return true;
      default:
        return false;
    }
  }
}
