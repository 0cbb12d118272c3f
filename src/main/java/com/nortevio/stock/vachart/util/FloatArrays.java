/*
 * Copies source into a new array one element longer and puts oneMore last, leaving source
 * unchanged.
 */
package com.nortevio.stock.vachart.util;

public class FloatArrays {
  public static float[] appendFloat(float[] source, float oneMore) {
    float[] result = new float[source.length + 1];
    System.arraycopy(source, 0, result, 0, source.length);
    result[result.length - 1] = oneMore;
    return result;
  }
}
