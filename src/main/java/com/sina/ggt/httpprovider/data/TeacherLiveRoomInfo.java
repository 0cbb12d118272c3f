/*
 * Describes a live room by companyId, roomName and roomNo, with a nested PeriodBean for a period's
 * name, number and introduction and a RoomVideoBean with an int status and a videoActive string.
 * Outer fields are private with getters. The nested beans expose public fields as well as getters,
 * so they can be read either way.
 */
package com.sina.ggt.httpprovider.data;

public class TeacherLiveRoomInfo {
    private String companyId;
    private PeriodBean periodBean;
    private String roomName;
    private String roomNo;
    private RoomVideoBean roomVideoBean;

    public String getCompanyId() {
        return companyId;
    }

    public PeriodBean getPeriodBean() {
        return periodBean;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public RoomVideoBean getRoomVideoBean() {
        return roomVideoBean;
    }

    public static class PeriodBean {
        public String introduction;
        public String periodName;
        public String periodNo;

        public String getIntroduction() {
            return introduction;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getPeriodNo() {
            return periodNo;
        }
    }

    public static class RoomVideoBean {
        /**
         * status is a plain int with no named values here, so its meaning rests on the codes of
         * whatever fills it; unset it reads 0.
         */
        public int status;
        public String videoActive;

        public int getStatus() {
            return status;
        }

        public String getVideoActive() {
            return videoActive;
        }
    }
}
