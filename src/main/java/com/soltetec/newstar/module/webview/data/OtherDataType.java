package com.soltetec.newstar.module.webview.data;

/**
 * Keys of a web page's extra data (WebViewData.otherData).
 */
public enum OtherDataType {
    /** The stock the page is about (a {@link WebViewDataStock}); the title bar offers to add it to the optional list. */
    OPTIONAL_STOCK("optional_stock");

    private final String value;

    OtherDataType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
