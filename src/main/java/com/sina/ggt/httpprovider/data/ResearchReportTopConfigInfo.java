package com.sina.ggt.httpprovider.data;

/**
 * Header config of the selected research report page: its introduction text and background image.
 */
public class ResearchReportTopConfigInfo {
    public String introduction;
    public String backImage;
}
