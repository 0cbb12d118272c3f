// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// chrome-client types: the callback that ends a full-screen custom view.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Ends the custom (full-screen) view. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
