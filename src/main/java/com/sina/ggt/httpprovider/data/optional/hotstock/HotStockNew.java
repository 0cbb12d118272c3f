/*
 * Generic wrapper whose only content is one data value of type T.
 */
package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockNew<T> {
    private T data;

    public T getData() {
        return data;
    }
}
