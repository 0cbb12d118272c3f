/*
 * Holds one warning: the instrument and market it applies to, and its rule text and ruleId. Only
 * rule and ruleId have setters, so instrument and market can't be changed through this class after
 * it is filled.
 */
package com.sina.ggt.httpprovider.data;

public class Warning {
    private String instrument;
    private String market;
    private String rule;
    private String ruleId;

    public String getInstrument() {
        return instrument;
    }

    public String getMarket() {
        return market;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
