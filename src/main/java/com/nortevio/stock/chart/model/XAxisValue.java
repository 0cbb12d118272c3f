/*
 * Value for an X-axis label: a string with a Float position, either assigned straight to the
 * inherited position field or passed to AxisValue together with an index flag.
 */
package com.nortevio.stock.chart.model;

public class XAxisValue extends AxisValue<String, Float> {

    public XAxisValue(String value) {
        super(value);
    }

    public XAxisValue(String value, Float position) {
        super(value);
        this.position = position;
    }

    public XAxisValue(String value, Float position, boolean hasIndex) {
        super(value, position, hasIndex);
    }

    @Override
    public Float getPosition() {
        return position;
    }

    @Override
    public void setPosition(Float position) {
        this.position = position;
    }

    public XAxisValue(String value, int valueIndex, Float position) {
        super(value, valueIndex);
        this.position = position;
    }
}
