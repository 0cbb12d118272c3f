package com.lorneza.trade.core.api.rx;

/**
 * The page info ("pageinfo" or "page_info") of a paged list response.
 */
public class ApiPage {
}
