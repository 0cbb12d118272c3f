package com.sina.ggt.httpprovider.data.quote.select;

import java.util.List;

public class AIExamineInfo {
    private List<StarStock> star;
    private String today;
    private int total;

    public List<StarStock> getStar() {
        return star;
    }

    public String getToday() {
        return today;
    }

    public int getTotal() {
        return total;
    }
}
