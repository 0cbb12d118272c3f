/*
 * Turns a slice of quotes into a float matrix, one row per extractor function, for indicator
 * calculations.
 */
package chart.util2;

import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.List;

/**
 * 将一组QuoteData, 转换为n x m的矩阵. (n个属性, 每个属性m个值)
 */
public class ValueMatrixBuilder {
    /**
     * Column j holds the quote at start + j, so start 5 and end 9 with three functions give a 3×4
     * matrix. A null quote fills its whole column with NaN.
     */
    public static float[][] buildValueMatrix(List<QuoteData> datas, int start, int end,
            Function<QuoteData, Float>... functions) {
        int n = functions.length;
        int m = end - start;
        float[][] valueMatrix = new float[n][m];

        if (n == 0) {
            return valueMatrix;
        }
        int j = 0;
        for (int i = start; i < end; i++, j++) {
            QuoteData quoteData = datas.get(i);
            for (int k = 0; k < n; k++) {
                Function<QuoteData, Float> function = functions[k];
                if (quoteData != null) {
                    float value = function.apply(quoteData);
                    valueMatrix[k][j] = value;
                } else {
                    valueMatrix[k][j] = Float.NaN;
                }
            }
        }
        return valueMatrix;
    }
}
