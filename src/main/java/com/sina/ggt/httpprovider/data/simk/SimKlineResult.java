/*
 * Gson-bound result holding an original security's bars and lists of similar-security quotes.
 * Fields without SerializedName, such as errorCode, data and the three category lists, bind to
 * their own Java names.
 */
package com.sina.ggt.httpprovider.data.simk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SimKlineResult {

    @SerializedName("OriSecurityCode")
    public String securityCode;
    @SerializedName("OriSecurityName")
    public String securityName;
    @SerializedName("Period")
    public int period;
    @SerializedName("OriKline")
    public List<SimKline> oriKline = new ArrayList<>();

    public int errorCode;
    public String errorMsg;

    //  请求结果
    public List<SimQuote> data = new ArrayList<>();

    public List<SimQuote> hySimInst = new ArrayList<>();
    public List<SimQuote> gnSimInst = new ArrayList<>();
    public List<SimQuote> dySimInst = new ArrayList<>();
}
