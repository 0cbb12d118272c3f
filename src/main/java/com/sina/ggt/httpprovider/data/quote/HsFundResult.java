/*
 * Groups a fund-flow breakdown in which every figure, from the net fund sizes to main in and main
 * out, is kept as a String.
 */
package com.sina.ggt.httpprovider.data.quote;

public class HsFundResult {

    public static class HsFundInfo {
        public String NetMaxFund;
        public String NetBigFund;
        public String NetMidFund;
        public String NetMinFund;
        public String MainIn;
        public String MainOut;
        public String NetMainIn;
        public String Trad;
    }
}
