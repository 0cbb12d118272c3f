/*
 * Three comparison modes, each with an operator string; NORMAL carries null.
 */
package chart.model;

public enum CompareMode {
    FUTURE("gt"), NORMAL(null), HISTORY("lt");
    public String operator;
    CompareMode(String operator) {
        this.operator = operator;
    }
}
