/*
 * Single-method callback whose onLoadMore takes no arguments and returns nothing.
 */
package com.lorneza.trade.view.listview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
