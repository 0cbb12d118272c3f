package com.sina.ggt.httpprovider.data.select.fund;

import java.util.ArrayList;

/**
 * The choices of each fund screening condition, one list per condition. The screen reads each list by the name that
 * equals its row's dictionary (FundConditionRepository.createLabelItems), so the fields carry those names.
 */
public class FundConditionResult {
    private ArrayList<ConditionItem> establishmentYear;
    private ArrayList<ConditionItem> managementScale;
    private ArrayList<ConditionItem> fundType;
    private ArrayList<ConditionItem> industryName;
    private ArrayList<ConditionItem> ratioShareHolding;
    private ArrayList<ConditionItem> ratioHeavyStock;
    private ArrayList<ConditionItem> dateCycle;
    private ArrayList<ConditionItem> rRateRank;
    private ArrayList<ConditionItem> maxDrawRank;
    private ArrayList<ConditionItem> sharpeRatioRank;
}
