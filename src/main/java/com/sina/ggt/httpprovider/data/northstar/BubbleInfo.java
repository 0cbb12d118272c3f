/*
 * Describes one bubble of a map: its stock identity, price fields, score and rank, sector list, x
 * and y position, and the map's axis bounds. Prices and coordinates are boxed Float, so an absent
 * value stays null instead of 0. Only last, preClose, x and y have setters, which lets a caller
 * update price and position after the item arrives.
 */
package com.sina.ggt.httpprovider.data.northstar;

import java.util.List;

public class BubbleInfo {
    private Double adjustedHoldRatio;
    private String forEach;
    private Float last;
    private String market;
    private String name;
    /**
     * pageNo is a primitive double, so it reads 0.0 when missing, unlike the boxed fields around
     * it.
     */
    private double pageNo;
    private Float preClose;
    /** How many bubbles the item's quadrant holds in all (the map shows only the first ones). */
    private Integer quadrantNum;
    private Float score;
    private Integer scoreRank;
    private List<Sector> sector;
    private String symbol;
    private Integer totalIncreaseRatioDays;
    private Float x;
    private Float y;
    /** Axis bounds of the bubble map as fractions (0.35 for 35%); the server sends them on every item. */
    private String xMax;
    /**
     * All four bounds are Strings, so a caller must parse them to numbers before scaling, and a
     * missing bound stays null.
     */
    private String xMin;
    private String yMax;
    private String yMin;

    public Double getAdjustedHoldRatio() {
        return adjustedHoldRatio;
    }

    public String getForEach() {
        return forEach;
    }

    public Float getLast() {
        return last;
    }

    public void setLast(Float last) {
        this.last = last;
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

    public Float getPreClose() {
        return preClose;
    }

    public void setPreClose(Float preClose) {
        this.preClose = preClose;
    }

    public Integer getQuadrantNum() {
        return quadrantNum;
    }

    public Float getScore() {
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

    public Float getX() {
        return x;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public Float getY() {
        return y;
    }

    public void setY(Float y) {
        this.y = y;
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

    /**
     * Sector carries only a name, and one item may list several sectors.
     */
    public static class Sector {
        public String sectorName;

        public String getSectorName() {
            return sectorName;
        }
    }

    /**
     * Score wraps a single text field.
     */
    public static class Score {
        public String text;

        public String getText() {
            return text;
        }
    }
}
