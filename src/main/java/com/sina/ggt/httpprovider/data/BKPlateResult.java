package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BKPlateResult {
    private List<Object> datas;

    public List<Object> getDatas() {
        return datas;
    }
}
