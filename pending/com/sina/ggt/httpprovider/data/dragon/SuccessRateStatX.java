package com.sina.ggt.httpprovider.data.dragon;

public class SuccessRateStatX {
    private FollowRate2 followRate2;
    private String followRate2RankDenominator;
    private String followRate2RankNumerator;
    private FollowRate3 followRate3;
    private String followRate3RankDenominator;
    private String followRate3RankNumerator;
    private String followRate5;
    private OperateRate2 operateRate2;
    private String operateRate2RankDenominator;
    private String operateRate2RankNumerator;
    private String operateRate3;
    private String operateRate5;
    private String statPeriod;

    public FollowRate2 getFollowRate2() {
        return followRate2;
    }

    public String getFollowRate2RankDenominator() {
        return followRate2RankDenominator;
    }

    public String getFollowRate2RankNumerator() {
        return followRate2RankNumerator;
    }

    public FollowRate3 getFollowRate3() {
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

    public OperateRate2 getOperateRate2() {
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

    public static class FollowRate2 {

    }

    public static class FollowRate3 {

    }

    public static class OperateRate2 {

    }
}
