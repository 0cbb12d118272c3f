package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GMHotPlateResult {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
