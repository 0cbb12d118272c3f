package com.sina.ggt.httpprovider.data.select.fund;

import java.util.List;

public class FundLabelItem {
    private ConditionList conditionList;
    private String countDesc;
    private String description;
    private String dictionary;
    private String fundCondition;
    private String id;
    private String inputText;
    private boolean isDateCycle;
    private boolean isDependented;
    private boolean isIndustryName;
    private boolean newPage;
    private boolean isNewPage;
    private boolean isSelect;
    private boolean isSingleSelect;
    private boolean isSupportInput;
    private String label;
    private List<Object> list;
    private List<Object> preCondition;
    private String selectedConditionDescription;
    private String selectedDesc;
    private boolean selectedId;
    private int sortType;
    private String strategyName;

    public ConditionList getConditionList() {
        return conditionList;
    }

    public void setConditionList(ConditionList conditionList) {
        this.conditionList = conditionList;
    }

    public String getCountDesc() {
        return countDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getDictionary() {
        return dictionary;
    }

    public String getFundCondition() {
        return fundCondition;
    }

    public String getId() {
        return id;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public boolean isDateCycle() {
        return isDateCycle;
    }

    public boolean isDependented() {
        return isDependented;
    }

    public boolean isIndustryName() {
        return isIndustryName;
    }

    public boolean isNewPage() {
        return newPage;
    }

    public boolean isNewPage() {
        return isNewPage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public boolean isSupportInput() {
        return isSupportInput;
    }

    public String getLabel() {
        return label;
    }

    public List<Object> getList() {
        return list;
    }

    public List<Object> getPreCondition() {
        return preCondition;
    }

    public String getSelectedConditionDescription() {
        return selectedConditionDescription;
    }

    public String getSelectedDesc() {
        return selectedDesc;
    }

    public boolean getSelectedId() {
        return selectedId;
    }

    public int getSortType() {
        return sortType;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public static class ConditionList {
        public int indexOfFirst;

        public int getIndexOfFirst() {
            return indexOfFirst;
        }
    }
}
