/*
 * Same shape as HotStockNew: one data value of type T, which has a getter but no setter.
 */
package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockResult<T> {
    private T data;

    public T getData() {
        return data;
    }
}
