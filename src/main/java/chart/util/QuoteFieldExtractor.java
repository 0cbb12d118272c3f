/*
 * Samples a window of data points into a table with one row per fetcher and one column per index
 * in [xIndexStart, xIndexEnd).
 */
package chart.util;

import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.List;

import chart.model.DataPoint;

public class QuoteFieldExtractor {

    public static float[][] extractFields(List<DataPoint> allData, int xIndexStart, int xIndexEnd,
                                          Function<QuoteData, Float>... fetchers) {
        int rows = fetchers.length;
        // Example: start 5, end 8 and two fetchers give a 2x3 array whose column 0 holds index 5;
        // end before start throws NegativeArraySizeException.
        float[][] result = new float[rows][xIndexEnd - xIndexStart];
        if (rows == 0) {
            return result;
        }

        int j = 0;
        for (int i = xIndexStart; i < xIndexEnd; i++, j++) {
            DataPoint data = allData.get(i);
            for (int k = 0; k < rows; k++) {
                if(data!=null) {
                    // The raw Function cast hands a DataPoint to a fetcher typed for QuoteData, so
                    // each fetcher must accept it at runtime; a null result fails on unboxing.
                    result[k][j] = (Float) ((Function) fetchers[k]).apply(data);
                }else{
                    // A missing point fills its whole column with NaN.
                    result[k][j] = Float.NaN;
                }
            }
        }

        return result;
    }
}
