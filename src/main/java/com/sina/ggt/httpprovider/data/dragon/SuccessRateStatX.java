/*
 * Holds one statPeriod's rates, all as strings: followRate2, followRate3 and followRate5, and
 * operateRate2, operateRate3 and operateRate5. Only followRate2, followRate3 and operateRate2
 * carry a rank numerator and denominator pair; the other three rates have none, so there is no
 * rank to read for them. Because every value is a string, any comparison or arithmetic must first
 * parse it and handle a null or non-numeric value there.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class SuccessRateStatX {
    private String followRate2;
    private String followRate2RankDenominator;
    private String followRate2RankNumerator;
    private String followRate3;
    private String followRate3RankDenominator;
    private String followRate3RankNumerator;
    private String followRate5;
    private String operateRate2;
    private String operateRate2RankDenominator;
    private String operateRate2RankNumerator;
    private String operateRate3;
    private String operateRate5;
    private String statPeriod;

    public String getFollowRate2() {
        return followRate2;
    }

    public String getFollowRate2RankDenominator() {
        return followRate2RankDenominator;
    }

    public String getFollowRate2RankNumerator() {
        return followRate2RankNumerator;
    }

    public String getFollowRate3() {
        return followRate3;
    }

    public String getFollowRate3RankDenominator() {
        return followRate3RankDenominator;
    }

    public String getFollowRate3RankNumerator() {
        return followRate3RankNumerator;
    }

    public String getFollowRate5() {
        return followRate5;
    }

    public String getOperateRate2() {
        return operateRate2;
    }

    public String getOperateRate2RankDenominator() {
        return operateRate2RankDenominator;
    }

    public String getOperateRate2RankNumerator() {
        return operateRate2RankNumerator;
    }

    public String getOperateRate3() {
        return operateRate3;
    }

    public String getOperateRate5() {
        return operateRate5;
    }

    public String getStatPeriod() {
        return statPeriod;
    }
}
