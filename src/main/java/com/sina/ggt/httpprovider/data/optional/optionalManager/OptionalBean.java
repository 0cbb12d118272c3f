package com.sina.ggt.httpprovider.data.optional.optionalManager;

public class OptionalBean {

    /**
     * exchange : nyse
     * createTime : 1576836269
     * securityMarket : stock
     * optionalPrice : 26.58
     * securityNo : .IXIC
     * eicode : USA.IXIC
     * securityName : 纳斯达克
     * isTop : 3
     */

    public String exchange;
    public long createTime;
    public String securityMarket;
    public double optionalPrice;
    public String securityNo;
    public String eicode;
    public String securityName;
    /**
     * Pinned is 1 and unpinned is 3, so test isTop == 1 rather than non-zero.
     */
    public int isTop; // 是否置顶，1置顶，3未置顶
}
