package com.sina.ggt.httpprovider.data.patternselect;

public class ClassicalPatternItem {
    private String background;
    private String introduction;
    private String selectStack;
    private String shapeCode;
    private String shapeName;
    private String stockListFd;

    public String getBackground() {
        return background;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSelectStack() {
        return selectStack;
    }

    public String getShapeCode() {
        return shapeCode;
    }

    public String getShapeName() {
        return shapeName;
    }

    public String getStockListFd() {
        return stockListFd;
    }
}
