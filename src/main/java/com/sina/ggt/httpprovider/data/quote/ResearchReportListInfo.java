/*
 * Adds a target price and a rating id, both kept as Strings, to the inherited research-report list
 * result fields.
 */
package com.sina.ggt.httpprovider.data.quote;

import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult;

public class ResearchReportListInfo extends ResearchReportListResult {

    /**
     * tarPrice : 27.17
     * ratingId : 2
     */

    public String tarPrice;
    public String ratingId;
}
