package com.sina.ggt.httpprovider;

import java.util.List;

public class QuoteListNewApi {
    private String reportProfitInfo;
    private String reportRatingInfo;
    private List<Object> researchReportList;

    public String getReportProfitInfo() {
        return reportProfitInfo;
    }

    public String getReportRatingInfo() {
        return reportRatingInfo;
    }

    public List<Object> getResearchReportList() {
        return researchReportList;
    }
}
