/*
 * Enumerates quote sort orders, each holding the short string key that getName returns.
 */
package com.soltetec.newstar.module.quote;

import androidx.annotation.Keep;

@Keep
public enum QuoteSortType {
    Normal("default"),
    HighDown("h2l"),
    DownHigh("l2h");
    private String name;

    QuoteSortType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
