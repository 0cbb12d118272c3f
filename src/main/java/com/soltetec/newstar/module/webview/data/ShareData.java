package com.soltetec.newstar.module.webview.data;

/**
 * A web page's share request through the JS bridge (JSON): the share channel type and the page
 * url at the top level, and the share content in {@link #data}. The fields of the top level are
 * those of a {@link Share}, so the request itself is shared when the page asks for a screenshot.
 */
public class ShareData extends Share {

    /** What to share. */
    public Share data;

    public ShareData() {
        super(null, null);
    }
}
