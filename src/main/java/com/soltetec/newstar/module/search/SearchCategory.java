/*
 * Pairs each search category with a numeric type code and a comma-separated type list; MIXING
 * shares code 1 with STOCK, so the code alone does not identify a constant.
 */
package com.soltetec.newstar.module.search;

/**
 * 1-个股（股票），2-板块（板块点评），3-资讯（新闻），5-营业部，6-龙虎榜，7-机构评等
 */
public enum SearchCategory {
    SUMMARY(0, "stock,plate,news"),
    STOCK(1, "stock"),
    BK(2, "plate"),
    NEWS(3, "news"),
    DEPARTMENT(5, "department"),
    MIXING(1, "stock,plate"),
    DRAGON_TIGER(6,"stock,department"),
    ANALYST(7,"analyst");
    public int typeCode;
    public String typeList;

    SearchCategory(int typeCode, String typeList) {
        this.typeCode = typeCode;
        this.typeList = typeList;
    }
}
