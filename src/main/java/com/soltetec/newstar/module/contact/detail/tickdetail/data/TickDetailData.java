/*
 * Holds one row of tick detail and builds it from a protobuf tick. The Builder turns the tick's
 * timestamp in seconds into an "HH:mm:ss" string and formats the price with the contract's decimal
 * count. It copies the volume and maps the tick's property code to an open or close label through
 * getStateText.
 */
package com.soltetec.newstar.module.contact.detail.tickdetail.data;

import app.contract.model.ContractStaticData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.lorneza.app.stock.protobuf.quote.TickOuterClass;

import app.math.MathUtils;

public class TickDetailData {
    /**
     * Multiplier from the tick's seconds to the milliseconds that SimpleDateFormat expects.
     */
    private static final long THOUSAND = 1000;

    private String tickTime;
    private double pricePosition;
    private long newHand;
    private long increase;
    private String state;

    /**
     * Property codes 0 to 6 of a tick, matched in getState to Chinese open and close labels.
     */
    private static final int THOST_FTDC_OF_Open = 0;

    private static final int THOST_FTDC_OF_Close = 1;

    private static final int THOST_FTDC_OF_ForceClose = 2;

    private static final int THOST_FTDC_OF_CloseToday = 3;

    private static final int THOST_FTDC_OF_CloseYesterday = 4;

    private static final int THOST_FTDC_OF_ForceOff = 5;

    private static final int THOST_FTDC_OF_LocalForceClose = 6;

    public static String getStateText(int stateValue) {
        return  getState(stateValue);
    }

    /**
     * A code outside 0 to 6 falls through the switch and gives an empty string.
     */
    private static String getState(int state) {
        String result = "";
        switch (state) {
            case THOST_FTDC_OF_Open:
                result = "开仓";
                break;
            case THOST_FTDC_OF_Close:
                result = "平仓";
                break;
            case THOST_FTDC_OF_CloseToday:
                result = "平今";
                break;
            case THOST_FTDC_OF_CloseYesterday:
                result = "平昨";
                break;
            case THOST_FTDC_OF_ForceClose:
                result = "强平";
                break;
            case THOST_FTDC_OF_ForceOff:
                result = "强减";
                break;
            case THOST_FTDC_OF_LocalForceClose:
                result = "本地强平";
                break;
        }
        return result;
    }

    public String getTickTime() {
        return tickTime;
    }

    public void setTickTime(String tickTime) {
        this.tickTime = tickTime;
    }

    public double getPricePosition() {
        return pricePosition;
    }

    public void setPricePosition(double pricePosition) {
        this.pricePosition = pricePosition;
    }

    public long getNewHand() {
        return newHand;
    }

    public void setNewHand(long newHand) {
        this.newHand = newHand;
    }

    public long getIncrease() {
        return increase;
    }

    public void setIncrease(long increase) {
        this.increase = increase;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Joins time, price and volume, so ticks in the same second with equal price and volume count
     * as one. Example: "10:00:01", 3.5 and 2 give "10:00:01|3.5|2".
     */
    public String getUniqueId() {
        return tickTime + "|" + pricePosition + "|" + newHand;
    }

    /**
     * withStaticData must be called before build, which reads the price decimal count from it.
     */
    public static class Builder {
        public static final String TIME_PATTERN = "HH:mm:ss";

        /**
         * Each builder keeps its own formatter, which uses the device's default time zone.
         * SimpleDateFormat is not thread-safe, so a builder should stay on one thread.
         */
        private DateFormat formatter = new SimpleDateFormat(TIME_PATTERN);
        private ContractStaticData staticData;

        public Builder withStaticData(ContractStaticData staticData) {
            this.staticData = staticData;
            return this;
        }

        public TickDetailData build(TickOuterClass.Tick tick) {
            TickDetailData data = new TickDetailData();

            // Example: a time of 3661 seconds becomes 3661000 ms, which formats as "01:01:01" in
            // UTC.
            long tickTimeInMillis = tick.getTime() * THOUSAND;
            String tickTime = formatter.format(tickTimeInMillis);
            data.setTickTime(tickTime);

            // The price is formatted to the contract's decimal count and the text is parsed back,
            // so the stored double carries that precision into getUniqueId.
            double price = Double.valueOf(MathUtils.format(tick.getPrice(), staticData.getPriceDecimalBitNum()));
            data.setPricePosition(price);
            data.setNewHand(tick.getVolume());
            // Both newHand and increase take the tick volume.
            data.setIncrease(tick.getVolume());
            // The property is narrowed to int before the lookup, so only values that land on 0 to
            // 6 after the cast get a label.
            data.setState(TickDetailData.getStateText((int) tick.getProperty()));

            return data;
        }
    }
}
