package com.nortevio.stock.chart.model;

/**
 * 行情类型：个股或指数（图表模块 CategoryInfo 使用）
 */
public enum QuotationType {
    INDIVIDUAL,
    INDEX
}
