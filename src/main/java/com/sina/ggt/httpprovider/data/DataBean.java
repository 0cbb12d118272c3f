package com.sina.ggt.httpprovider.data;

import java.util.List;

/**
 * A list of items as the server wraps it.
 */
public class DataBean<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
