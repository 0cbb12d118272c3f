/*
 * One chart sample: its time span, price, open, high, low, close, average, volume, amount and
 * status flags, with Gson reading the keys "time" and "average". Copies are made by a shallow
 * clone, and a field-by-field copy is used only if the clone throws.
 */
package chart.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class DataPoint implements Cloneable {
    @SerializedName("time")
    public DateTime time;
    public DateTime endTime;
    public float price;
    public float open;
    public float high;
    public float low;
    public float close;
    public float volume;
    public float amount;
    public boolean suspended;
    public String tag;
    /**
     * A point starts valid; reset clears this flag and zeroes volume and amount, but keeps the
     * prices.
     */
    public boolean valid = true;
    @SerializedName("average")
    public float average;
    public boolean limitHit;

    @Override
    public DataPoint clone() throws CloneNotSupportedException {
        return (DataPoint) super.clone();
    }

    /**
     * The class implements Cloneable, so super.clone normally succeeds and the catch branch is the
     * fallback.
     */
    public DataPoint copy() {
        DataPoint result;
        try {
            result = this.clone();
        } catch (CloneNotSupportedException ex) {
            result = this.copyFields();
        }
        return result;
    }

    public void reset() {
        this.valid = false;
        this.volume = 0;
        this.amount = 0;
    }

    /**
     * Builds a new point from this one's fields; DateTime and String values are shared by
     * reference, and both types are immutable.
     */
    public DataPoint copyFields() {
        DataPoint result = new DataPoint();
        result.valid = this.valid;
        result.time = this.time;
        result.endTime = this.endTime;
        result.price = this.price;
        result.tag = this.tag;
        result.open = this.open;
        result.high = this.high;
        result.low = this.low;
        result.close = this.close;
        result.average = this.average;
        result.volume = this.volume;
        result.suspended = this.suspended;
        return result;
    }
}
