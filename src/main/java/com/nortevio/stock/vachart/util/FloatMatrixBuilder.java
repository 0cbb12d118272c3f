/*
 * Turns the quotes at indices from (inclusive) up to to (exclusive) into a float matrix with one
 * row per extractor function and one column per quote.
 */
package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.List;

public class FloatMatrixBuilder {

  public static float[][] toFloatMatrix(List<QuoteData> source,
                                        int from,
                                        int to,
                                        Function<QuoteData, Float>... functions) {
    float[][] result = new float[functions.length][to - from];
    if (functions.length == 0) {
      return result;
    }

    for (int i = from, j = 0; i < to; i++, j++) {
      QuoteData data = source.get(i);
      for (int k = 0; k < functions.length; k++) {
        // A null quote becomes NaN in every row, so each column stays aligned with its source
        // index.
        if (data != null) {
          result[k][j] = functions[k].apply(data);
        } else {
          result[k][j] = Float.NaN;
        }
      }
    }

    return result;
  }

}
