package com.soltetec.newstar.module.webview.data;

/**
 * 网页数据来源类型（WebViewData 按序号读写，勿改顺序）
 */
public enum WebDataType {
    /** 按 url 加载 */
    LOAD_FROM_URL
}
