package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class PatternIntroduceItem {
    private List<Object> content;

    public List<Object> getContent() {
        return content;
    }
}
