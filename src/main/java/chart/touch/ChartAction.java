/*
 * Lists chart touch actions, each declared with an integer code.
 */
package chart.touch;

public enum ChartAction {
    OPEN(1),
    INCREASE(2),
    DECREASE(3),
    ADJUST(4),
    CLEAR(5),
    NONE(-1);

    ChartAction(int action) {
    }
}
