package com.sina.ggt.httpprovider.data.optional.optionalManager;

import java.util.List;

public class OptionalGroupList {


    /**
     * groupName : 默认
     * isDefault : 1
     * isDisplay : 1
     * id : 505
     * stockList : []
     */

    public String groupName;
    /**
     * Both flags are 0/1 ints, not booleans; compare them against 1.
     */
    public int isDefault; //0非默认  1默认
    public int isDisplay; //0无效 1有效
    public String id;
    public List<OptionalBean> stockList;
}
