package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexCategoryListResult {
    public List<Object> result;

    public List<Object> getResult() {
        return result;
    }
}
