/*
 * One classic chart pattern: its code, name, introduction, background, selection stacks and update
 * time, plus a stock list that is kept on the client.
 */
package com.sina.ggt.httpprovider.data.patternselect;

import com.lorneza.data.Stock;

import java.util.ArrayList;
import java.util.List;

public class ClassicalPatternItem {
    private String background;
    private String introduction;
    private List<SelectStack> selectStack;
    private String shapeCode;
    private String shapeName;
    /** The pattern's stocks, filled by the presenter. */
    private final List<Stock> stockListFd = new ArrayList<>();
    /** When the pattern list was updated, in milliseconds. */
    private long shapeTime;

    public String getBackground() {
        return background;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<SelectStack> getSelectStack() {
        return selectStack;
    }

    public String getShapeCode() {
        return shapeCode;
    }

    public String getShapeName() {
        return shapeName;
    }

    /**
     * Returns the final list itself, which is created empty with the object, so callers add or
     * clear stocks in place.
     */
    public List<Stock> getStockListFd() {
        return stockListFd;
    }

    /**
     * This accessor is named shapeTime(), without the usual get prefix.
     */
    public long shapeTime() {
        return shapeTime;
    }
}
