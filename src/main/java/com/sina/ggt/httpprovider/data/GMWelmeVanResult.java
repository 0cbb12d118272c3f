/*
 * Wraps a list of GMWelmeVan rows; getList returns null when it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GMWelmeVanResult {
    private List<GMWelmeVan> list;

    public List<GMWelmeVan> getList() {
        return list;
    }
}
