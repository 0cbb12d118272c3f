/*
 * Wraps the list of institution types; instType has a getter but no setter.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

import java.util.List;

public class InstTypeData {
    private List<InstTypeInfo> instType;

    public List<InstTypeInfo> getInstType() {
        return instType;
    }
}
