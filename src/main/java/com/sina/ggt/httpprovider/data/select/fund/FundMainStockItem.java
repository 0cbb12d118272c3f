/*
 * Holds one fund-picked theme: id, strategyName, dictionary, countDesc, a FundStockConditionBody,
 * a list of FundStockItem rows and an untyped conditionList. inputText and
 * selectedConditionDescription have setters, so a screen can write a typed value and a summary of
 * its choices back into the item; the other fields are read-only here. isNewPage is a primitive
 * that reads false when unset.
 */
package com.sina.ggt.httpprovider.data.select.fund;

import java.util.List;

public class FundMainStockItem {
    /**
     * Typed as Object, so whoever reads it must cast each element.
     */
    private List<Object> conditionList;
    private String countDesc;
    private String dictionary;
    private FundStockConditionBody fundCondition;
    private String id;
    private String inputText;
    private boolean isNewPage;
    private List<FundStockItem> list;
    private String selectedConditionDescription;
    private String strategyName;

    public List<Object> getConditionList() {
        return conditionList;
    }

    public String getCountDesc() {
        return countDesc;
    }

    public String getDictionary() {
        return dictionary;
    }

    public FundStockConditionBody getFundCondition() {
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

    public boolean isNewPage() {
        return isNewPage;
    }

    public List<FundStockItem> getList() {
        return list;
    }

    public String getSelectedConditionDescription() {
        return selectedConditionDescription;
    }

    public void setSelectedConditionDescription(String selectedConditionDescription) {
        this.selectedConditionDescription = selectedConditionDescription;
    }

    public String getStrategyName() {
        return strategyName;
    }
}
