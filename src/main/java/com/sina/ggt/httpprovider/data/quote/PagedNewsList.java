package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

/**
 * A list of items as the server wraps it.
 */
public class PagedNewsList<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
