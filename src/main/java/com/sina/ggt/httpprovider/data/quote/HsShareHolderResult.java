/*
 * Gson-style model of shareholder data: a lifting-sale summary, two ranked holder lists, and an
 * error code and message. Only ShareHolder has logic. It turns the raw change in holdings into a
 * signed, scaled label for display.
 */
package com.sina.ggt.httpprovider.data.quote;

import com.google.common.primitives.Doubles;

import java.math.BigDecimal;
import java.util.List;

public class HsShareHolderResult {


    /**
     * data : {"MajorShareholdersCirculation":[...],"LargestShareholder":[...],"LiftingSaleShares":{...}}
     * errorCode : 0
     * errorMsg : 请求成功
     * Ei : -1
     */

    public HsShareHolder data;
    public int errorCode;
    public String errorMsg;
    public int Ei;

    public static class HsShareHolder {
        /**
         * ShHolderName :
         * Rank : 1
         * DateTim : 2017-06-05
         * HolderSumChg : -1898380.00
         * HolderRto : 9.02
         */

        public LiftingSaleShares LiftingSaleShares;
        public List<ShareHolder> MajorShareholdersCirculation;
        public List<ShareHolder> LargestShareholder;

        public static class LiftingSaleShares {
            public String Symbol;
            public String ListDate;
            public String LimEventType;
            public String NewListingRto;
            public String NewListingSkamt;
        }

        public static class ShareHolder {
            public String ShHolderName;
            public String Rank;
            public String DateTim;
            public String HolderSumChg;
            /**
             * HolderRto is numeric, while Rank and HolderSumChg stay Strings.
             */
            public double HolderRto;

            /**
             * Parses HolderSumChg with Guava's Doubles.tryParse, which yields null for unparsable
             * text; null or unparsable input is returned unchanged. Otherwise the amount is
             * divided by 10000 and rounded half-up to two decimals, then prefixed by direction.
             * For example, "-1898380.00" becomes 189.838, which gives "减持189.84". Exactly zero
             * gives "不变".
             */
            public String getholderStockChanged() {

                Double change = HolderSumChg == null ? null : Doubles.tryParse(HolderSumChg);

                if (change == null) return HolderSumChg;

                if (change > 0) {
                    // Building the BigDecimal from the double's decimal string, rather than from
                    // the double, keeps binary fraction noise out before the two-place rounding.
                    return "增持" + new BigDecimal(change / 10000 + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                } else if (change < 0) {
                    return "减持" + new BigDecimal(Math.abs(change) / 10000 + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                } else {
                    return "不变";
                }
            }
        }
    }
}
