package com.sina.ggt.httpprovider

/**
 * 新行情API接口
 */
interface NewQuoteApiV2
