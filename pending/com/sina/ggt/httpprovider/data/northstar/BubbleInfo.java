package com.sina.ggt.httpprovider.data.northstar;

import java.util.List;

public class BubbleInfo {
    private String adjustedHoldRatio;
    private String forEach;
    private Last last;
    private String market;
    private Name name;
    private double pageNo;
    private PreClose preClose;
    private Score score;
    private ScoreRank scoreRank;
    private List<Object> sector;
    private Symbol symbol;
    private TotalIncreaseRatioDays totalIncreaseRatioDays;
    private X x;
    private Y y;

    public String getAdjustedHoldRatio() {
        return adjustedHoldRatio;
    }

    public String getForEach() {
        return forEach;
    }

    public Last getLast() {
        return last;
    }

    public String getMarket() {
        return market;
    }

    public Name getName() {
        return name;
    }

    public double getPageNo() {
        return pageNo;
    }

    public PreClose getPreClose() {
        return preClose;
    }

    public Score getScore() {
        return score;
    }

    public ScoreRank getScoreRank() {
        return scoreRank;
    }

    public List<Object> getSector() {
        return sector;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public TotalIncreaseRatioDays getTotalIncreaseRatioDays() {
        return totalIncreaseRatioDays;
    }

    public X getX() {
        return x;
    }

    public Y getY() {
        return y;
    }

    public static class Last {

    }

    public static class Name {

    }

    public static class PreClose {

    }

    public static class Score {
        public String text;

        public String getText() {
            return text;
        }
    }

    public static class ScoreRank {

    }

    public static class Symbol {

    }

    public static class TotalIncreaseRatioDays {

    }

    public static class X {

    }

    public static class Y {

    }
}
