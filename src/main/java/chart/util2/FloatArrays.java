/*
 * Returns a new float array one longer than the input, holding a copy of it with the element
 * appended last.
 */
package chart.util2;

public class FloatArrays {

    public static float[] appendFloat(float[] currentSet, float element) {
        final int index = currentSet.length;
        float[] newSet = new float[index + 1];
        System.arraycopy(currentSet, 0, newSet, 0, index);
        newSet[index] = element;
        return newSet;
    }


}
