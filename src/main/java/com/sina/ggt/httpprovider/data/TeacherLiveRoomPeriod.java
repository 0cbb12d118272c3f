/*
 * Plain holder for one live-room period: attribute, cover image, introduction, name and number.
 */
package com.sina.ggt.httpprovider.data;

public class TeacherLiveRoomPeriod {

    public TeacherLiveRoomPeriodAttr attribute;
    public String coverImage;
    public String introduction;
    public String periodName;
    public String periodNo;
}
