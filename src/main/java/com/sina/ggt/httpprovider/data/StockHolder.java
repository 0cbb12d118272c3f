/*
 * Holds one shareholder row as server strings and formats its holding change for display.
 */
package com.sina.ggt.httpprovider.data;

import com.google.common.primitives.Doubles;

import java.math.BigDecimal;

public class StockHolder {
    public String sharestype;
    public String holdersumpre;  //截止前期
    public String holdersumchg;  //变动
    public String holderrto;     //持股占比
    public String rank;     //排名
    public String shholdername; //股东
    public String shholdertype; //股东类型
    public String holderamt;    //截止日期股东持有总股数



    public String getholderStockChanged() {
        // A null or non-numeric change is returned unchanged. A number is scaled to units of ten
        // thousand and rounded half-up to two places. For example, 123456 becomes 增持12.35, -5000
        // becomes 减持0.50, and 0 becomes 不变.
        Double change = holdersumchg == null ? null : Doubles.tryParse(holdersumchg);
        if (change == null)
            return holdersumchg;
        else {
            if (change > 0) {
            //增持
                String ld =  new BigDecimal(Double.toString(change / 10000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                return "增持" + ld ;
            } else if (change < 0) {
                // Passing through Double.toString gives BigDecimal the short decimal form, such as
                // 12.3456, rather than the double's long binary expansion, so half-up rounding
                // acts on the digits that are shown.
                String ld =  new BigDecimal(Double.toString(Math.abs(change) / 10000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                return "减持" + ld;
            } else {
                return "不变";
            }
        }
    }
}
