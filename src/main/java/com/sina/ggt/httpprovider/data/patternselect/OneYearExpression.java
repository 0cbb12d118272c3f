package com.sina.ggt.httpprovider.data.patternselect;

public class OneYearExpression {
    private String result;
    private ShapeItems shapeItems;

    public String getResult() {
        return result;
    }

    public ShapeItems getShapeItems() {
        return shapeItems;
    }

    public static class ShapeItems {
        public String introduction;

        public String getIntroduction() {
            return introduction;
        }
    }
}
