/*
 * Holds six private strings, namely period cover image, period name, period number, start time,
 * teacher name and room number, each readable only through a getter; startTime is text, not a
 * parsed time.
 */
package com.sina.ggt.httpprovider.data;

public class RecommendVideoInfo {
    private String periodCoverImage;
    private String periodName;
    private String startTime;
    private String teacherName;
    private String roomNo;
    private String periodNo;

    public String getPeriodCoverImage() {
        return periodCoverImage;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getPeriodNo() {
        return periodNo;
    }
}
