package com.nortevio.ngt.quotation.data;

/**
 * A stock of the risers or fallers ranking, with its change in percent.
 */
public class UpDownRank extends RankResult {
    public double upDownPercent;
}
