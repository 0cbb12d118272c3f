/*
 * Stores a parameter pair as the text "one:two", so 5 and 10 give "5:10", together with a fetch
 * flag and a map from String keys to Boolean values. parameterIsEqual builds the same text and
 * compares it; before setParameterValue has run it returns false.
 */
package com.nortevio.stock.chart.model;

import java.util.HashMap;

public class IndexAmbitionParameterType {

    public String parameterValue;
    public boolean haveFetchTodayAndHistory;
    public HashMap<String, Boolean> todayHashMap = new HashMap<>();

    public HashMap getTodayHashMap() {
        return todayHashMap;
    }

    public void setTodayHashMap(HashMap todayHashMap) {
        this.todayHashMap = todayHashMap;
    }

    public boolean parameterIsEqual(int parameterOne, int parameterTwo) {
        Integer aInt = parameterOne;
        Integer bInt = parameterTwo;
        String key = aInt + ":" + bInt;
        return key.equals(parameterValue);
    }

    public void setParameterValue(int parameterOne, int parameterTwo) {
        Integer aInt = parameterOne;
        Integer bInt = parameterTwo;
        this.parameterValue = aInt + ":" + bInt;
    }
}
