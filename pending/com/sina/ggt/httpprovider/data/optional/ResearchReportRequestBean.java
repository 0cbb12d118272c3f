package com.sina.ggt.httpprovider.data.optional;

public class ResearchReportRequestBean {
}
