package com.sina.ggt.httpprovider.data.js;

public class ColumnDetailInfo {


    /**
     * {
     "source": "user", //来源  user:用户
     "columnCode": "134"   //栏目code
     }
     */
    public String source;
    /**
     * columnCode stays a String even though the sample value is numeric.
     */
    public String columnCode;
}
