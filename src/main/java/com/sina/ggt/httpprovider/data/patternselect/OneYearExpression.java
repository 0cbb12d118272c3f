/*
 * One year of pattern results: a list of HistoryItem figures plus a ShapeItems object.
 */
package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class OneYearExpression {
    private List<HistoryItem> result;
    private ShapeItems shapeItems;

    public List<HistoryItem> getResult() {
        return result;
    }

    public ShapeItems getShapeItems() {
        return shapeItems;
    }
}
