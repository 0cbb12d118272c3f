/*
 * Holds one axis label: a value of type T, a position of type P, a label color and whether a grid
 * line is drawn there. The value-only and value-and-position constructors set the label color to
 * -1 through DEFAULT_LABEL_COLOR. The value-and-color constructor uses the given color and leaves
 * position null. Grid lines are on unless a constructor or setDrawGridLine turns them off.
 */
package com.nortevio.stock.chart.model;

public abstract class AxisValue<T, P> {
    private static final int DEFAULT_LABEL_COLOR = -1;
    public T value;
    public P position;
    public int labelColor;
    public boolean isDrawGridLine = true;

    public AxisValue(T value){
        setValue(value);
        setLabelColor(DEFAULT_LABEL_COLOR);
    }

    public AxisValue(T value, P position) {
        this(value);
        this.position = position;
    }

    public AxisValue(T value, P position, boolean isDrawGridLine) {
        this(value);
        this.position = position;
        this.isDrawGridLine = isDrawGridLine;
    }

    public AxisValue(T value, int color){
        setValue(value);
        setLabelColor(color);
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setPosition(P position) {
        this.position = position;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public P getPosition() {
        return position;
    }

    public T getValue() {
        return value;
    }

    public boolean isDrawGridLine() {
        return isDrawGridLine;
    }

    public void setDrawGridLine(boolean drawGridLine) {
        isDrawGridLine = drawGridLine;
    }
}
