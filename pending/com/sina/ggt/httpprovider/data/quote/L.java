package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class L<T> {
    public List<Object> list;
    private boolean listEmpty;

    public List<Object> getList() {
        return list;
    }

    public boolean isListEmpty() {
        return listEmpty;
    }
}
