package com.sina.ggt.httpprovider.data.northstar;

import java.util.List;

public class BubbleInfo {
    private Double adjustedHoldRatio;
    private String forEach;
    private String last;
    private String market;
    private String name;
    private double pageNo;
    private String preClose;
    private Score score;
    private Integer scoreRank;
    private List<Sector> sector;
    private String symbol;
    private Integer totalIncreaseRatioDays;
    private String x;
    private String y;
    /** Axis bounds of the bubble map as fractions (0.35 for 35%); the server sends them on every item. */
    private String xMax;
    private String xMin;
    private String yMax;
    private String yMin;

    public Double getAdjustedHoldRatio() {
        return adjustedHoldRatio;
    }

    public String getForEach() {
        return forEach;
    }

    public String getLast() {
        return last;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public double getPageNo() {
        return pageNo;
    }

    public String getPreClose() {
        return preClose;
    }

    public Score getScore() {
        return score;
    }

    public Integer getScoreRank() {
        return scoreRank;
    }

    public List<Sector> getSector() {
        return sector;
    }

    public String getSymbol() {
        return symbol;
    }

    public Integer getTotalIncreaseRatioDays() {
        return totalIncreaseRatioDays;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getXMax() {
        return xMax;
    }

    public String getXMin() {
        return xMin;
    }

    public String getYMax() {
        return yMax;
    }

    public String getYMin() {
        return yMin;
    }

    public static class Sector {
        public String sectorName;

        public String getSectorName() {
            return sectorName;
        }
    }

    public static class Score {
        public String text;

        public String getText() {
            return text;
        }
    }
}
