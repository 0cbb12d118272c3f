package com.nortevio.stock.vachart.model;

/**
 * 行情类型：个股或指数
 */
public enum QuotationType {
    INDIVIDUAL,
    INDEX
}
