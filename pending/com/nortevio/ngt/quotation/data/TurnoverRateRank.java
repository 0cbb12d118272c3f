package com.nortevio.ngt.quotation.data;

/**
 * A stock of the turnover-rate ranking, with its turnover ratio in percent.
 */
public class TurnoverRateRank extends RankResult {
    public double turnoverRatio;
}
