/*
 * Gson fills this object from JSON: keys r0_in through r3_out map onto four in/out pairs of
 * doubles, and the Trad key maps onto date, which is kept as a raw string.
 */
package com.soltetec.vitrualanchor.data;

import com.google.gson.annotations.SerializedName;

public class FundDetailInfo {
    @SerializedName("r0_in")
    public double veryLargeIn;
    @SerializedName("r0_out")
    public double veryLargeOut;
    @SerializedName("r1_in")
    public double largeIn;
    @SerializedName("r1_out")
    public double largeOut;
    @SerializedName("r2_in")
    public double mediumIn;
    @SerializedName("r2_out")
    public double mediumOut;
    @SerializedName("r3_in")
    public double smallIn;
    @SerializedName("r3_out")
    public double smallOut;

    @SerializedName("Trad")
    public String date;
}
