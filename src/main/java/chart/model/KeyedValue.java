package chart.model;

public class KeyedValue {
    public long timestamp;
    public double value;
    public String prefix;

    /**
     * Joined with "|". For example, prefix "a", value 1.5 and timestamp 10
     * give "a|1.5|10". A null prefix becomes "null".
     */
    public String buildKey() {
        return prefix + "|" + value + "|" + timestamp;
    }
}
