/*
 * Generic wrapper of a public list and a listEmpty flag that is stored, never derived from list.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

/**
 * A page of items.
 */
public class L<T> {
    public List<T> list;
    private boolean listEmpty;

    public List<T> getList() {
        return list;
    }

    public boolean isListEmpty() {
        return listEmpty;
    }
}
