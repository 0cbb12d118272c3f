/*
 * Holds one item with a code, name, image, reference type and push flag, read through getters,
 * plus a concern flag that is read and written as an int.
 */
package com.sina.ggt.httpprovider.data;

public class MyfocusListInfo {
    private String baseConcern;
    public String code;
    private String image;
    private boolean concern;
    private int isPushMsg;
    private String name;
    private String refType;

    public String getBaseConcern() {
        return baseConcern;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public boolean isConcern() {
        return concern;
    }

    public int getIsPushMsg() {
        return isPushMsg;
    }

    public String getName() {
        return name;
    }

    public String getRefType() {
        return refType;
    }


    /**
     * Exposes the boolean concern as an int: true gives 1, false gives 0.
     */
    public int getConcernStatus() {
        return concern ? 1 : 0;
    }

    /**
     * Only exactly 1 sets concern to true; 0, 2 or -1 all clear it, so a later getConcernStatus
     * returns 0 for each of them.
     */
    public void setConcernStatus(int concernStatus) {
        this.concern = concernStatus == 1;
    }

    public void setIsPushMsg(int isPushMsg) {
        this.isPushMsg = isPushMsg;
    }
}
