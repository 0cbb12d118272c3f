package com.lorneza.trade.bridge;

import com.lorneza.trade.fragment.WebFragment;

/**
 * The "fdzq" JavaScript interface of a trade web page, bound to the fragment that shows the page.
 */
public class JsBridge2 {
    private final WebFragment fragment;

    public JsBridge2(WebFragment fragment) {
        this.fragment = fragment;
    }
}
