/*
 * Holds one row of the watchlist group edit list: a group's id, name, display flag and default
 * flag, plus two UI-only flags for selection and custom groups. Display is an int code that only
 * isGroupDisplay() reads. There, 0 counts as shown and any other value as hidden. setDisplay()
 * flips the code between 0 and 1 using that same test.
 */
package com.soltetec.newstar.module.quote.optional.manager;

import com.nortevio.silver.INoproguard;

/**
 * 自选股编辑列表item数据的封装
 */
public class GroupStockName implements INoproguard {
    private String id;
    private String groupName;
    /**
     * Any nonzero value, not just 1, reads as hidden in isGroupDisplay().
     */
    private int isDisPlay;
    private int isDefault;
    //自选分组是否被选择
    private boolean isChecked;
    //判断是否是自定义分组
    private boolean isCustomGroup;

    /**
     * The no-arg form leaves id and groupName null and both ints at 0, so a new instance reads as
     * displayed.
     */
    public GroupStockName() {}

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDisPlay() {
        return isDisPlay;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCustomGroup() {
        return isCustomGroup;
    }

    // isDisPlay == 0 means the group is shown
    public boolean isGroupDisplay() {
        return isDisPlay == 0 ;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCustomGroup(boolean customGroup) {
        isCustomGroup = customGroup;
    }

    /**
     * setDisPlay and setIsDisPlay both write the same field, and neither checks the value range.
     */
    public void setDisPlay(int disPlay) {
        isDisPlay = disPlay;
    }

    /**
     * The toggle maps 0 to 1 and every nonzero code to 0; for example, 2 becomes 0, not 1.
     */
    public void setDisplay(){
        if (isGroupDisplay()){
            isDisPlay = 1;
        }else {
            isDisPlay = 0;
        }
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int aDefault) {
        isDefault = aDefault;
    }

    public void setIsDisPlay(int isDisPlay) {
        this.isDisPlay = isDisPlay;
    }

    /**
     * This form leaves id null, so only the four-argument constructor or setId gives the group an
     * id.
     */
    public GroupStockName(String groupName, int isDisPlay, int isDefault) {
        this.groupName = groupName;
        this.isDisPlay = isDisPlay;
        this.isDefault = isDefault;
    }

    public GroupStockName(String id, String groupName, int isDisPlay, int isDefault) {
        this.id = id;
        this.groupName = groupName;
        this.isDisPlay = isDisPlay;
        this.isDefault = isDefault;
    }
}
