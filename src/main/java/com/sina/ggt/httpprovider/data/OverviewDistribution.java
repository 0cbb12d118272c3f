/*
 * Holds a distribution of stocks over price-change buckets, along with rise, fall and flat totals.
 * Equality and hashing are defined by the values of all four fields.
 */
package com.sina.ggt.httpprovider.data;

import java.util.Arrays;

public class OverviewDistribution {
    /** Stock counts per price-change bucket (rises first, the flat bucket in the middle, falls last). */
    private Integer[] list;
    private int riseCount;
    private int fallCount;
    private int flatCount;

    public Integer[] getList() {
        return list;
    }

    public int getRiseCount() {
        return riseCount;
    }

    public int getFallCount() {
        return fallCount;
    }

    public int getFlatCount() {
        return flatCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OverviewDistribution)) return false;
        OverviewDistribution that = (OverviewDistribution) o;
        // Compares list element by element through Arrays.equals. Two instances with equal
        // contents are therefore equal even when they hold different arrays, and two null lists
        // also match.
        return riseCount == that.riseCount && fallCount == that.fallCount && flatCount == that.flatCount
                && Arrays.equals(list, that.list);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, using the multiplier 31, so equal objects
        // always give equal hashes.
        return 31 * (31 * (31 * Arrays.hashCode(list) + riseCount) + fallCount) + flatCount;
    }
}
