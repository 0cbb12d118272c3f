/*
 * Response that holds an int code and a list of OptionalGroupList groups.
 */
package com.sina.ggt.httpprovider.data.optional.optionalManager;

import java.util.List;

public class OptionalResult<T> {
    public int code;
    public List<OptionalGroupList> data;

    public int getCode() {
        return code;
    }

    public List<OptionalGroupList> getData() {
        return data;
    }
}
